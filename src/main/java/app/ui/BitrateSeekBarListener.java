/*
 * Seek bar listener for the compression screen. Each progress change is treated as a bitrate
 * reduction: it is shown as the remaining bitrate and as a percentage, and it is stored on the
 * activity.
 */
package app.ui;

import android.widget.SeekBar;

import com.velvovex.compressor.R;
import com.velvovex.compressor.VideoCompressionActivity;

public class BitrateSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoCompressionActivity activity;

    public BitrateSeekBarListener(VideoCompressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Integer division truncates, and a videoBitrate of zero throws an ArithmeticException.
        // For example, progress 500 with a bitrate of 2000 gives 25.
        int percentage = (progress * 100) / activity.videoBitrate;

        // Shows the bitrate left after the reduction, which is 1500 for the example above.
        activity.bitrateText.setText(activity.getResources().getString(R.string.bitratepersecond) + (activity.videoBitrate - progress));
        activity.percentageText.setText(percentage  + "%");
        activity.bitrateReduction = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}

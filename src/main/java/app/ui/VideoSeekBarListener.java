/*
 * Seek bar listener for the compression screen's player. A grab clears play-when-ready, every
 * progress change is stored in seekPosition, and a release passes that value to player.d().
 */
package app.ui;

import android.widget.SeekBar;

import com.velvovex.compressor.VideoCompressionActivity;

public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoCompressionActivity activity;

    public VideoSeekBarListener(VideoCompressionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        activity.seekPosition = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Both touch callbacks skip the player when it is null, while seekPosition is still
        // updated.
        if(activity.player !=null) {
            activity.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(activity.player !=null) {
            activity.player.d(activity.seekPosition);
        }
    }
}

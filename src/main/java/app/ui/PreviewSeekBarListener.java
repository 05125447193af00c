/*
 * Links the preview seek bar to the player. Grabbing the thumb clears play-when-ready, dragging
 * records the position, and releasing passes it to player.d().
 */
package app.ui;

import android.widget.SeekBar;

import com.velvovex.compressor.PreviewActivity;

public class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final PreviewActivity activity;

	public PreviewSeekBarListener(PreviewActivity previewActivity){
		activity = previewActivity;
	}

	/**
	 * The third argument is ignored, so programmatic setProgress calls also overwrite
	 * seekPosition.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
		// seekPosition holds the dragged position; the player receives it only on release.
		activity.seekPosition = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// With no player yet, grabbing and releasing do nothing beyond the recorded seekPosition.
		if(activity.player!=null) {
			activity.setPlayWhenReady(false);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if(activity.player!=null) {
			activity.player.d(activity.seekPosition);
		}
	}
}

/*
 * When the finger lifts over the compression screen's video, sets play-when-ready to the opposite
 * of player.c0(). Every touch is consumed, so the view's own onTouchEvent is not called.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.velvovex.compressor.VideoCompressionActivity;

public class VideoToggleTouchListener implements View.OnTouchListener {
	public final VideoCompressionActivity activity;

    public VideoToggleTouchListener(VideoCompressionActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			if(activity.player.c0()){
				activity.setPlayWhenReady(false);
			}
			else{
				activity.setPlayWhenReady(true);
			}
		}
		return true;
	}
}

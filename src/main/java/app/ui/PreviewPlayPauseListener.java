/*
 * When the finger lifts over the preview, sets play-when-ready to true if player.c0() is false,
 * and to false otherwise.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.velvovex.compressor.PreviewActivity;

public class PreviewPlayPauseListener implements View.OnTouchListener {
	public final PreviewActivity activity;

    public PreviewPlayPauseListener(PreviewActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			if(!activity.player.c0()){
				activity.setPlayWhenReady(true);
			}
			else{
				activity.setPlayWhenReady(false);
			}
		}
		// Because every event is consumed, the view's own onTouchEvent is not called.
		return true;
	}
}

/*
 * Encoder-load callback for the main screen. d() shows a short toast saying the encoder could not
 * be loaded, and f() only writes a debug log under the activity's tag.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.velvovex.compressor.MainActivity;

import d.c.a.a.i;

public class FfmpegLoadCallback extends i {
	public final MainActivity activity;

    public FfmpegLoadCallback(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void d() {
		Toast.makeText(activity, "The video encoder could not be loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void f() {
		Log.d(activity.tag,"ffmpeg : correct Loaded");

	}
}

/*
 * Encoder-load callback for the compression screen. f() writes a debug log under the activity's
 * tag, and d() shows a short toast saying the encoder could not be loaded.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import com.velvovex.compressor.VideoCompressionActivity;

import d.c.a.a.i;

public class VideoFfmpegCallback extends i {

    public final VideoCompressionActivity activity;

    public VideoFfmpegCallback(VideoCompressionActivity activity){
        this.activity = activity;
    }

    @Override
    public void f() {
        Log.d(activity.tag,"ffmpeg : correct Loaded");
    }

    @Override
    public void d() {
        Toast.makeText(activity, "The video encoder could not be loaded", Toast.LENGTH_SHORT).show();
    }
}

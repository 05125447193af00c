/*
 * Handles clicks in the compressed list. A code of 0 opens the compression screen with the Uri,
 * and any other code opens the preview screen with the Uri's path string. Unlike the all-videos
 * listener, it shows no ad.
 */
package app.ui.fragments;

import android.content.Intent;
import android.net.Uri;

import app.videos.callback.VideoActionListener;
import com.velvovex.compressor.PreviewActivity;
import com.velvovex.compressor.VideoCompressionActivity;

public class CompressedVideosItemListener implements VideoActionListener {
    public final CompressedVideosFragment compressedVideosFragment;

    public CompressedVideosItemListener(CompressedVideosFragment compressedVideosFragment) {
        this.compressedVideosFragment = compressedVideosFragment;
    }

    @Override
    public void openVideo(int position, Uri videoPath, int code) {
        Intent intent;
        if (code==0){
            intent = new Intent(compressedVideosFragment.context, VideoCompressionActivity.class);
        intent.putExtra("videouri",videoPath);
        }else {
            intent = new Intent(compressedVideosFragment.context, PreviewActivity.class);
            intent.putExtra("videouri",videoPath.getPath());
        }

        // A single start after either branch, since only the intent differs.
        compressedVideosFragment.startActivity(intent);
    }

}

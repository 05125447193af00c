/*
 * Handles clicks in the all-videos list. A code of 0 opens the compression screen with the video's
 * Uri. Any other code opens the preview screen with the Uri's path string and then shows the
 * fragment's interstitial ad, if it has loaded.
 */
package app.ui.fragments;

import android.content.Intent;
import android.net.Uri;

import app.videos.callback.VideoActionListener;
import com.velvovex.compressor.PreviewActivity;
import com.velvovex.compressor.VideoCompressionActivity;

public class AllVideosItemListener implements VideoActionListener {
    /**
     * Source of the context, the startActivity call and the interstitial ad.
     */
    public final AllVideosFragment allVideosFragment;

    @Override
    public void openVideo(int position, Uri videoPath, int code) {
        if (code==0){
            Intent intent = new Intent(allVideosFragment.context, VideoCompressionActivity.class);
            // Put as a Uri extra here, while the preview branch puts a String under the same key,
            // so each receiving screen must read it with the matching type.
            intent.putExtra("videouri",videoPath);
            allVideosFragment.startActivity(intent);
        }else {
            Intent previewintent = new Intent(allVideosFragment.context, PreviewActivity.class);
            previewintent.putExtra("videouri",videoPath.getPath());
            allVideosFragment.startActivity(previewintent);
            // Checked after the preview is started; an ad that is not ready is simply skipped,
            // with no retry.
            if (allVideosFragment.interstitialAd.isAdLoaded()){
                allVideosFragment.interstitialAd.show();
            }
        }
    }

    public AllVideosItemListener(AllVideosFragment allVideosFragment) {
        this.allVideosFragment = allVideosFragment;
    }
}

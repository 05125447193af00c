/*
 * Tab listener for the video list. When c() is called it shows the R.id.lineview child inside the
 * tab's view e, and when b() is called it hides it. This happens only for tabs whose d field is 0
 * or 1. a() just logs.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velvovex.compressor.R;
import com.velvovex.compressor.VideoListActivity;

public class VideoListTabListener implements TabLayout.d_2 {
    public final VideoListActivity activity;

    public VideoListTabListener(VideoListActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.g tab) {
        Log.d(activity.tag,"in side of onTabreselected");
    }

    @Override
    public void b(TabLayout.g tab) {
        // Tabs with any other d value keep their line view as it is, but the call is still logged.
        if ((tab.d == 0 || tab.d == 1)) {
            tab.e.requestLayout();
            tab.e.findViewById(R.id.lineview).setVisibility(View.GONE);
        }
        Log.d(activity.tag,"in side on TabUnselected click" + tab.d);
    }

    @Override
    public void c(TabLayout.g tab) {
        Log.d(activity.tag," inside on tab select" + tab.d);
        if ((tab.d == 0 || tab.d == 1)) {
            tab.e.requestLayout();
            tab.e.findViewById(R.id.lineview).setVisibility(View.VISIBLE);
        }
    }
}

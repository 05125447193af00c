/*
 * Drives the launch path under Robolectric: the splash must wait its full delay before it opens
 * VideoListActivity, and the list must then show both tabs with their video counts. The second
 * test requires that pausing drops the pending delay rather than carrying it over.
 */
package com.velvovex.compressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

/** The start: SplashScreen, the launcher, opens the list after 3 s. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheListScreenWithItsTwoTabs() throws Exception {
        // One clip sits inside the app folder and is the only MediaStore row, so each tab is
        // expected to count it once.
        TestDevice.grantStorage();
        File video = TestDevice.makeVideo(new File(TestDevice.appFolder(), "clip.mp4"), "400k");
        TestDevice.mediaStore(video);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.imageView)).getDrawable());

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 2,900 ms must not be enough and 100 ms more must be, which puts the switch at 3,000 ms.
        main.idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        main.idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        // from is 0 here, while the preview's ways back pass 1 for the compressed tab.
        assertEquals(0, next.getIntExtra("from", -1));
        assertTrue(splash.isFinishing());

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, next).setup().get();
        TestDevice.idle();
        // The tab layout's first child is the strip that holds one view per tab; each custom tab
        // view carries its label in tabname.
        ViewGroup strip = (ViewGroup) list.tabLayout.getChildAt(0);
        StringBuilder screen = new StringBuilder("List screen tabs:");
        for (int i = 0; i < list.tabLayout.getTabCount(); i++) {
            screen.append(" [").append(((TextView) strip.getChildAt(i).findViewById(R.id.tabname)).getText()).append(']');
        }
        screen.append("\nAll videos: ").append(list.allVideosFragment.videoFiles.size());
        // Clicking the strip's second child selects the compressed tab; idling lets its fragment
        // fill videoFiles before it is counted.
        strip.getChildAt(1).performClick();
        TestDevice.idle();
        screen.append("\nCompressed videos: ").append(list.compressVideosFragment.videoFiles.size());
        System.out.println(screen);
        assertEquals("List screen tabs: [All videos] [Compressed videos]\nAll videos: 1\nCompressed videos: 1",
                screen.toString());
        assertEquals(View.VISIBLE, list.allVideosFragment.recyclerView.getVisibility());
    }

    @Test
    public void pausingHoldsTheSplashAndResumingWaitsTheFullDelayAgain() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Pausing after 1,000 ms and then waiting 5,000 ms starts nothing; after resume the next
        // activity still needs a full 3,000 ms, not the 2,000 that remained.
        main.idleFor(Duration.ofMillis(1000));
        controller.pause();
        main.idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        controller.resume();
        main.idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
        main.idleFor(Duration.ofMillis(100));
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}

/*
 * Robolectric tests that drive VideoListActivity through its storage-permission prompt, its two
 * tabbed lists of videos, its popup menu and its press-twice-to-exit back handling. Each test
 * prepares the device through TestDevice (storage grant, media store contents, files in the app
 * folder) before calling open. The static helpers read the built views back as short strings, so
 * one assertEquals checks a whole layout. The one test that changes the default TimeZone restores
 * it in a finally block, because that default is shared by every test in the JVM.
 */
package com.velvovex.compressor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Order matters: answer pairs its results with these names by index, so answer(a, 0, -1)
     * grants the first and denies the second (0 is PERMISSION_GRANTED, -1 PERMISSION_DENIED).
     */
    static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    static VideoListActivity open(int from) {
        // The from extra picks the starting page: from 1 opens on page 1, as lines(open(1))
        // asserts at the end of the tab test.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("from", from);
        // setup() takes the activity through create, start, resume and visible, so anything those
        // callbacks request or build has already happened before the idle call.
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class, i).setup().get();
        TestDevice.idle();
        return a;
    }

    static void answer(VideoListActivity a, int... results) {
        // The framework Activity treats a result whose who-string starts with
        // @android:requestPermissions: as a permission answer. It passes the names and results
        // extras on to onRequestPermissionsResult under request code 1, the code the first test
        // asserts the activity uses.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", 1, -1, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        TestDevice.idle();
    }

    /**
     * The first child of tabLayout holds one view per tab; clicking the i-th view selects that tab
     * the way a tap would.
     */
    static void tab(VideoListActivity a, int i) {
        ((ViewGroup) a.tabLayout.getChildAt(0)).getChildAt(i).performClick();
        TestDevice.idle();
    }

    /**
     * Gives the current page, then the visibility of the lineview under tab 0 and under tab 1.
     * View.VISIBLE is 0 and View.GONE is 8, so 0:0,8 means page 0 is shown and only the first tab
     * is underlined.
     */
    static String lines(VideoListActivity a) {
        return a.viewPager.getCurrentItem() + ":" + a.tabLayout.g(0).e.findViewById(R.id.lineview).getVisibility()
                + "," + a.tabLayout.g(1).e.findViewById(R.id.lineview).getVisibility();
    }

    /**
     * One entry per direct child of the RecyclerView, each holding the texts of all videosize
     * views inside that child. For example, [[1 B, 2 B], [3 B]] means the first child holds the
     * 1-byte and 2-byte files and the second holds the 3-byte one.
     */
    static String cards(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> s = new ArrayList<>();
            sizes(rv.getChildAt(i), s);
            // Sorting is by string, so the order inside a child does not depend on the binding
            // order. For example, 0 < 1 KB < 1,023 B < 1.5 MB, because space, comma and dot
            // compare in that order.
            Collections.sort(s);
            out.add(s);
        }
        // A recycler that is not VISIBLE yields just hidden, whatever its children hold.
        return rv.getVisibility() == View.VISIBLE ? out.toString() : "hidden";
    }

    static CharSequence date(RecyclerView rv, int card) {
        return ((TextView) rv.getChildAt(card).findViewById(R.id.date)).getText();
    }

    static void sizes(View v, List<String> out) {
        // Walks the whole view tree depth first, so size texts nested inside any grouping layout
        // are still found.
        if (v.getId() == R.id.videosize) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sizes(((ViewGroup) v).getChildAt(i), out);
    }

    static File file(String name, long length, long time) throws Exception {
        // Files go under the app folder; a name with a slash, such as sub/inner.mp4, relies on the
        // mkdirs of the parent on the next line.
        File f = new File(TestDevice.appFolder(), name);
        f.getParentFile().mkdirs();
        // setLength makes a file of exactly that many bytes without writing content, so 1572864
        // gives a 1.5 MB file cheaply and 0 leaves it empty.
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) { r.setLength(length); }
        // Set after setLength, which would otherwise leave the modified time at the moment of
        // writing.
        f.setLastModified(time);
        return f;
    }

    static long at(int y, int mo, int d, int h) {
        // The minute is fixed at 30. ZoneId.systemDefault() follows TimeZone.getDefault(), so
        // times made after setDefault are local to the zone the test chose.
        return LocalDateTime.of(y, mo, d, h, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Two cards, newest first, each thumbnail drawn with its size; taps the newest one. */
    static Intent checkAndTapNewest(VideoListActivity a, RecyclerView rv) {
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < 2; i++) {
            View card = rv.getChildAt(i);
            assertNotNull(((ImageView) card.findViewById(R.id.image)).getDrawable());
            assertEquals(View.GONE, card.findViewById(R.id.progressbar).getVisibility());
            // Checks only that the text is digits and dots followed by KB, not the exact size.
            assertTrue(((TextView) card.findViewById(R.id.videosize)).getText().toString().matches("[\\d.]+ KB"));
        }
        // Child 0 is the newest card. getNextStartedActivity returns the intent that this click
        // started, or null if the click started nothing.
        rv.getChildAt(0).findViewById(R.id.image).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void storagePermissionsAreRequestedUntilGrantedThenTheScreenIsBuilt() {
        VideoListActivity a = open(0);
        ShadowActivity.PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertArrayEquals(PERMS, first.requestedPermissions);
        // No tabs yet: the screen is not built while a permission is missing, and the app folder
        // is not made either.
        assertNull(a.tabLayout);
        assertFalse(TestDevice.appFolder().exists());

        // Write is granted and read is denied; a single denial is enough to bring up the
        // explanation dialog.
        answer(a, 0, -1);
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access all the permissions", shadowOf(dialog).getMessage().toString());
        // The dialog's positive button asks again, which gives a new request object that still
        // uses code 1.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.idle();
        assertNotSame(first, shadowOf(a).getLastRequestedPermission());
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertNull(a.tabLayout);

        // The device grant and an empty media store are set up first, and then both results are
        // granted. After that the screen has two tabs and the app folder exists as a directory.
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        answer(a, 0, 0);
        assertEquals(2, a.tabLayout.getTabCount());
        assertTrue(TestDevice.appFolder().isDirectory());
    }

    @Test
    public void choosingATabShowsItsPageAndMovesTheUnderline() {
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        VideoListActivity a = open(0);
        // Page 0 is shown with only its own underline; selecting tab 1 moves both the page and the
        // underline.
        assertEquals("0:0,8", lines(a));
        tab(a, 1);
        assertEquals("1:8,0", lines(a));
        // Each emptyView sits inside its page view, so the visibility of its parent shows which
        // page the pager displays. The page that is not shown is GONE rather than removed.
        assertEquals(View.VISIBLE, ((View) a.compressVideosFragment.emptyView.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) a.allVideosFragment.emptyView.getParent()).getVisibility());
        tab(a, 0);
        assertEquals("0:0,8", lines(a));
        assertEquals(View.VISIBLE, ((View) a.allVideosFragment.emptyView.getParent()).getVisibility());
        assertEquals("1:8,0", lines(open(1)));
    }

    @Test
    public void allVideosShowsEachDayNewestFirstAndTapOpensCompression() throws Exception {
        TestDevice.grantStorage();
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM");
        File older = TestDevice.makeVideo(new File(dir, "a.mp4"), "300k");
        File newer = TestDevice.makeVideo(new File(dir, "b.mp4"), "500k");
        // 86_400_000 ms is one day, so the older video lands three days back, in a different day
        // group from the newer one.
        older.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L);
        TestDevice.mediaStore(older, newer);
        VideoListActivity a = open(0);
        Intent next = checkAndTapNewest(a, a.allVideosFragment.recyclerView);
        // A tap in the all-videos list opens VideoCompressionActivity, with the file Uri as a
        // Parcelable under videouri.
        assertEquals(VideoCompressionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(newer), next.getParcelableExtra("videouri"));
    }

    @Test
    public void compressedVideosShowsAppFolderMp4sByDayAndTapOpensPreview() throws Exception {
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        File newer = TestDevice.makeVideo(new File(TestDevice.appFolder(), "a.mp4"), "300k");
        File older = TestDevice.makeVideo(new File(TestDevice.appFolder(), "b.mp4"), "500k");
        older.setLastModified(System.currentTimeMillis() - 3 * 86_400_000L);
        VideoListActivity a = open(1);
        Intent next = checkAndTapNewest(a, a.compressVideosFragment.recyclerView);
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        // Here videouri carries the absolute path as a String, not a Uri.
        assertEquals(newer.getAbsolutePath(), next.getStringExtra("videouri"));
    }

    @Test
    public void bothListsGroupByLocalDayNewestDayFirst() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Pacific/Kiritimati is UTC+14, so local days and UTC days differ. early (2024-01-01 00:30
        // local) is 2023-12-31 10:30 UTC, late is 2024-01-01 09:30 UTC and dayBefore is 2023-12-31
        // 09:30 UTC. Grouping by UTC day would therefore give [[2 B], [1 B, 3 B]] instead of the
        // expected result.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            TestDevice.grantStorage();
            // The sizes of 1, 2 and 3 bytes act as labels, because cards reads only the size
            // texts.
            File early = file("a.mp4", 1, at(2024, 1, 1, 0));
            File late = file("b.mp4", 2, at(2024, 1, 1, 23));
            File dayBefore = file("c.mp4", 3, at(2023, 12, 31, 23));
            TestDevice.mediaStore(dayBefore, early, late);
            VideoListActivity a = open(0);
            RecyclerView all = a.allVideosFragment.recyclerView;
            assertEquals("[[1 B, 2 B], [3 B]]", cards(all));
            // Day headers are written as day/month/year, with a two-digit day and month.
            assertEquals("01/01/2024 31/12/2023", date(all, 0) + " " + date(all, 1));
            // A second onCreateView must not add the files again: videoFiles stays at 3, not 6.
            a.allVideosFragment.onCreateView(LayoutInflater.from(a), null, null);
            TestDevice.idle();
            assertEquals(3, a.allVideosFragment.videoFiles.size());
            // The same three files sit in the app folder, so the compressed tab must group them in
            // the same way.
            tab(a, 1);
            assertEquals("[[1 B, 2 B], [3 B]]", cards(a.compressVideosFragment.recyclerView));
        } finally {
            // Puts back the JVM-wide default so later tests run in the usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void compressedListKeepsMp4FilesInAnyCaseAndFolder() throws Exception {
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        long now = System.currentTimeMillis();
        file("clip.mp4.tmp", 1, now);
        file("clip.MP4", 2, now);
        file("sub/inner.mp4", 3, now);
        file("notes.txt", 4, now);
        // Only clip.MP4 (2 B) and sub/inner.mp4 (3 B) are kept: the .mp4 ending matches in any
        // case and inside subfolders, while clip.mp4.tmp and notes.txt are left out. All four
        // files share one day, so there is one group.
        assertEquals("[[2 B, 3 B]]", cards(open(1).compressVideosFragment.recyclerView));
    }

    @Test
    public void thumbnailSizeTextPicksTheUnit() throws Exception {
        TestDevice.grantStorage();
        long now = System.currentTimeMillis();
        // Byte counts on both sides of each unit step: 1023 stays in bytes with a thousands comma
        // and 1024 becomes 1 KB. 1572864 = 1.5 × 1048576 shows as 1.5 MB, and 0 shows as a bare 0.
        TestDevice.mediaStore(file("a", 0, now), file("b", 1023, now), file("c", 1024, now), file("d", 1572864, now));
        assertEquals("[[0, 1 KB, 1,023 B, 1.5 MB]]", cards(open(0).allVideosFragment.recyclerView));
    }

    @Test
    public void noVideosOrNoAppFolderShowsTheEmptyViews() throws Exception {
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        File folder = TestDevice.appFolder();
        folder.getParentFile().mkdirs();
        // The app folder path is made a plain file, so it exists but is not a directory. With an
        // empty media store, both pages must show their empty view.
        assertTrue(folder.createNewFile());
        VideoListActivity a = open(0);
        tab(a, 1);
        for (View empty : new View[]{a.allVideosFragment.emptyView, a.compressVideosFragment.emptyView}) {
            ViewGroup page = (ViewGroup) empty.getParent();
            // 0,8,8 means the empty view is VISIBLE and the page's first two children are GONE.
            assertEquals("0,8,8", empty.getVisibility() + "," + page.getChildAt(0).getVisibility() + "," + page.getChildAt(1).getVisibility());
        }
    }

    @Test
    public void menuItemsShareRateAndOpenTheDeveloperPage() {
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        VideoListActivity a = open(0);
        a.menuButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        List<Intent> sent = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            // Each item is clicked in menu order through the listener the activity set on the
            // popup, and the intent it started is collected; an item that starts nothing adds
            // null.
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
            sent.add(shadowOf(a).getNextStartedActivity());
        }
        // The first item shares: a chooser wrapping an ACTION_SEND of text/plain whose text
        // contains the store link.
        assertEquals(Intent.ACTION_CHOOSER, sent.get(0).getAction());
        Intent share = sent.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.velvovex.compressor"));
        // The second item opens the market: link, and the third opens the developer page over
        // https.
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.velvovex.compressor", sent.get(1).getAction() + " " + sent.get(1).getData());
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/developer?id=Velvovex", sent.get(2).getAction() + " " + sent.get(2).getData());
    }

    @Test
    public void onePressWarnsAndResetsAfter3sASecondWithin3sEndsTheApp() {
        TestDevice.grantStorage();
        TestDevice.mediaStore();
        VideoListActivity a = open(0);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        a.onBackPressed();
        assertEquals("Press again to Exit.", ShadowToast.getTextOfLatestToast());
        // After 3000 ms the first press no longer counts, so the backButton click is a first press
        // again: it shows a second toast and the process stays alive.
        main.idleFor(Duration.ofMillis(3000));
        a.backButton.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // 2900 ms after that press is still inside the window, so this press counts as the second
        // one and kills the process.
        main.idleFor(Duration.ofMillis(2900));
        a.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}

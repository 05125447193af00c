/*
 * Runs the compress screen and the preview screen end to end under Robolectric, with real clips
 * made by ffmpeg. Helpers start an activity and idle the main looper, tap through the window, drag
 * a seek bar through its listener, and answer the delete dialog. The tests then check playback
 * toggling and seeking, the encoded file and its sizes, the bitrate slider and name limit,
 * sharing, deleting, and the way back to the compressed tab.
 */
package com.velvovex.compressor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CompressPreviewTest {

    static <T extends Activity> T start(Class<T> c, Intent i) {
        // The intent is retargeted at c, so callers pass bare intents holding only extras; setup
        // runs create through resume, and idling lets posted work finish.
        T a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        TestDevice.idle();
        return a;
    }

    static VideoCompressionActivity compression(String bitrate) throws Exception {
        TestDevice.grantStorage();
        // The app folder is made first because the encode writes its output there; the input sits
        // in DCIM, outside it.
        TestDevice.appFolder().mkdirs();
        File in = TestDevice.makeVideo(new File(Environment.getExternalStorageDirectory(), "DCIM/in.mp4"), bitrate);
        return start(VideoCompressionActivity.class, new Intent().putExtra("videouri", Uri.fromFile(in)));
    }

    static PreviewActivity preview() throws Exception {
        TestDevice.grantStorage();
        File v = TestDevice.makeVideo(new File(TestDevice.appFolder(), "c.mp4"), "400k");
        // PreviewActivity takes videouri as a plain path string, while the compress screen takes a
        // file Uri.
        return start(PreviewActivity.class, new Intent().putExtra("videouri", v.getPath()));
    }

    /** A finger tap at the view's centre, delivered through the window as Android does. */
    static void tap(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Events go to the root view so they reach the player view's touch listener as a
            // finger would; the point is the view's centre in window coordinates.
            v.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 0));
        }
    }

    static void drag(SeekBar s, int to) {
        // Calling the listener's start and stop around setProgress mimics a user drag, so code
        // tied to the start or end of tracking runs too.
        SeekBar.OnSeekBarChangeListener l = shadowOf(s).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(s);
        s.setProgress(to);
        l.onStopTrackingTouch(s);
    }

    static AlertDialog answer(View delete, int button) {
        delete.performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(button).performClick();
        TestDevice.idle();
        return d;
    }

    static void assertCompressedTab(Intent i) {
        assertEquals(VideoListActivity.class.getName(), i.getComponent().getClassName());
        // from 1 opens the list on its compressed tab.
        assertEquals(1, i.getIntExtra("from", -1));
    }

    @Test
    public void compressEncodesAtTheReducedBitrateAndPreviewShowsBothSizes() throws Exception {
        VideoCompressionActivity a = compression("2000k");
        tap(a.playerView);
        assertTrue(a.player.c0());
        drag(a.seekBar, 1000);
        assertFalse(a.player.c0());
        assertEquals(1000, a.player.t0());
        // Setting the slider 100,000 below its maximum leaves a remaining bitrate of 100,000
        // bit/s; the size check below relies on this cutting a 2000k clip to under half its size.
        a.bitrateSeekBar.setProgress(a.videoBitrate - 100000);
        a.nameEdit.setText("small");
        a.compressButton.performClick();
        ShadowActivity sa = shadowOf(a);
        // The encode finishes off the main thread, so the looper is idled until the preview's
        // start is recorded.
        TestDevice.idleUntil(() -> sa.peekNextStartedActivity() != null);
        Intent next = sa.getNextStartedActivity();
        File in = new File(a.videoPath), out = new File(TestDevice.appFolder(), "small.mp4");
        assertEquals(out.getPath(), next.getStringExtra("compressvideopath"));
        assertEquals(in.getPath(), next.getStringExtra("actualvideopath"));
        assertTrue(out.length() > 0 && out.length() < in.length() / 2);
        // Registers the output's metadata so the preview's metadata reads see it as they would on
        // a device.
        TestDevice.registerMetadata(out.getPath());
        PreviewActivity p = start(PreviewActivity.class, next);
        assertEquals("Before: " + PreviewActivity.formatFileSize(in.length()), p.beforeSizeText.getText().toString());
        assertEquals("After: " + PreviewActivity.formatFileSize(out.length()), p.afterSizeText.getText().toString());
        // After destroy the player is gone, and dragging the seek bar must still not throw.
        a.onDestroy();
        drag(a.seekBar, 0);
    }

    @Test
    public void bitrateSliderAndNameLimit() throws Exception {
        VideoCompressionActivity a = compression("400k");
        int b = a.videoBitrate;
        // At full slider the text shows 100%, at a third 33% because the percentage truncates, and
        // at 0 nothing is taken off; the bitrate text shows b minus the progress.
        for (int[] c : new int[][]{{b, 100}, {b / 3, 33}, {0, 0}}) {
            a.bitrateSeekBar.setProgress(c[0]);
            assertEquals(c[1] + "%", a.percentageText.getText().toString());
            assertEquals(a.getString(R.string.bitratepersecond) + (b - c[0]), a.bitrateText.getText().toString());
        }
        // 22 characters, then a 23rd with no dialog, then a 24th that raises the alert.
        a.nameEdit.setText("1234567890123456789012");
        a.nameEdit.append("3");
        assertNull(ShadowDialog.getLatestDialog());
        a.nameEdit.append("4");
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals("Input cannot exceed more than 23 characters.", shadowOf(d).getMessage().toString());
    }

    @Test
    public void previewPlaysSeeksAndDeletes() throws Exception {
        PreviewActivity p = preview();
        assertEquals(View.GONE, p.progressBar.getVisibility());
        assertEquals("00:02", p.endTimeText.getText().toString());
        tap(p.playerView);
        assertTrue(p.player.c0());
        assertEquals(View.GONE, p.playIcon.getVisibility());
        // Moves the clock 1,500 ms on and runs one queued task, which must advance the seek bar
        // and set the start time to 00:01.
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1500);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(p.seekBar.getProgress() >= 1500);
        assertEquals("00:01", p.startTimeText.getText().toString());
        tap(p.playerView);
        assertFalse(p.player.c0());
        assertEquals(View.VISIBLE, p.playIcon.getVisibility());
        TestDevice.idle();
        drag(p.seekBar, 500);
        assertEquals(500, p.player.t0());
        // Confirming delete removes the file and returns to the compressed tab.
        answer(p.deleteButton, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(p.videoPath).exists());
        assertCompressedTab(shadowOf(p).getNextStartedActivity());
        p.onDestroy();
        drag(p.seekBar, 0);
    }

    @Test
    public void previewSharesThroughTheFileProviderAndLeavesForTheCompressedTab() throws Exception {
        PreviewActivity p = preview();
        // Opened with only videouri and no actualvideopath, the preview hides both size lines.
        assertEquals(View.GONE, p.beforeSizeText.getVisibility());
        assertEquals(View.GONE, p.afterSizeText.getVisibility());
        ShadowActivity sa = shadowOf(p);
        // Cancelling dismisses the dialog, keeps the file and starts nothing.
        assertFalse(answer(p.deleteButton, DialogInterface.BUTTON_NEGATIVE).isShowing());
        File v = new File(p.videoPath);
        assertTrue(v.exists());
        assertNull(sa.peekNextStartedActivity());
        p.shareButton.performClick();
        Intent chooser = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        // The send intent must grant read access to a content Uri that resolves through the app's
        // provider authority and reports the file's real size.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.velvovex.compressor.provider", uri.getAuthority());
        try (Cursor c = p.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(v.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        // The home button, the back button and system back all lead to the compressed tab.
        p.homeButton.performClick();
        assertCompressedTab(sa.getNextStartedActivity());
        p.backButton.performClick();
        assertCompressedTab(sa.getNextStartedActivity());
        p.onBackPressed();
        assertCompressedTab(sa.getNextStartedActivity());
    }

    @Test
    public void previewOfAFileThatCannotBeReadShowsZeroDuration() throws Exception {
        File bad = new File(TestDevice.appFolder(), "bad.mp4");
        bad.getParentFile().mkdirs();
        // A one-byte file with no registered metadata, so both time labels fall back to 00:00.
        java.nio.file.Files.write(bad.toPath(), new byte[]{1});
        PreviewActivity p = start(PreviewActivity.class, new Intent().putExtra("videouri", bad.getPath()));
        assertEquals("00:00 00:00", p.startTimeText.getText() + " " + p.endTimeText.getText());
    }

    @Test
    public void formatFileSize() {
        assertEquals("0", PreviewActivity.formatFileSize(0));
        assertEquals("0", PreviewActivity.formatFileSize(-1));
        // Below 1,024 bytes the count shows in bytes with grouping; 1,572,864 is 1.5 × 1,024 ×
        // 1,024, so it shows as 1.5 MB, and zero or negative sizes show 0.
        assertEquals("1,023 B", PreviewActivity.formatFileSize(1023));
        assertEquals("1 KB", PreviewActivity.formatFileSize(1024));
        assertEquals("1.5 MB", PreviewActivity.formatFileSize(1572864));
    }
}

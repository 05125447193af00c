/*
 * Tests MainActivity's picker, metadata display and compress button against real ffmpeg encodes,
 * and then its storage permission flow. pick answers the chooser with a Uri, and compress types
 * the five settings and waits for the output file. answer replies to the permission request. track
 * reads a file's first video stream with ffprobe and registers it as a MediaExtractor track, so
 * the activity sees the format a device would report.
 */
package com.velvovex.compressor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Extras carried by the platform permission request; answer reads the names back and replies
     * with a matching result array.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
            RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void picksAVideoShowsItsMetadataAndCompressesItWithTheTypedSettings() throws Exception {
        TestDevice.grantStorage();
        File src = TestDevice.makeVideo(new File(Environment.getExternalStorageDirectory(), "DCIM/a.mp4"), "2000k");
        // track returns width x height @ frame rate, a space, then the container bitrate; for this
        // clip that prefix is 11 characters, so substring(11) is the bitrate.
        String probe = track(src);
        assertTrue(probe.startsWith("320x240@25 "));
        int b = Integer.parseInt(probe.substring(11));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(a, Uri.fromFile(src));
        // The size is shown in whole kilobytes, the file length divided by 1,024 with the
        // remainder dropped.
        assertEquals("Video Time:2000 ,Bitrate:" + b + ",FrameRate:25 ,videowidth:320,videoheight:240, number of track:1size:"
                + src.length() / 1024, a.outputDataText.getText().toString());
        assertEquals("Max value " + b + " 320 240 25 0:2", a.bitrateEdit.getHint() + " " + a.resolutionXEdit.getHint() + " "
                + a.resolutionYEdit.getHint() + " " + a.frameRateEdit.getHint() + " " + a.endTimeText.getText());
        // Progress is in milliseconds and the label drops the remainder: 1,500 gives 0:1, and
        // 125,000 is 125 s, shown unpadded as 2:5.
        a.durationSeekBar.setProgress(1500);
        assertEquals("0:1", a.startTimeText.getText().toString());
        a.onProgressChanged(a.durationSeekBar, 125000, true);
        assertEquals("2:5", a.startTimeText.getText().toString());

        // Width 176, height 144, take 30 percent off the bitrate, rotation 90, frame rate 15.
        File out = compress(a, "176", "144", "30", "90", "15");
        TestDevice.registerMetadata(out.getPath());
        assertTrue(track(out).startsWith("176x144@15 "));
        // x264 stores its settings, including the bitrate in kbit/s, in the stream; for a b of
        // 2,000,000 the target is 2,000,000 minus 600,000, which appears as bitrate=1400.
        assertTrue(new String(Files.readAllBytes(out.toPath())).contains(" bitrate=" + (b - b * 30 / 100) / 1000 + " "));
        TestDevice.idleUntil(() -> a.outputPathEdit.length() > 0);
        assertEquals(Long.toString(out.length()), a.outputPathEdit.getText().toString());
        assertTrue(a.outputDataText.getText().toString().endsWith(
                ",FrameRate:15 ,videowidth:176,videoheight:144, number of track:1size:" + out.length() / 1024));
    }

    @Test
    public void compressKeepsTheAudioTheTypedRotationAndHighBitratesAndRefusesEmptyFields() throws Exception {
        TestDevice.grantStorage();
        File src = new File(Environment.getExternalStorageDirectory(), "DCIM/box.mp4");
        src.getParentFile().mkdirs();
        // A white box covers the top-left quadrant of a black frame, and a sine tone adds an audio
        // stream.
        TestDevice.run("ffmpeg", "-loglevel", "error", "-f", "lavfi", "-i", "color=black:320x240:d=1,drawbox=w=160:h=120:c=white:t=fill",
                "-f", "lavfi", "-i", "sine=d=1", "-c:v", "libx264", "-pix_fmt", "yuv420p", src.getPath());
        TestDevice.registerMetadata(src.getPath());
        track(src);
        // Overrides the probed bitrate with 40,000,000 to check that a value this high carries
        // through.
        ShadowMediaMetadataRetriever.addMetadata(src.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "40000000");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(a, Uri.fromFile(src));
        // A content Uri with no MediaStore behind it must leave the earlier file as the input.
        pick(a, Uri.parse("content://media/external/video/media/9"));
        assertEquals(src.getPath(), a.inputFilePath);
        a.findViewById(R.id.compress).performClick();
        assertEquals("Enter a whole number in every field", ShadowToast.getTextOfLatestToast());
        File out = compress(a, "320", "240", "90", "0", "25");
        // Taking 90 percent off 40,000,000 leaves 4,000,000 bit/s, which appears as bitrate=4000.
        assertTrue(new String(Files.readAllBytes(out.toPath())).contains(" bitrate=4000 "));
        assertEquals("video\naudio\n", TestDevice.run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out.getPath()));
        File corners = new File(out.getParent(), "corners.raw");
        // The first frame, scaled down to 2×2 grey, gives the quadrants in row order: top-left
        // bright, top-right and bottom-left dark, so rotation 0 left the picture upright.
        TestDevice.run("ffmpeg", "-loglevel", "error", "-i", out.getPath(), "-frames:v", "1", "-vf", "scale=2:2:flags=area", "-f", "rawvideo", "-pix_fmt", "gray", corners.getPath());
        byte[] c = Files.readAllBytes(corners.toPath());
        assertTrue((c[0] & 0xff) > 200 && (c[1] & 0xff) < 50 && (c[2] & 0xff) < 50);
    }

    @Test
    public void withoutStorageItRequestsBothAndAsksAgainAfterADenialAndSetsUpOnceGranted() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(c.get().findViewById(R.id.videoselection).hasOnClickListeners());
        for (String p : STORAGE) {
            // With the rationale flag on, a denial is expected to bring up the explanation dialog.
            shadowOf(c.get().getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        // -1 and 0 are PackageManager's denied and granted codes, applied here to both
        // permissions.
        answer(c, -1);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        assertEquals("You need to allow access to both the permissions", shadowOf(d).getMessage());
        // Accepting the dialog requests the permissions again, and the second answer call picks
        // that request up.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestDevice.grantStorage();
        answer(c, 0);
        assertTrue(c.get().findViewById(R.id.videoselection).hasOnClickListeners());
    }

    private static void pick(MainActivity a, Uri video) {
        a.findViewById(R.id.videoselection).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        Intent get = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(10, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT + " video/*", get.getAction() + " " + get.getType());
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
    }

    /** Types width, height, bitrate percentage, rotation and frame rate, and waits for the encoder's file. */
    private static File compress(MainActivity a, String... typed) throws Exception {
        int[] ids = {R.id.resolutionx, R.id.resolutiony, R.id.bitrate, R.id.rotation, R.id.framerate};
        for (int i = 0; i < 5; i++) {
            ((EditText) a.findViewById(ids[i])).setText(typed[i]);
        }
        a.findViewById(R.id.compress).performClick();
        File out = new File(TestDevice.appFolder(), "tempvideo.mp4");
        // The file exists before the encoder finishes, so the loop also waits for every child
        // process of the test JVM to end; 1,200 rounds of 50 ms cap the wait at 60 s.
        for (int i = 0; !out.exists() || ProcessHandle.current().children().count() > 0; i++) {
            assertTrue(i < 1200);
            Thread.sleep(50);
        }
        return out;
    }

    private static void answer(ActivityController<MainActivity> c, int result) {
        TestDevice.idle();
        ShadowActivity.IntentForResult ask = shadowOf(c.get()).getNextStartedActivityForResult();
        String[] p = ask.intent.getStringArrayExtra(NAMES);
        // Idling first lets the activity post its request; the reply uses result code -1 and one
        // grant code per permission.
        assertEquals(1, ask.requestCode);
        assertArrayEquals(STORAGE, p);
        shadowOf(c.get()).receiveResult(ask.intent, -1, new Intent().putExtra(NAMES, p).putExtra(RESULTS, new int[]{result, result}));
        TestDevice.idle();
    }

    private static String track(File f) throws Exception {
        String[] p = TestDevice.run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height,r_frame_rate:format=bit_rate", "-of", "csv=p=0", f.getPath()).trim().split("[,/\\s]+");
        int w = Integer.parseInt(p[0]), h = Integer.parseInt(p[1]), r = Integer.parseInt(p[2]) / Integer.parseInt(p[3]);
        MediaFormat m = MediaFormat.createVideoFormat("video/avc", w, h);
        m.setInteger(MediaFormat.KEY_FRAME_RATE, r);
        // The track carries no sample data; the activity's track count and frame rate readout use
        // only the format.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(f.getPath()), m, new byte[0]);
        return w + "x" + h + "@" + r + " " + p[4];
    }
}

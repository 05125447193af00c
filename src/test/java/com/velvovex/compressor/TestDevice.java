/*
 * Fakes the device side for the tests: storage permissions, an inline AsyncTask executor, a looper
 * pump with a deadline, and a MediaStore provider backed by a static path list. Real clips come
 * from ffmpeg, and registerMetadata copies what ffprobe reads into ShadowMediaMetadataRetriever so
 * the app's metadata reads match the file. Every external tool is started through run.
 */
package com.velvovex.compressor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Sets the Robolectric host up as a device would be: permissions, a MediaStore, real video files. */
public final class TestDevice {

    /** Grants both storage permissions and runs AsyncTask work on the calling thread. */
    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Running AsyncTask work inline makes background loads finish inside the call that starts
        // them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until work on other threads (the encoder) makes the condition true. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // A 60 s wall-clock deadline; each round pumps the main looper, then sleeps 20 ms so other
        // threads can progress.
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            Thread.sleep(20);
        }
    }

    /** The app folder under external storage. */
    public static File appFolder() {
        // Built the same way as the compress screen's output path, so tests find encoded files
        // where the app writes them.
        return new File(android.os.Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_folder));
    }

    /** Makes a real 2 s clip with ffmpeg and registers what ffprobe reads from it, as a device would. */
    public static File makeVideo(File file, String bitrate) throws Exception {
        file.getParentFile().mkdirs();
        // A 2 s, 320×240, 25 fps test picture; -y replaces a clip left over from an earlier test.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=320x240:rate=25",
                "-pix_fmt", "yuv420p", "-c:v", "libx264", "-b:v", bitrate, file.getPath());
        registerMetadata(file.getPath());
        return file;
    }

    public static void registerMetadata(String path) throws Exception {
        Map<String, String> probe = new HashMap<>();
        // default=nw=1 prints bare key=value lines; splitting on the first = keeps values that
        // contain = intact, and a line without one maps to an empty value.
        for (String line : run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=width,height:format=duration,bit_rate", "-of", "default=nw=1", path).split("\n")) {
            String[] pair = line.trim().split("=", 2);
            probe.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        // ffprobe reports seconds and the retriever milliseconds, so 2.000000 becomes 2000.
        long millis = Math.round(Double.parseDouble(probe.get("duration")) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, Long.toString(millis));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, probe.get("bit_rate"));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, probe.get("width"));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, probe.get("height"));
        // A blank bitmap at the video's size is registered at time -1 for frame requests.
        ShadowMediaMetadataRetriever.addFrame(path, -1, Bitmap.createBitmap(
                Integer.parseInt(probe.get("width")), Integer.parseInt(probe.get("height")), Bitmap.Config.ARGB_8888));
    }

    static String run(String... command) throws Exception {
        // Merging stderr into stdout and reading it all before waitFor keeps a full pipe from
        // blocking the tool; a non-zero exit fails the test with the command and its output.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + ": " + output);
        }
        return output;
    }

    /** Registers a MediaStore that reports these files' paths for the external video Uri. */
    public static void mediaStore(File... videos) {
        // paths is static, so it is cleared to drop rows left over from another test.
        MediaStoreProvider.paths.clear();
        for (File video : videos) {
            MediaStoreProvider.paths.add(video.getAbsolutePath());
        }
        // Registering under MediaStore.AUTHORITY sends the app's MediaStore queries to this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    public static class MediaStoreProvider extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the DATA column exists; projection, selection and order are ignored, and any
            // Uri except the external video one gives an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations do nothing: they return no type, no inserted Uri and zero
            // rows changed.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Lets the user pick a video, reads its duration, bitrate, size and frame rate into fields and
 * hints, then builds a twenty-argument encoder command from the typed values and hands it to the
 * shared compressor. onCreate first checks both storage permissions; only when both are granted
 * does it create the app folder, bind the views and load the compressor, otherwise it requests
 * them, and onRequestPermissionsResult recreates the activity once all come back granted. A pick
 * returns through onActivityResult, which stores the path and calls loadVideoMetadata, and the
 * bitrate found there is the base that onClick reduces.
 */
package com.velvovex.compressor;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import b.b.k.g;
import b.b.k.h;

import app.ui.FfmpegLoadCallback;
import app.ui.FileSizeCallback;
import d.c.a.a.d_2;
import d.d.b.b.e.a.eu1;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MainActivity extends h implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Checked in this order in onCreate and requested together with request code 1.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public Context context;

    public Button videoSelectButton;

    public Button compressButton;

    public EditText inputPathEdit;

    public EditText outputPathEdit;

    public EditText bitrateEdit;

    public EditText resolutionXEdit;

    public EditText resolutionYEdit;

    public EditText rotationEdit;

    public EditText frameRateEdit;

    /**
     * Taken from the static d_2.e, which is created on the first permitted onCreate and then
     * reused, including after recreate.
     */
    public d_2 compressor;

    public TextView outputDataText;

    public SeekBar durationSeekBar;

    public TextView startTimeText;

    public TextView endTimeText;

    public int videoWidth;

    public int videoHeight;

    /**
     * Source bitrate from the last loadVideoMetadata call; onClick lowers it by the typed
     * percentage.
     */
    public int videoBitrate;

    /**
     * Duration in milliseconds; it also sets the seek bar's maximum.
     */
    public Long videoDuration;

    public int frameRate;

    /**
     * Set in onCreate to tempvideo.mp4 in the app folder and passed as the command's last
     * argument.
     */
    public String tempVideoPath;

    /**
     * Current seek bar position in milliseconds, reset to 0 on each new pick.
     */
    public long progressMillis;

    /**
     * Stays null until a pick resolves to a path in onActivityResult.
     */
    public String inputFilePath = null;

    public String tag = MainActivity.class.getName();

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.compress) {
            // Every field must hold a decimal integer; an empty or non-numeric entry shows a
            // message and nothing runs.
            int percent;
            int rotationSteps;
            try {
                // Width and height are stored as soon as each one parses, so a later field that
                // fails still leaves them changed.
                this.videoWidth = Integer.parseInt(this.resolutionXEdit.getText().toString());
                this.videoHeight = Integer.parseInt(this.resolutionYEdit.getText().toString());
                percent = Integer.parseInt(this.bitrateEdit.getText().toString());
                // Integer division truncates toward zero, so 135 gives 1 step and 45 gives 0.
                rotationSteps = Integer.parseInt(this.rotationEdit.getText().toString()) / 90;
                this.frameRate = Integer.parseInt(this.frameRateEdit.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Enter a whole number in every field", Toast.LENGTH_SHORT).show();
                return;
            }
            // Slots are filled in a fixed order: options come first and the output path goes last,
            // at index 19.
            String[] args = new String[20];
            args[0] = "-y";
            args[1] = "-i";
            args[2] = this.inputFilePath;
            args[3] = "-s";
            args[4] = this.videoWidth + "x" + this.videoHeight;
            args[5] = "-r";
            args[6] = String.valueOf(this.frameRate);
            args[7] = "-vcodec";
            args[8] = "libx264";
            args[9] = "-b:v";
            // Lower the source bitrate by the entered percentage.
            // For example, a 2,000,000 source bitrate with 30 entered gives 2,000,000 - 600,000 =
            // 1,400,000.
            args[10] = String.valueOf(this.videoBitrate - ((this.videoBitrate * (long) percent) / 100));
            // Audio is set to a 48000 bit/s rate, two channels and a 22050 Hz sample rate,
            // whatever the source has.
            args[11] = "-b:a";
            args[12] = "48000";
            args[13] = "-ac";
            args[14] = "2";
            args[15] = "-ar";
            args[16] = "22050";
            args[17] = "-vf";
            // The typed degrees as clockwise quarter turns: 0 passes the picture through, 90 is
            // transpose=1, 180 two of those, 270 (or -90) transpose=2.
            args[18] = new String[]{"null", "transpose=1", "transpose=1,transpose=1", "transpose=2"}[(rotationSteps % 4 + 4) % 4];
            args[19] = this.tempVideoPath;
            try {
                // The callback gets this activity, and an exception of type d.c.a.a.m.a_2 is shown
                // as a toast with its own message.
                this.compressor.a(args, new FileSizeCallback(this));
            } catch (d.c.a.a.m.a_2 e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.videoselection) {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Video"), 10);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Starts true and is cleared by the first permission found not granted.
        boolean allGranted = true;
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.context = this;

        int i = 0;
        // Stops at the first permission whose check is not PERMISSION_GRANTED.
        while (true) {
            if (i >= this.permissions.length) {
                break;
            }
            if (b.h.e.a_2.a(getApplicationContext(), this.permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
            i++;
        }
        if (allGranted) {
            // The folder sits under external storage, named by the app_folder string, and is
            // created with any missing parents.
            String folderPath = Environment.getExternalStorageDirectory() + File.separator + this.context.getResources().getString(R.string.app_folder);
            if (!new File(folderPath).exists()) {
                new File(folderPath).mkdirs();
            }
            this.tempVideoPath = folderPath + File.separator + "tempvideo.mp4";
            this.videoSelectButton = findViewById(R.id.videoselection);
            this.compressButton = findViewById(R.id.compress);
            this.inputPathEdit = findViewById(R.id.inputpath);
            this.outputPathEdit = findViewById(R.id.outputpath);
            this.bitrateEdit = findViewById(R.id.bitrate);
            this.resolutionXEdit = findViewById(R.id.resolutionx);
            this.resolutionYEdit = findViewById(R.id.resolutiony);
            this.rotationEdit = findViewById(R.id.rotation);
            this.frameRateEdit = findViewById(R.id.framerate);
            this.outputDataText = findViewById(R.id.outputdata);
            this.durationSeekBar = findViewById(R.id.duration);
            this.startTimeText = findViewById(R.id.srattime);
            this.endTimeText = findViewById(R.id.endtime);
            this.videoSelectButton.setOnClickListener(this);
            this.compressButton.setOnClickListener(this);
            try {
                // The static instance is built once from this activity and then shared.
                if (this.compressor == null) {
                    if (d_2.e == null) {
                        d_2.e = new d_2(this);
                    }
                    this.compressor = d_2.e;
                }
                // The click listeners are already set at this point, so a load failure still
                // leaves the buttons active and only shows a toast.
                this.compressor.b(new FfmpegLoadCallback(this));
                return;
            } catch (Exception e) {
                Toast.makeText(this, "The video encoder could not be loaded", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Runtime requests exist only from M on, and their result arrives in
        // onRequestPermissionsResult with code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(this.permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionList, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionList, grantResults);
        if (requestCode == 1) {
            int length = grantResults.length;
            // The first result that is not granted ends the method, so later entries are not
            // examined.
            for (int index = 0; index < length; index++) {

                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (shouldShowRequestPermissionRationale(permissionList[index])) {
                            // Asks for both permissions again with code 1, so the answer comes
                            // back to this same method.
                            DialogInterface.OnClickListener retryListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(permissions, 1);
                                    }
                                }
                            };
                            g.a_2 builder = new g.a_2(this);
                            AlertController.b_2 params = builder.a;
                            params.h = "You need to allow access to both the permissions";
                            params.i = "OK";
                            params.j = retryListener;
                            params.k = "Cancel";
                            params.l = null;
                            builder.a().show();
                            return;
                        }
                    }
                    // When there is no rationale to show, the method returns without asking again
                    // and the screen stays unbound.
                    return;
                }
            }
            // Every permission was granted: onCreate runs again and now sets the screen up.
            if (length > 0) {
                // An empty results array skips the recreate.
                recreate();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // If resolving the path throws or gives none, the earlier pick stays as it was.
        if (resultCode == RESULT_OK && requestCode == 10) {
            try {
                // eu1.r turns the picked Uri into a path string; a null result or a thrown
                // exception leaves inputFilePath unchanged.
                String pickedPath = eu1.r(getApplicationContext(), intent.getData());
                if (pickedPath == null) {
                    return;
                }
                this.inputFilePath = pickedPath;
                this.inputPathEdit.setText(this.inputFilePath);
            } catch (Exception ignored) {
                return;
            }
            // Runs on every successful pick, refreshing the bitrate, size and frame rate that
            // onClick and the hints rely on.
            loadVideoMetadata(this.inputFilePath);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The seek bar max is the duration in milliseconds, so progress is read as milliseconds:
        // 125000 gives 2 minutes and 125 % 60 = 5 seconds, shown as "2:5" with no zero padding.
        this.progressMillis = progress;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(this.progressMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(this.progressMillis) % 60;
        this.startTimeText.setText(minutes + ":" + seconds);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public void loadVideoMetadata(String path) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // Each value comes back as a decimal string and is parsed here, with the duration in
        // milliseconds.
        mediaMetadataRetriever.setDataSource(path);

        this.videoDuration =
                Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        this.videoBitrate =
                Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        this.videoWidth =
                Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        this.videoHeight =
                Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File file = new File(path);
        // Whole kilobytes, rounded down: 1,536,000 bytes gives 1500.
        long sizeKb = file.length() / 1024L;
        MediaExtractor mediaExtractor = new MediaExtractor();
        // Stays -1 if opening the file or reading a track throws, because the count is stored only
        // after the loop finishes.
        int numberOfTracks = -1;
        try {
            mediaExtractor.setDataSource(path);
            int trackCount = mediaExtractor.getTrackCount();
            for (int index = 0; index < trackCount; index++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(index);
                String mime = trackFormat.getString(MediaFormat.KEY_MIME);
                // Only video tracks that carry a frame rate key update frameRate; the last such
                // track wins, and with none the previous value remains.
                if (mime.startsWith("video/") && trackFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    this.frameRate = trackFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
            numberOfTracks = trackCount;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        mediaExtractor.release();
        // Formatted the same way as the start label, so 95,000 ms shows as "1:35".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(this.videoDuration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(this.videoDuration) % 60;
        // The hints show source values only; onClick reads whatever is typed, not these hints.
        this.bitrateEdit.setHint("Max value " + this.videoBitrate);
        this.resolutionXEdit.setHint(String.valueOf(this.videoWidth));
        this.resolutionYEdit.setHint(String.valueOf(this.videoHeight));
        this.frameRateEdit.setHint(String.valueOf(this.frameRate));
        this.startTimeText.setText("00:00");
        this.endTimeText.setText(minutes + ":" + seconds);
        this.progressMillis = 0;
        // The seek bar range is 0 to the duration in milliseconds, which matches how
        // onProgressChanged reads the progress.
        this.durationSeekBar.setMax(this.videoDuration.intValue());
        this.durationSeekBar.setOnSeekBarChangeListener(this);
        // The summary prints the size in kilobytes and the track count, which is -1 when
        // extraction failed.
        this.outputDataText.setText("Video Time:" + this.videoDuration + " ,Bitrate:" + this.videoBitrate + ",FrameRate:" + this.frameRate + " ,videowidth:" + this.videoWidth + ",videoheight:" + this.videoHeight + ", number of track:" + numberOfTracks + "size:" + sizeKb);
    }
}

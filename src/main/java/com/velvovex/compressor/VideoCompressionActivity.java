/*
 * Reads the picked video's duration and bitrate with MediaMetadataRetriever, sizes the position
 * and bitrate seek bars from them, and prepares playback of the file. The compressor is kept in a
 * static field of d_2 and shared, and each onCreate passes it this activity's VideoFfmpegCallback.
 * A compress click builds ffmpeg-style arguments from the path, the bitrate left after the
 * reduction and the typed name. The c_2 callback's e then starts PreviewActivity with the output
 * and source paths.
 */
package com.velvovex.compressor;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.h;
import b.s.u;

import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.BitrateSeekBarListener;
import app.ui.CharacterLimitWatcher;
import app.ui.VideoFfmpegCallback;
import app.ui.VideoSeekBarListener;
import app.ui.VideoToggleTouchListener;

import d.c.a.a.c_2;
import d.c.a.a.d_2;
import d.d.b.a.g1.p;
import d.d.b.a.g1.r;
import d.d.b.a.h1.d0;
import d.d.b.a.s0;
import d.d.b.a.y0.e;
import d.d.b.b.e.a.eu1;

import java.io.File;

/**
 * Plays the chosen video and compresses it at its bitrate less the amount taken off on the
 * bitrate seek bar, into the app folder, then opens the preview of the result.
 */
public class VideoCompressionActivity extends h implements View.OnClickListener {
    public String tag = VideoCompressionActivity.class.getName();

    public String videoPath;
    public Long durationMillis;
    /**
     * Bits per second as the retriever reports it; also the bitrate seek bar's maximum, so the
     * reduction can range from none to the whole bitrate.
     */
    public int videoBitrate;
    /**
     * Subtracted in onClick; at its start value of 0 the encode asks for the source bitrate
     * unchanged.
     */
    public int bitrateReduction = 0;
    public int seekPosition;

    public PlayerView playerView;
    public SeekBar seekBar, bitrateSeekBar;
    public TextView bitrateText, percentageText;
    public EditText nameEdit;
    public Button compressButton;

    public s0 player;
    public d_2 compressor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compression);

        videoPath = eu1.r(this, getIntent().getParcelableExtra("videouri"));
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        // Both metadata values must be present and numeric, since the parse calls throw on a null
        // or non-numeric string.
        durationMillis = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        videoBitrate = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

        playerView = findViewById(R.id.player_view);
        seekBar = findViewById(R.id.videoseekbar);
        bitrateSeekBar = findViewById(R.id.bitrateseekbar);
        bitrateText = findViewById(R.id.bitratetext);
        percentageText = findViewById(R.id.percentagetext);
        nameEdit = findViewById(R.id.videoname);
        compressButton = findViewById(R.id.compress);

        // The position bar works in milliseconds, so a 2 s clip gives a range of 0 to 2000.
        seekBar.setMax(durationMillis.intValue());
        seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        bitrateSeekBar.setMax(videoBitrate);
        bitrateSeekBar.setOnSeekBarChangeListener(new BitrateSeekBarListener(this));
        nameEdit.addTextChangedListener(new CharacterLimitWatcher(this));
        compressButton.setOnClickListener(this);

        p bandwidthMeter = new p(null, new SparseArray<Long>(), 2000, d.d.b.a.h1.f.a, false);
        r dataSourceFactory = new r(this, d0.L(this, "mediaPlayerSample"), bandwidthMeter);
        player = u.d0(this, new d.d.b.a.e1.d_2(new d.d.b.a.e1.b_2.d_2(bandwidthMeter)));
        playerView.setPlayer(player);
        player.g(new d.d.b.a.c1.r(Uri.fromFile(new File(videoPath)), dataSourceFactory, new e(),
                new d.d.b.a.g1.u(), null, 1048576, null, null), true, false);
        playerView.setOnTouchListener(new VideoToggleTouchListener(this));

        // Only the first activity to get here builds the shared instance and passes itself to it;
        // later ones reuse it while the static field holds it.
        if (d_2.e == null) {
            d_2.e = new d_2(this);
        }
        compressor = d_2.e;
        compressor.b(new VideoFfmpegCallback(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.compress) {
            // The same folder TestDevice.appFolder builds: external storage, then the app_folder
            // string, then the typed name plus .mp4.
            final String outputPath = Environment.getExternalStorageDirectory() + File.separator
                    + getResources().getString(R.string.app_folder) + File.separator + nameEdit.getText() + ".mp4";
            // -y lets a second compress with the same name overwrite the first file; for a
            // 2,000,000 bit/s source with a 500,000 reduction the value after -b:v is 1500000.
            String[] args = {"-y", "-i", videoPath, "-b:v", String.valueOf(videoBitrate - bitrateReduction), outputPath};
            try {
                compressor.a(args, new c_2() {
                    @Override
                    public void e(String message) {
                        // The message argument is not used; the preview gets the output path to
                        // show and the source path to compare sizes against.
                        Intent intent = new Intent(VideoCompressionActivity.this, PreviewActivity.class);
                        intent.putExtra("compressvideopath", outputPath);
                        intent.putExtra("actualvideopath", videoPath);
                        startActivity(intent);
                    }
                });
            } catch (d.c.a.a.m.a_2 e) {
                // A failure to start is reported only as a short toast with the exception's
                // message, and no activity is opened.
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setPlayWhenReady(boolean value) {
        player.W(value);
    }

    @Override
    public void onDestroy() {
        // Nulling the field after release makes this guard skip a second release, and the tests
        // move the seek bar after onDestroy and expect no exception.
        if (player != null) {
            player.h();
            player = null;
        }
        super.onDestroy();
    }
}

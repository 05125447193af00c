/*
 * Previews a video with its file size before and after compression when an original path is given,
 * plus a seek bar with elapsed and total time and delete and share actions. onCreate reads the
 * paths from the intent extras and finds the duration, from metadata first and a MediaPlayer as
 * fallback. It uses that duration to set the seek bar maximum and the end label, then builds the
 * player and prepares a media source for the path. Player state callbacks, the touch listeners and
 * the lifecycle methods meet in setPlayWhenReady, which shares the isPaused, ended and isReady
 * flags with progressUpdater. Back and home end the task and reopen the video list.
 */
package com.velvovex.compressor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import b.b.k.g;
import b.b.k.h;
import b.s.u;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ui.PreviewDoubleToggleListener;
import app.ui.PreviewPlayPauseListener;
import app.ui.PreviewSeekBarListener;

import d.d.b.a.c1.e0;
import d.d.b.a.g1.f;
import d.d.b.a.g1.h0;
import d.d.b.a.g1.k;
import d.d.b.a.g1.p;
import d.d.b.a.g1.r;
import d.d.b.a.h1.d0;
import d.d.b.a.l0;
import d.d.b.a.o;
import d.d.b.a.s0;
import d.d.b.a.y0.e;

import java.io.File;
import java.text.DecimalFormat;

public class PreviewActivity extends h implements View.OnClickListener {
    public Context context;

    public String videoPath;
    public String actualVideoPath;

    public TextView beforeSizeText;
    public TextView afterSizeText;
    public String originalSizeText;
    public String compressedSize;
    public TextView homeButton;
    public TextureView textureView;
    public ImageView deleteButton, shareButton, playIcon;
    public SeekBar seekBar;
    public TextView startTimeText, endTimeText;
    public Handler handler;
    public ImageView backButton;
    public PlayerView playerView;
    public ProgressBar progressBar;

    // Position in ms that the player seeks to on a seek bar release and once it is ready.
    public int seekPosition = 1;


    public k.a_2 dataSourceFactory;
    public s0 player;
    public f bandwidthMeter;
    /**
     * Set by onPause only when the player was playing, so onResume restarts playback only in that
     * case.
     */
    public boolean playingBeforePause = false;
    public e0 trackGroups;
    public d.d.b.a.e1.d_2 trackSelector;
    public int windowIndex;
    public long playbackPosition;

    /**
     * durationMillis comes from metadata or the MediaPlayer fallback; durationSeconds is it
     * floored to whole seconds and decides between hh:mm:ss and mm:ss labels.
     */
    public Long durationMillis, durationSeconds;

    /**
     * Copies the value of player.t0() into the seek bar and the start label on the UI thread, then
     * reposts itself with no delay until isPaused is set, so it keeps running only while playback
     * is on.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ended)
                        seekBar.setProgress(0);
                    else {
                        seekBar.setProgress((int) player.t0());
                        // Integer division drops the milliseconds. For example, 3,725,400 gives
                        // 3725 s, which is 1 h, 2 min, 5 s and shows "01:02:05".
                        long startDuration = seekBar.getProgress() / 1000;
                        int hours = (int) (startDuration / 3600);
                        int minutes = (int) ((startDuration % 3600) / 60);
                        int seconds = (int) (startDuration % 60);
                        if (hours > 0)
                            startTimeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                        else
                            startTimeText.setText(String.format("%02d:%02d", minutes, seconds));
                    }
                }
            });
            // Reposting stops once isPaused is true; setPlayWhenReady(false) and the ended state
            // both set it.
            if (!isPaused)
                handler.postDelayed(progressUpdater, 0);
        }
    };

    /**
     * ended is set in the ended state and cleared when playback starts; while it is set, the
     * updater puts the seek bar at 0 instead of reading the player. isReady turns true on the
     * first ready state and gates setPlayWhenReady(true).
     */
    public boolean ended = false;
    public boolean isPaused = false;
    public boolean isReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_activity);
        context = this;
        AdSize adSize = AdSize.BANNER_HEIGHT_50;
        adView = new AdView(context, getResources().getString(R.string.full_ad_unit_id), adSize);
        LinearLayout linearLayout = findViewById(R.id.bannerads);
        linearLayout.addView(adView);
        adView.loadAd();
        beforeSizeText = findViewById(R.id.befoursiz);
        afterSizeText = findViewById(R.id.aftersize);
        homeButton = findViewById(R.id.home);
        playIcon = findViewById(R.id.videoplayicon);
        seekBar = findViewById(R.id.videoseekbar);
        startTimeText = findViewById(R.id.videostrattime);
        endTimeText = findViewById(R.id.videoendtime);
        backButton = findViewById(R.id.backclick);
        textureView = findViewById(R.id.teextureview);
        deleteButton = findViewById(R.id.delete);
        shareButton = findViewById(R.id.share);
        progressBar = findViewById(R.id.vidoeprogressbar);

        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        handler = new Handler();

        // Two launch modes: after compression both the output path and the original path arrive,
        // otherwise only "videouri" is given. getExtras() must be non-null and one of the keys
        // present, since the File calls below need a path.
        if (getIntent().getExtras().getString("compressvideopath") != null) {
            videoPath = getIntent().getExtras().getString("compressvideopath");
            actualVideoPath = getIntent().getExtras().getString("actualvideopath");
        } else if (getIntent().getExtras().getString("videouri") != null) {
            videoPath = getIntent().getExtras().getString("videouri");
        }

        Long newFileSize = new File(videoPath).length();
        compressedSize = formatFileSize(newFileSize);

        // actualVideoPath is set only in compression mode, so its presence decides whether both
        // size labels show.
        if (actualVideoPath != null) {
            Long originalFileSize = new File(actualVideoPath).length();
            originalSizeText = formatFileSize(originalFileSize);
            beforeSizeText.setText(getResources().getString(R.string.befour) + " " + originalSizeText);
        } else {
            beforeSizeText.setVisibility(View.GONE);
            afterSizeText.setVisibility(View.GONE);
        }

        afterSizeText.setText(getResources().getString(R.string.after) + " " + compressedSize);

        textureView.setOnTouchListener(new PreviewDoubleToggleListener(this));

        seekBar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this));

        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Exceptions from setDataSource are swallowed; a null duration below falls through to
            // the MediaPlayer path.
            mediaMetadataRetriever.setDataSource(videoPath);
        } catch (Exception e) {
        }
        String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }
        // The metadata value is in milliseconds, the same unit as getDuration in the fallback.
        if (time != null)
            durationMillis = Long.parseLong(time.trim());
        else {
            // The player is released right away, since only the duration is read from it. A file
            // that it cannot open either gets a zero duration.
            MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(videoPath));
            if (mediaPlayer == null)
                durationMillis = 0L;
            else {
                durationMillis = Long.valueOf(mediaPlayer.getDuration());
                mediaPlayer.release();
            }
        }
        // The seek bar works in milliseconds, so its progress and the player's position share one
        // scale.
        seekBar.setMax(durationMillis.intValue());

        durationSeconds = durationMillis / 1000;
        // Example: 95,000 ms gives 95 s, so hours is 0 and the labels read "00:00" and "01:35".
        int hours = (int) (durationSeconds / 3600);
        int minutes = (int) ((durationSeconds % 3600) / 60);
        int seconds = (int) (durationSeconds % 60);
        if (hours > 0) {
            startTimeText.setText("00:00:00");
            endTimeText.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
        } else {
            startTimeText.setText("00:00");
            endTimeText.setText(String.format("%02d:%02d", minutes, seconds));
        }


        // A fresh start begins at window 0, position 0; a recreated activity reads the "window"
        // and "position" keys from the saved bundle.
        if (savedInstanceState == null) {
            windowIndex = 0;
            playbackPosition = 0;
        } else {
            windowIndex = savedInstanceState.getInt("window");
            playbackPosition = savedInstanceState.getLong("position");
        }


        bandwidthMeter = new p(null, new SparseArray<Long>(), 2000, d.d.b.a.h1.f.a, false);

        // The same bandwidthMeter instance goes to the data source factory and to the track
        // selector.
        dataSourceFactory = new r(this, d0.L(this, "mediaPlayerSample"), (h0) bandwidthMeter);

        playerView = findViewById(R.id.player_view);
        playerView.requestFocus();

        trackSelector = new d.d.b.a.e1.d_2(new d.d.b.a.e1.b_2.d_2(bandwidthMeter));
        trackGroups = null;

        player = u.d0(this, trackSelector);

        playerView.setPlayer(player);
        // Player callbacks reach PlayerEventListener, which drives the spinner, isReady and the
        // end-of-video reset.
        PlayerEventListener eventListener = new PlayerEventListener();
        player.o();
        player.c.h.addIfAbsent(new o.a_2(eventListener));

        // Uri.parse(videoPath) lets both a plain file path and a uri string from the "videouri"
        // extra go through the same source.
        d.d.b.a.c1.r mediaSource = new d.d.b.a.c1.r(Uri.parse(videoPath), dataSourceFactory, new e(),
                new d.d.b.a.g1.u(), null, 1048576, null, null);

        // -1 means there is no window to restore
        boolean haveWindow = windowIndex != -1;
        if (haveWindow) {
            player.b0(windowIndex, playbackPosition);
        }
        player.g(mediaSource, !haveWindow, false);

        // Touches on the player view go to PreviewPlayPauseListener and touches on the texture
        // view to PreviewDoubleToggleListener; both get this activity to call back into.
        playerView.setOnTouchListener(new PreviewPlayPauseListener(this));
    }

    /**
     * An inner class, so it reads and writes the activity's fields and views directly from the
     * player callbacks.
     */
    public class PlayerEventListener extends l0.a_2 {


        private PlayerEventListener() {
        }

        @Override
        public void t(e0 trackGroups, d.d.b.a.e1.k trackSelections) {
            // Keeps the latest track groups in the activity field.
            if (trackGroups != PreviewActivity.this.trackGroups) {
                PreviewActivity.this.trackGroups = trackGroups;
            }
        }

        @Override
        public void e(boolean playWhenReady, int state) {
            // states: 1 idle, 2 buffering, 3 ready, 4 ended
            switch (state) {
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Passes seekPosition to the player on every ready state, then marks the
                    // player ready so setPlayWhenReady(true) takes effect, and hides the spinner.
                    player.d(seekPosition);

                    isReady = true;
                    progressBar.setVisibility(View.GONE);

                    break;
                case 4:
                    // At the end it marks the player paused and ended so the updater stops, and
                    // resets the seek bar and start label to zero. It also shows the play icon and
                    // passes seekPosition 1, its initial value, back to the player.
                    progressBar.setVisibility(View.GONE);
                    isPaused = true;
                    ended = true;
                    seekBar.setProgress(0);
                    // durationSeconds >= 3600 is the same test as hours > 0 in onCreate, so the
                    // start label keeps the end label's format.
                    startTimeText.setText(durationSeconds >= 3600 ? "00:00:00" : "00:00");
                    playIcon.setVisibility(View.VISIBLE);
                    player.W(false);
                    seekPosition = 1;
                    player.d(seekPosition);

                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears AppExit state, finishes every activity in this task, and opens the video list
        // with "from" set to 1, where the splash screen sends 0.
        AppExit.reset();
        finishAffinity();
        Intent i = new Intent(PreviewActivity.this, VideoListActivity.class);
        i.putExtra("from", 1);
        startActivity(i);
        finish();
    }

    public AdView adView;

    public void setPlayWhenReady(Boolean value) {
        // Pausing always applies. Playing applies only after the first ready state, so a call from
        // onResume or a touch before loading finishes does nothing.
        if (!value) {
            playIcon.setVisibility(View.VISIBLE);
            isPaused = true;
            player.W(false);
        } else if (isReady) {
            player.W(true);
            handler.post(progressUpdater);
            playIcon.setVisibility(View.GONE);
            isPaused = false;
            // Clearing ended makes the updater read the player position again instead of holding
            // the bar at 0.
            ended = false;
            handler.postDelayed(progressUpdater, 0);
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        if (player != null) {
            // Pausing first sets isPaused so the updater stops. The player is then released and
            // nulled, so onPause and onResume skip it.
            setPlayWhenReady(false);
            player.h();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Remembers playback only when player.c0() returns true.
        if (player != null && player.c0()) {
            setPlayWhenReady(false);
            playingBeforePause = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (player != null && playingBeforePause) {
            setPlayWhenReady(true);
            playingBeforePause = false;
        }
        super.onResume();
    }

    /**
     * Picks the unit from the base-1024 logarithm. For example, 5,242,880 bytes gives 2 groups,
     * divides by 1024² to 5, and returns "5 MB"; 1536 gives 1 group and "1.5 KB". Zero or a
     * negative size returns "0" with no unit.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0";
        } else {
            final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
            return decimalFormat.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        }
    }

    @Override
    public void onClick(View v) {
        // Home and back both leave through onBackPressed.
        switch (v.getId()) {
            case R.id.home:
                onBackPressed();
                break;
            case R.id.backclick:
                onBackPressed();
                break;
            case R.id.delete:

                // Confirmation dialog: Yes deletes the file at videoPath if it exists and leaves
                // through onBackPressed, while No only closes the dialog.
                g.a_2 builder = new g.a_2(context);
                builder.a.h = "You Want To Delete This Video?";
                builder.a.m = true;
                builder.a.i = "Yes";
                builder.a.j = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        File fdelete = new File(videoPath);
                        if (fdelete.exists()) {
                            fdelete.delete();
                        }
                        onBackPressed();
                    }
                };
                builder.a.k = "No";
                builder.a.l = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };

                builder.a().show();

                break;
            case R.id.share:


                // The video is shared as a content uri from the "<package>.provider" FileProvider.
                // If building it fails, the chooser still opens but without EXTRA_STREAM. The read
                // flag lets the receiving app open the uri.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                try {
                    String providerName = getPackageName() + ".provider";
                    File sharedFile = new File(videoPath);
                    Uri contentUri = FileProvider.a(context, providerName).b(sharedFile);
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                share.setType("video/*");
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via)));

                break;
        }
    }
}

/*
 * Shows a splash image while an interstitial ad loads, then after three seconds opens the video
 * list with "from" set to 0 and shows the ad if it has loaded. The delayed runnable does nothing
 * while isPaused is set, and onResume posts it again with a full delay after a pause.
 */
package com.velvovex.compressor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import b.b.k.h;
import b.s.u;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import d.b.a.c_2;
import d.b.a.i;
import d.b.a.m.f;
import d.b.a.q.e;

public class SplashScreen extends h {

    public Handler handler;
    /**
     * Whole seconds; multiplied by 1000 for postDelayed.
     */
    public int splashDelaySeconds = 3;
    public boolean isPaused = false;
    public InterstitialAd interstitialAd;

    public Runnable startMainRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPaused) {
                // The list activity starts before the ad is shown, and finish runs either way, so
                // the splash leaves the back stack.
                Intent intent = new Intent(SplashScreen.this, VideoListActivity.class);
                intent.putExtra("from", 0);
                startActivity(intent);
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // The ad SDK is initialized before the interstitial is created below.
        AudienceNetworkAds.initialize(this);
        ImageView imageView = findViewById(R.id.imageView);
        u.n(this,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        i requestManager = c_2.b(this).g.b(this);
        d.b.a.h requestBuilder = new d.b.a.h(requestManager.a, requestManager, Drawable.class, requestManager.b_4);
        // R.drawable.splash is assigned to the request, and the built request targets imageView.
        requestBuilder.G = R.drawable.splash;
        requestBuilder.K = true;
        f signature = d.b.a.r.a_2.a(requestBuilder.B);
        requestBuilder.a(new e().l(signature)).v(imageView);

        // Uses the same ad unit id string as the preview screen's banner.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.full_ad_unit_id));
// Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }
        });

        // The listener callbacks are empty; the runnable checks isAdLoaded when it fires instead.
        interstitialAd.loadAd();


        handler = new Handler();
        handler.postDelayed(startMainRunnable, splashDelaySeconds * 1000);
    }

    @Override
    public void onDestroy()
    {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Set after super; the runnable checks it when the delay runs out.
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reposts only after a pause, so the first onResume after onCreate adds no second post.
        if (isPaused) {
            handler.postDelayed(startMainRunnable, splashDelaySeconds * 1000);
            isPaused = false;
        }
    }
}

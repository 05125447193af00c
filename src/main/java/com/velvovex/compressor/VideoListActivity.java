/*
 * Hosts the video list screen: a two-page pager of all videos and compressed videos with custom
 * tab views, a popup menu for sharing, rating and the developer page, plus a banner and an
 * interstitial ad. onCreate loads the ads, stores the context and calls setupViews. setupViews
 * builds the pager only when both storage permissions are granted and otherwise requests them with
 * code 1. onRequestPermissionsResult answers that request by calling setupViews again or by
 * showing a dialog that asks once more. The back arrow and the system back key share a two-press
 * exit counter.
 */
package com.velvovex.compressor;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.b.k.g;
import b.b.k.h;
import b.k.a.j;
import b.k.a.r;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.tabs.TabLayout;

import app.strings.StringHelper;
import app.ui.VideoListTabListener;
import app.ui.fragments.AllVideosFragment;
import app.ui.fragments.CompressedVideosFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends h implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    public ImageView backButton, menuButton;
    public FrameLayout videoListView, allVideoView, compressVideoView;
    public TabLayout tabLayout;
    public AllVideosFragment allVideosFragment;
    public CompressedVideosFragment compressVideosFragment;
    public ViewPager viewPager;
    public TextView tabNameView;
    public View lineView;
    public Context context;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    /**
     * Requested together under request code 1; setupViews checks each entry, and
     * onRequestPermissionsResult receives one result per entry.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };
    public String tag=VideoListActivity.class.getName();
    /**
     * Stays -1 until setupViews reads the launching intent's "from" extra; a value of 1 opens on
     * the compressed-videos tab.
     */
    public int fromSource=-1;
    /**
     * Counts back presses within the current three-second window; see onBackPressed.
     */
    public int backPressCount=0;
    public boolean permissionsGranted=false;

    @Override
    public void onBackPressed() {
        // The first press shows a hint and schedules a reset to 0 after 3000 ms, and a second
        // press before then calls AppExit.exit(). For example, presses at 0 s and 1 s exit, while
        // presses at 0 s and 4 s show the hint twice. Presses past the second do nothing until the
        // reset runs.
        ++backPressCount;
        if(backPressCount==1)
        {
            Toast.makeText(context,"Press again to Exit.",Toast.LENGTH_LONG).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressCount=0;
                }
            },3000);
        }else if(backPressCount==2)
        {
            AppExit.exit();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code used by setupViews and the dialog, is handled. The flag
        // starts true, so an empty result array counts as granted, and setupViews then checks the
        // permissions again itself.
        if (requestCode == 1) {
            permissionsGranted = true;
            for (int grantResult : grantResults) {
                // On the first denied entry the method shows a dialog and returns, so setupViews
                // is not called; OK requests the same permissions again, and Cancel has no
                // listener.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    // Below API 23 no dialog is shown; the flag stays false and setupViews is
                    // skipped after the loop.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DialogInterface.OnClickListener permissionDialogListener =  new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(VideoListActivity.this.permissions, 1);
                                }
                            }
                        };
                        g.a_2 builder =  new g.a_2(this);
                        AlertController.b_2 params = builder.a;
                        params.h = "You need to allow access all the permissions";
                        params.i = "OK";
                        params.j = permissionDialogListener;
                        params.k = "Cancel";
                        params.l = null;
                        builder.a().show();
                        return;
                    }
                }
            }
            if (permissionsGranted) {
                setupViews();
            }

        }
    }

    public final void setupViews() {
        // Each permission's result from b.h.e.a_2.a is compared with PERMISSION_GRANTED; any
        // mismatch sends the method to the request branch instead of building the views.
        boolean allPermissionsGranted = true;
        for (String permission : permissions) {
            if (b.h.e.a_2.a(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED)
                allPermissionsGranted = false;
        }
        if (allPermissionsGranted) {
            // The app folder is created under the external storage root before the lists are
            // shown; mkdirs also creates any missing parent folders.
            String folderPath = Environment.getExternalStorageDirectory() + File.separator + context.getResources().getString(R.string.app_folder);
            if (!new File(folderPath).exists()) {
                new File(folderPath).mkdirs();
            }

            videoListView = findViewById(R.id.videolistview);
            backButton =  findViewById(R.id.backclick);
            menuButton =  findViewById(R.id.listmenu);
            allVideoView = findViewById(R.id.allvideoview);
            compressVideoView = findViewById(R.id.compressvideoview);
            backButton.setOnClickListener(this);
            menuButton.setOnClickListener(this);

            allVideosFragment=new AllVideosFragment();
            compressVideosFragment=new CompressedVideosFragment();

            viewPager=findViewById(R.id.viewpager);
            // fragments and pageTitles are filled in step, so page 0 is the all-videos fragment
            // and page 1 the compressed one; the tab loop below relies on that order for its
            // labels.
            VideoPagerAdapter videoPagerAdapter=new VideoPagerAdapter(l());
            videoPagerAdapter.fragments.add(allVideosFragment);
            videoPagerAdapter.pageTitles.add(0);
            videoPagerAdapter.fragments.add(compressVideosFragment);
            videoPagerAdapter.pageTitles.add(1);
            viewPager.setAdapter(videoPagerAdapter);
            tabLayout=findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setSelectedTabIndicatorHeight(0);
            final int totalTabs = tabLayout.getTabCount();
            viewPager.setSaveFromParentEnabled(false);

            // Each tab gets an inflated tab_view: index 0 starts with the accent background and a
            // visible line, while other indexes get white text with the line hidden, matching page
            // 0 being selected first.
            for (int i = 0; i < totalTabs; i++) {

                TabLayout.g tab=tabLayout. g(i);
                // The tab layout's first child is read as the strip holding one child view per
                // tab, so index i there is the same tab as g(i).
                ViewGroup vg = (ViewGroup)tabLayout.getChildAt(0);
                View tabView=vg.getChildAt(i);
                tabView.requestLayout();
                View view = LayoutInflater.from(context).inflate(R.layout.tab_view, null);
                tabNameView=view.findViewById(R.id.tabname);
                lineView=view.findViewById(R.id.lineview);
                Resources res = getResources();
                if (i == 0) {
                    tabNameView.setText(res.getString(R.string.allvideo));
                    tabNameView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                    tabNameView.setTextColor(getResources().getColor(R.color.white));
                    lineView.setVisibility(View.VISIBLE);
                } else {
                    tabNameView.setText(res.getString(R.string.compressvideo));
                    tabNameView.setTextColor(getResources().getColor(R.color.white));
                    lineView.setVisibility(View.GONE);
                }
                tab.e=view;
                tab.c();
            }
            VideoListTabListener tabListener = new VideoListTabListener(VideoListActivity.this);
            // The contains check stops an equal listener from being added twice when setupViews
            // runs again after a permission result.
            if (!tabLayout.F.contains(tabListener)) {
                tabLayout.F.add(tabListener);
            }
            // The launching intent must carry extras; a "from" value of 1 switches to the second
            // tab, and any other value stays on the first.
            fromSource=getIntent().getExtras().getInt("from");
            if(fromSource==1)
            {
                tabLayout.g(1).a();
            }

        }else {
            // Below API 23 nothing is requested, so the views stay unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The back arrow follows the same two-press exit rule as the system back key.
        if(id==R.id.backclick){
            onBackPressed();
        }else if(id==R.id.listmenu){
            showPopup(menuButton);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        /*Banner Ad*/
        bannerAd = new AdView(VideoListActivity.this, getResources().getString(R.string.full_ad_unit_id), AdSize.BANNER_HEIGHT_50);
       /*Banner Ad*/
        LinearLayout adContainer = findViewById(R.id.adsview);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

/*Interstitial ad*/
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.full_ad_unit_id));

        // Every callback in this listener is empty, so load, display and error events lead to no
        // action here.
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        interstitialAd.loadAd();

/*Interstitial ad*/

        context = VideoListActivity.this;
        // context must be assigned before this call because setupViews uses it for resources and
        // layout inflation.
        setupViews();


    }

    @Override
    public void onDestroy() {
        // Both ads are released before the base class tears the activity down.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_invite:
                // Any failure while building or starting the share chooser is caught and dropped,
                // so the menu stays usable.
                try {
                    final String appName = context.getString(R.string.app_name);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Download" + appName + "- https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share Application"));
                } catch (Exception e) {
                }
                break;
            case R.id.action_rate:
                final String appPackageName = getPackageName();
                try {
                    // Opens this package's page in a store app through the market scheme; the
                    // catch handles devices with no app for that scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.newBuilder("market://details?id=").append(appPackageName).toString())));
                } catch (ActivityNotFoundException e) {
                    // No store app: the same page opens on the web.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.action_moreby:
                String developerId=context.getString(R.string.developer_id);
                // The developer id comes from a string resource and is appended unencoded to the
                // store's developer page address.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId)));
                break;

        }
        // Returns false for every item, including the three handled ones.
        return false;
    }


    /**
     * This activity is the item listener, so choices from the popup go to onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popupMenu=new PopupMenu(this,v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.menu_items, popupMenu.getMenu());
        popupMenu.show();
    }

    /**
     * Pager adapter that serves the fragments list by position; pageTitles receives 0 and 1
     * alongside the two fragments.
     */
    public class VideoPagerAdapter extends r {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<Integer> pageTitles = new ArrayList<>();

        public VideoPagerAdapter(j fm) {
            super(fm);
        }

        @Override
        public int c() {
            // The page count is the size of fragments, which is two after setupViews.
            return fragments.size();
        }

        @Override
        public Fragment g(int position) {
            // Returns the instance stored at that position rather than creating a new fragment
            // each time.
            return fragments.get(position);
        }

        @Override
        public void e(ViewGroup container, int position, Object object) {
            // Calls through to the base class first, then logs the position under the activity's
            // tag.
            super.e(container, position, object);
            Log.d(tag, " inside  of setprimeray item"+position);
        }

    }
}

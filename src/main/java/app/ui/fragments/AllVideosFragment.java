/*
 * Shows every video the device's media store knows about, grouped by the day each file was last
 * modified. onCreateView inflates the layout, starts loading an interstitial ad and launches
 * AllVideosLoadTask. The task queries the media store on a background thread and fills
 * videosByDate. Its onPostExecute then hands that map to a DateGroupAdapter or shows the empty
 * view. AllVideosItemListener reads context and interstitialAd from this fragment, and both are
 * assigned in onCreateView before the list can exist.
 */
package app.ui.fragments;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.velvovex.compressor.R;

import compressor.ui.adapters.DateGroupAdapter;
import compressor.ui.adapters.VideoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AllVideosFragment extends Fragment {
    public RecyclerView recyclerView;
    public DateGroupAdapter adapter;

    public ProgressBar progressBar;
    public TextView emptyView;

    public ArrayList<File> videoFiles = new ArrayList<>();
    /**
     * Keys are days written as yyyyMMdd, so each is an eight-digit number whose numeric order
     * matches calendar order, and the TreeMap iterates days oldest first.
     */
    public Map<Long, ArrayList<VideoItem>> videosByDate = new TreeMap<>();
    /**
     * Taken from the inflated view and used for the media store query, for the adapter and by the
     * listener to build intents.
     */
    public Context context;
    /**
     * Created and loaded once per created view; the listener shows it only if loading has finished
     * by the time a preview is opened.
     */
    public InterstitialAd interstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.allvideofile_fragment, container, false);
        context = view.getContext();

        // The listener callbacks are all empty, so a failed or finished load is observed only
        // through isAdLoaded in AllVideosItemListener.
        interstitialAd=new InterstitialAd(getActivity(),getResources().getString(R.string.full_ad_unit_id));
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
        progressBar=view.findViewById(R.id.allfileprogressbar);
        recyclerView =  view.findViewById(R.id.allvideolist);
        emptyView =  view.findViewById(R.id.noallvideofile);
        // Started only after the three views are looked up, because onPreExecute touches
        // recyclerView and progressBar straight away.
        new AllVideosLoadTask().execute();

        return view;
    }

    public class AllVideosLoadTask extends AsyncTask<String,Void,Void>{
        @Override
        public void onPreExecute() {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            // Fresh collections on every run, so a remade view never repeats entries from a
            // previous scan.
            videoFiles=new ArrayList<>();
            videosByDate=new TreeMap<>();
            searchAllVideos(Environment.getExternalStorageDirectory(),videoFiles);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {

            // Tests the raw query results; every file in videoFiles was also put into exactly one
            // day bucket, so a non-empty list means a non-empty map.
            if (videoFiles.size()>0){
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Passes 0 as the third argument, where the compressed list passes 1.
                adapter = new DateGroupAdapter(context, videosByDate, 0);
                adapter.onItemClickListener = new AllVideosItemListener(AllVideosFragment.this);
                recyclerView.setAdapter(adapter);

                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);

            }else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }

            super.onPostExecute(aVoid);
        }
    }


    /**
     * Runs on the background thread. It reads each video's file path from the DATA column, appends
     * one File per row, then buckets the files by modification day into videosByDate.
     */
    private void searchAllVideos(File rootDir,ArrayList<File> videoFiles) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.VideoColumns.DATA
        };

        // A null selection and sort order return every row in the provider's default order; a null
        // cursor leaves the list empty, so the grouping loop does nothing and the empty view is
        // shown.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 0 is DATA, the only column in the projection.
                videoFiles.add(new File(cursor.getString(0)));
            }
            cursor.close();
        }

        // group the videos by their modification day (yyyyMMdd)
        for (int i = 0; i < videoFiles.size(); i++) {
            File videoFile = new File(videoFiles.get(i).getAbsolutePath());
            // Formatting uses the default time zone and yields 14 digits; a file changed at
            // 14:05:09 gives the day digits followed by 140509, and substring(0, 8) keeps just the
            // day. A file that no longer exists reports lastModified 0, so it falls under the
            // epoch's day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String date = sdf.format(videoFile.lastModified());
            Long dateLong = Long.parseLong(date.substring(0, 8));

            // Get-or-create of the day bucket, so files from the same day share one list in query
            // order.
            ArrayList<VideoItem> videolist = videosByDate.get(dateLong);
            if (videolist == null) {
                videolist = new ArrayList<>();
                videosByDate.put(dateLong, videolist);
            }


            // The item keeps the full 14-digit stamp, not just the day key, along with the
            // absolute path.
            VideoItem videoItem = new VideoItem(sdf.format(videoFile.lastModified()), videoFile.getAbsolutePath());
            videolist.add(videoItem);
        }

    }
}

/*
 * Lists the .mp4 files under the app's own folder on external storage, grouped by the day each was
 * last modified. onCreateView builds folderPath and runs CompressedVideosLoadTask. The task walks
 * the folder recursively with collectVideos, then buckets the results into videosByDate on the
 * same thread. Its onPostExecute shows a DateGroupAdapter or the empty view.
 * CompressedVideosItemListener reads context from this fragment to start screens.
 */
package app.ui.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovex.compressor.R;

import compressor.ui.adapters.DateGroupAdapter;
import compressor.ui.adapters.VideoItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class CompressedVideosFragment extends Fragment {

    public RecyclerView recyclerView;

    public ProgressBar progressBar;
    public TextView emptyView;

    public ArrayList<File> videoFiles = new ArrayList<>();
    public String folderPath;
    public Context context;
    public DateGroupAdapter adapter;
    /**
     * Keyed by eight-digit yyyyMMdd day numbers, so the TreeMap iterates days oldest first.
     */
    public Map<Long, ArrayList<VideoItem>> videosByDate = new TreeMap<>();

    public CompressedVideosFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_compress_video, container, false);
        context = view.getContext();
        progressBar=view.findViewById(R.id.compressedfileprogressbar);
        recyclerView =  view.findViewById(R.id.compressedvideolist);
        emptyView =  view.findViewById(R.id.nocompressedfile);

        // Set before the task starts, because doInBackground reads it.
        folderPath = Environment.getExternalStorageDirectory()+ File.separator+context.getResources().getString(R.string.app_folder);
        new CompressedVideosLoadTask().execute();
        return view;
    }


    public class CompressedVideosLoadTask extends AsyncTask<String,Void,Void>{
        @Override
        public void onPreExecute() {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            // New collections on each run, so a remade view never repeats entries from a previous
            // scan.
            videoFiles=new ArrayList<>();
            videosByDate=new TreeMap<>();
            // If the folder is missing or unreadable, the list stays empty and onPostExecute shows
            // the empty view.
            collectVideos(new File(folderPath),videoFiles);


            // group the videos by their modification day (yyyyMMdd)
            for (int i = 0; i < videoFiles.size(); i++) {
                File videoFile = new File(videoFiles.get(i).getAbsolutePath());
                // The 14-digit stamp uses the default time zone; the first eight digits become the
                // day key and the full stamp goes into the VideoItem.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String date = sdf.format(videoFile.lastModified());
                Long dateLong = Long.parseLong(date.substring(0, 8));

                // Files arrive in descending path order, so within each day bucket the items keep
                // that descending order.
                ArrayList<VideoItem> videolist = videosByDate.get(dateLong);
                if (videolist == null) {
                    videolist = new ArrayList<>();
                    videosByDate.put(dateLong, videolist);
                }

                VideoItem videoItem = new VideoItem(sdf.format(videoFile.lastModified()), videoFile.getAbsolutePath());
                videolist.add(videoItem);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            if (videoFiles.size()>0){


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

                recyclerView.setLayoutManager(linearLayoutManager);
                // Passes 1 as the third argument, where the all-videos list passes 0.
                adapter = new DateGroupAdapter(context, videosByDate, 1);
                adapter.onItemClickListener = new CompressedVideosItemListener(CompressedVideosFragment.this);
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
     * Depth-first walk that appends every file whose name ends in .mp4 to the shared list;
     * recursion depth equals folder nesting depth.
     */
    public void collectVideos(File file, ArrayList<File> videoFiles) {
        File[] files = file.listFiles();
        // folder missing or unreadable
        if (files == null) {
            return;
        }

        //traversing the directory entries
        for (File f : files) {
            //checking if directory or file
            if (f.isDirectory()) {        //if directory
                // Reuses the same list, so files from every subfolder end up in one flat list.
                collectVideos(f, videoFiles);   //recursive call to function for getting internal directories
            } else {
                // Matches the name's extension in any case, so "clip.MP4" is kept but
                // "clip.mp4.tmp" is not.
                if (f.getName().toLowerCase().endsWith(".mp4")) //if mp4 file
                {       //adding files to list
                    videoFiles.add(f);
                }
            }
        }
        //sorting by path, descending
        Collections.sort(videoFiles, Collections.reverseOrder());
    }
}

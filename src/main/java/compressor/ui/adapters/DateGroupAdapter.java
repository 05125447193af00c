/*
 * Outer list adapter that shows one card per date key, each holding a two-column grid driven by a
 * new VideoThumbAdapter built from that date's videos. The constructor copies the date keys once
 * into a reversed list that maps row positions to keys. The item count comes from the map itself,
 * so the map and that list must keep the same keys. The click listener and mode are handed to
 * every inner adapter at bind time.
 */
package compressor.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videos.callback.VideoActionListener;

import com.velvovex.compressor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class DateGroupAdapter extends RecyclerView.d_2<RecyclerView.z> {

    public int mode;
    /**
     * Replaced on every bind, so it refers to the inner adapter of the row bound most recently.
     */
    public VideoThumbAdapter videoAdapter; // adapter to render all video items inside cardview
    public Context context;
    public Map<Long, ArrayList<VideoItem>> groups; // keyMap will contain date and value will contain list of videos
    /**
     * The constructor does not set this. Assign it before rows bind, since each inner adapter
     * copies the value current at that moment.
     */
    public VideoActionListener onItemClickListener;
    public ArrayList<Long> dates = new ArrayList<>();

    public DateGroupAdapter(Context context, Map<Long, ArrayList<VideoItem>> groups, int mode) {
        this.context = context;
        this.groups = groups;
        this.mode = mode;
        for (Long key : groups.keySet()) {
            dates.add(key);
        }
        // Reverses the map's iteration order, so a map iterated in ascending key order gives
        // newest-first rows.
        Collections.reverse(dates);
    }

    @Override
    public int a() {
        return groups.size();
    }

    // bind the video items of each date
    @Override
    public void c(final RecyclerView.z holder, final int position) {
        String date = dates.get(position).toString();
        int len = date.length();
        // yyyyMMdd shows as dd/MM/yyyy.
        ((DateViewHolder) holder).dateText.setText(date.substring(len - 2) + "/" + date.substring(len - 4, len - 2) + "/" + date.substring(0, len - 4));

        ArrayList<VideoItem> entry = groups.get(this.dates.get(position));
        videoAdapter = new VideoThumbAdapter(this.context, entry, this.onItemClickListener, this.mode);
        ((DateViewHolder) holder).imageList.setAdapter(videoAdapter);
    }

    @Override
    public RecyclerView.z d(ViewGroup viewGroup, int viewType) {
        return new DateViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_layout, viewGroup, false));
    }

    // hold cardview view items and its recyclerview for videos
    public class DateViewHolder extends RecyclerView.z {

        public RecyclerView imageList;
        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date);
            imageList = itemView.findViewById(R.id.imagerecyclerview);
            imageList.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }
}

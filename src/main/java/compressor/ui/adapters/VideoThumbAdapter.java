/*
 * Inner grid adapter that binds each VideoItem to a card. The card shows the file's size, a
 * thumbnail loaded through the d.b.a request builder, and a progress bar that is hidden once
 * loading succeeds or fails. A tap on the thumbnail sends the item's position, a file URI for its
 * path and the adapter's mode to the VideoActionListener given at construction. The list passed in
 * is stored as is, so a() and each bind read whatever it holds at that moment.
 */
package compressor.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.videos.callback.VideoActionListener;

import com.velvovex.compressor.R;

import d.b.a.h;
import d.b.a.i;
import d.b.a.m.m.r;
import d.b.a.q.d_2;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoThumbAdapter extends RecyclerView.d_2<RecyclerView.z> {

    public Context context;
    public ArrayList<VideoItem> videos;
    public VideoActionListener listener;
    /**
     * Overwritten on each bind, so it holds the URI of the item bound last. The click handler
     * builds its own URI instead of reading this field.
     */
    public Uri currentUri;
    public int mode;

    public VideoThumbAdapter(Context context, ArrayList<VideoItem> videos, VideoActionListener listener, int mode) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public int a() {
        return videos.size();
    }

    @Override
    public RecyclerView.z d(ViewGroup viewGroup, int viewType) {
        return new VideoThumbHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.carditemview, viewGroup, false));
    }

    // bind video item with its size and thumbnail and set its click listener
    @Override
    public void c(final RecyclerView.z holder, final int position) {
        currentUri = Uri.fromFile(new File(videos.get(position).path));

        // readable file size, e.g. "1.5 MB"
        long length = new File(currentUri.getPath()).length();
        String size;
        // File.length gives 0 for a missing file, which lands here and shows "0" with no unit.
        if (length <= 0) {
            size = "0";
        } else {
            // The five units cover digitGroups 0 to 4, so lengths below 1024^5 bytes.
            String[] units = {"B", "KB", "MB", "GB", "TB"};
            // digitGroups is the floor of log base 1024 of length. For 1,572,864 bytes, 6.197 /
            // 3.010 = 2.06, so 2 and MB. Then 1,572,864 / 1024^2 = 1.5, which prints as "1.5 MB".
            int digitGroups = (int) (Math.log10(length) / Math.log10(1024.0));
            // The pattern keeps at most one decimal and groups thousands with the default locale's
            // separators. For example, 1023 bytes falls in group 0 and prints as "1,023 B".
            size = new DecimalFormat("#,##0.#").format(length / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
        }
        ((VideoThumbHolder) holder).sizeText.setText(size);

        i requestManager = d.b.a.c_2.d(this.context);
        h requestBuilder = new h(requestManager.a, requestManager, Drawable.class, requestManager.b_4);
        requestBuilder.G = currentUri;
        requestBuilder.K = true;
        requestBuilder.I = 0.1f;

        // remove progressbar once the thumbnail is loaded or has failed
        d_2 requestListener = new d_2() {
            @Override
            public boolean a(Object resource, Object model, d.b.a.q.i.h target, d.b.a.m.a_2 dataSource, boolean isFirstResource) {
                ((VideoThumbHolder) holder).progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean b(r e, Object model, d.b.a.q.i.h target, boolean isFirstResource) {
                ((VideoThumbHolder) holder).progressBar.setVisibility(View.GONE);
                return false;
            }
        };
        // The list is assigned to the builder before the listener is added. Both refer to the same
        // object, so the builder still sees the listener.
        ArrayList listeners = new ArrayList();
        requestBuilder.H = listeners;
        listeners.add(requestListener);

        // set thumbnail over imageview
        requestBuilder.v(((VideoThumbHolder) holder).thumbnail);

        // pass the clicked video to the listener
        ((VideoThumbHolder) holder).thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if(listener != null) {
                    // position is the value captured when this row was bound.
                    listener.openVideo(position, Uri.fromFile(new File(videos.get(position).path)), mode);
                }
            }
        });
    }
    // holds views
    public class VideoThumbHolder extends RecyclerView.z {

        public ImageView thumbnail;
        public TextView sizeText;
        public TextView durationText;
        public ProgressBar progressBar;

        public VideoThumbHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image);
            progressBar = itemView.findViewById(R.id.progressbar);
            sizeText = itemView.findViewById(R.id.videosize);
            durationText = itemView.findViewById(R.id.videoduration);
        }
    }
}

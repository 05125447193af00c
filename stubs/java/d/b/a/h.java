// Stand-in for the image-loading library's request builder: loads a drawable id or a video frame into an ImageView.
package d.b.a;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

public class h {

    public Context B;
    public Object G;
    public boolean K;
    public float I;
    public List H;
    public d.b.a.q.e options;

    public h(c_2 glide, i manager, Class<?> resourceClass, Context context) {
        this.B = context;
    }

    /**
     * Replaces any earlier options where the library merges them, and the signature is never read.
     */
    public h a(d.b.a.q.e options) {
        this.options = options;
        return this;
    }

    // Loads synchronously on the calling thread, then tells the listeners in H.
    public d.b.a.q.i.h v(ImageView view) {
        d.b.a.q.i.h target = new d.b.a.q.i.h(view);
        Object model = G;
        String failure = null;
        if (model == null) {
            failure = "Model is null";
        } else if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else {
            String path = null;
            if (model instanceof Uri) {
                path = ((Uri) model).getPath();
            } else if (model instanceof File) {
                path = ((File) model).getPath();
            } else if (model instanceof String) {
                path = (String) model;
            }
            if (path == null) {
                failure = "Unsupported model: " + model;
            } else {
                // A path is read only as a video frame, so a still image file fails here.
                failure = loadFrame(path, view);
            }
        }
        if (H != null) {
            for (Object o : H) {
                d.b.a.q.d_2 listener = (d.b.a.q.d_2) o;
                if (failure == null) {
                    // Return values are ignored and the view is already set, whereas in the
                    // library a listener returning true stops the target from being set.
                    listener.a(view.getDrawable(), model, target, d.b.a.m.a_2.LOCAL, true);
                } else {
                    listener.b(new d.b.a.m.m.r(failure), model, target, true);
                }
            }
        }
        return target;
    }

    // Returns null on success, else the failure message.
    private static String loadFrame(String path, ImageView view) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null) {
                return "No frame in " + path;
            }
            view.setImageBitmap(frame);
            return null;
        } catch (Exception e) {
            return "Cannot read " + path + ": " + e;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}

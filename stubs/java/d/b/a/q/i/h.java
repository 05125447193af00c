// Stand-in for the image-loading library's view target: wraps the ImageView a load goes into.
package d.b.a.q.i;

import android.widget.ImageView;

public class h {

    public final ImageView view;

    public h(ImageView view) {
        this.view = view;
    }
}

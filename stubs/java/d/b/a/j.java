// Stand-in for the image-loading library's request manager retriever: gives a request manager for an activity.
package d.b.a;

import android.app.Activity;

public class j {

    public final c_2 loader;

    public j(c_2 loader) {
        this.loader = loader;
    }

    public i b(Activity activity) {
        return new i(loader, activity);
    }
}

// Stand-in for the image-loading library's request manager: ties the loader to a context.
package d.b.a;

import android.content.Context;

public class i {

    public c_2 a;
    public Context b_4;

    public i(c_2 loader, Context context) {
        this.a = loader;
        this.b_4 = context;
    }
}

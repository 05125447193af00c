// Stand-in for the image-loading library's loader: one shared instance, handing out request managers.
package d.b.a;

import android.content.Context;

public class c_2 {

    private static c_2 shared;

    public final j g = new j(this);

    public static synchronized c_2 b(Context context) {
        if (shared == null) {
            shared = new c_2();
        }
        return shared;
    }

    public static i d(Context context) {
        return new i(b(context), context);
    }
}

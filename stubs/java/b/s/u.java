// Stand-in for the support utility class: null check, error logging and player creation.
package b.s;

import android.content.Context;
import android.util.Log;

import d.d.b.a.e1.d_2;
import d.d.b.a.s0;

public class u {
    public static <T> T n(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void h2(String message, Throwable cause) {
        Log.e("u", message, cause);
    }

    public static s0 d0(Context context, d_2 trackSelector) {
        return new s0();
    }
}

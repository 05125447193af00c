// Stand-in for the AndroidX fragment manager: only holds its activity.
package b.k.a;

import android.app.Activity;

public class j {
    public final Activity a;

    public j(Activity activity) {
        a = activity;
    }
}

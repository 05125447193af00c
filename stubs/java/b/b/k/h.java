// Stand-in for the AndroidX AppCompat activity base: a framework Activity with its own fragment manager.
package b.b.k;

import android.app.Activity;

import b.k.a.j;

public class h extends Activity {
    private j fragmentManager;

    /** This activity's fragment manager, created on first call. */
    public j l() {
        if (fragmentManager == null) {
            fragmentManager = new j(this);
        }
        return fragmentManager;
    }
}

// Stand-in for the AndroidX ContextCompat permission check.
package b.h.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /** 0 (PERMISSION_GRANTED) when this process holds the permission, else -1. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

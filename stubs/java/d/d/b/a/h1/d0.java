// Stand-in for the media player library's utility class: only the user-agent builder.
package d.d.b.a.h1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class d0 {
    // e.g. "mediaPlayerSample/1.0 (Linux;Android 15)"
    public static String L(Context context, String appName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return appName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}

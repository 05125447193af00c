// Stand-in for the image-loading library's app-version signature: a key from the package's version code.
package d.b.a.r;

import android.content.Context;
import android.content.pm.PackageManager;

import d.b.a.m.f;

public class a_2 {

    public static f a(Context context) {
        String name = context.getPackageName();
        try {
            long version = context.getPackageManager().getPackageInfo(name, 0).getLongVersionCode();
            return new f(name + ":" + version);
        } catch (PackageManager.NameNotFoundException e) {
            return new f(name + ":unknown");
        }
    }
}

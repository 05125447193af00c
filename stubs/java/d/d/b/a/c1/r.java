// Stand-in for the media player library's media source: keeps only the Uri.
package d.d.b.a.c1;

import android.net.Uri;

import d.d.b.a.g1.k;
import d.d.b.a.g1.u;
import d.d.b.a.y0.e;

public class r {
    public final Uri a;

    public r(Uri uri, k.a_2 dataSourceFactory, e extractorsFactory, u loadErrorPolicy,
            String customCacheKey, int checkInterval, Object tag, Object extra) {
        a = uri;
    }
}

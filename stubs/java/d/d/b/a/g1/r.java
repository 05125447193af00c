// Stand-in for the media player library's default data source factory.
package d.d.b.a.g1;

import android.content.Context;

public class r implements k.a_2 {
    public r(Context context, String userAgent, h0 listener) {
    }
}

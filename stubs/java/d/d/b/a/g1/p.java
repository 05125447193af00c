// Stand-in for the media player library's default bandwidth meter.
package d.d.b.a.g1;

import android.content.Context;
import android.util.SparseArray;

public class p implements f, h0 {
    public p(Context context, SparseArray<Long> initialEstimates, int slidingWindowMaxWeight,
            d.d.b.a.h1.f clock, boolean resetOnNetworkChange) {
    }
}

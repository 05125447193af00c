// Stand-in for the media player library's adaptive track selection factory holder.
package d.d.b.a.e1;

import d.d.b.a.g1.f;

public class b_2 {
    public static class d_2 {
        public d_2(f bandwidthMeter) {
        }
    }
}

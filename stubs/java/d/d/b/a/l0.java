// Stand-in for the media player library's player interface: only its event listener base.
package d.d.b.a;

import d.d.b.a.c1.e0;
import d.d.b.a.e1.k;

public class l0 {
    public abstract static class a_2 {
        public void t(e0 trackGroups, k trackSelections) {
        }

        // states: 1 idle, 2 buffering, 3 ready, 4 ended
        public void e(boolean playWhenReady, int state) {
        }
    }
}

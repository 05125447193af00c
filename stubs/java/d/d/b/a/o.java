// Stand-in for the media player library's listener holder.
package d.d.b.a;

public class o {
    public static class a_2 {
        public final l0.a_2 a;

        public a_2(l0.a_2 listener) {
            a = listener;
        }
    }
}

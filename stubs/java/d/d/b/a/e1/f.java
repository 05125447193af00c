// Stand-in for the media player library's mapping track selector: only its mapped track info type.
package d.d.b.a.e1;

public class f {
    public static class a_2 {
    }
}

// Stand-in for the media player library's track selector.
package d.d.b.a.e1;

public class d_2 {
    public d_2(b_2.d_2 selectionFactory) {
    }
}

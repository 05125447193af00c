// Stand-in for the media player library's track selector.
package d.d.b.a.e1;

public class d_2 {
    // Mapped track info; stays null in this stand-in.
    public f.a_2 b;

    public d_2(b_2.d_2 selectionFactory) {
    }
}

// Stand-in for the media player library's track selection array.
package d.d.b.a.e1;

public class k {
}

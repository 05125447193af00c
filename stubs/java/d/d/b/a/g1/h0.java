// Stand-in for the media player library's transfer listener interface.
package d.d.b.a.g1;

public interface h0 {
}

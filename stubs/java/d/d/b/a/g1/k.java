// Stand-in for the media player library's data source interface: only its factory interface.
package d.d.b.a.g1;

public interface k {
    interface a_2 {
    }
}

// Stand-in for the media player library's bandwidth meter interface.
package d.d.b.a.g1;

public interface f {
}

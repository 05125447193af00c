// Stand-in for the media player library's default extractors factory.
package d.d.b.a.y0;

public class e {
}

// Stand-in for the media player library's track group array.
package d.d.b.a.c1;

public class e0 {
}

// Stand-in for the media player library's clock type.
package d.d.b.a.h1;

public class f {
    public static final f a = new f();
}

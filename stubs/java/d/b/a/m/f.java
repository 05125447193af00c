// Stand-in for the image-loading library's signature key.
package d.b.a.m;

public class f {

    public final String key;

    public f(String key) {
        this.key = key;
    }
}

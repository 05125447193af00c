// Stand-in for the image-loading library's load-failure exception.
package d.b.a.m.m;

public class r extends Exception {

    public r(String message) {
        super(message);
    }
}

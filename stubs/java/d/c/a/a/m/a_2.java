// Stand-in for the FFmpeg wrapper's "command already running" checked exception.
package d.c.a.a.m;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}

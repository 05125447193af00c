// Stand-in for the FFmpeg wrapper's load callbacks: d() = ffmpeg not available, f() = loaded.
package d.c.a.a;

public abstract class i {
    public void d() {
    }

    public void f() {
    }
}

// Stand-in for the FFmpeg wrapper's run callbacks: start, each output line, failure, finish, success.
package d.c.a.a;

public abstract class c_2 {
    public void onStart() {
    }

    public void a(String line) {
    }

    public void c(String output) {
    }

    public void b() {
    }

    public void e(String output) {
    }
}

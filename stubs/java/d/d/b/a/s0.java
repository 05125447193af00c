// Stand-in for the media player library's player: keeps play-when-ready, state and a clock-driven position; renders nothing.
package d.d.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import d.d.b.a.c1.r;

public class s0 {
    public final u c = new u();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int state = 1;
    private long basePosition;
    private long startedAt = -1;
    private boolean released;

    // Reports buffering (2) then ready (3) to the listeners, each posted on the main looper.
    public void g(r source, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            basePosition = 0;
        }
        setState(2);
        mainHandler.post(() -> report(2));
        mainHandler.post(() -> {
            if (!released) {
                setState(3);
                report(3);
            }
        });
    }

    // Sets play-when-ready; does not report to the listeners.
    public void W(boolean playWhenReady) {
        basePosition = t0();
        this.playWhenReady = playWhenReady;
        restartClock();
    }

    public boolean c0() {
        return playWhenReady;
    }

    // Position in ms; moves with SystemClock.uptimeMillis() while ready and play-when-ready.
    public long t0() {
        if (startedAt < 0) {
            return basePosition;
        }
        return basePosition + SystemClock.uptimeMillis() - startedAt;
    }

    // Seeks to the position in ms; does not report to the listeners.
    public void d(long position) {
        basePosition = Math.max(0, position);
        restartClock();
    }

    public void b0(int window, long position) {
        d(position);
    }

    public void o() {
    }

    // Stops and drops the listeners; events still queued are not delivered.
    public void h() {
        basePosition = t0();
        released = true;
        state = 1;
        startedAt = -1;
        c.h.clear();
    }

    private void setState(int newState) {
        basePosition = t0();
        state = newState;
        restartClock();
    }

    private void restartClock() {
        startedAt = playWhenReady && state == 3 && !released ? SystemClock.uptimeMillis() : -1;
    }

    private void report(int reportedState) {
        for (o.a_2 holder : c.h) {
            holder.a.e(playWhenReady, reportedState);
        }
    }
}

// Stand-in for the FFmpeg wrapper: runs the system "ffmpeg" off the main thread, reports on the main thread.
package d.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class d_2 {
    public static d_2 e;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean running;

    /**
     * The context is ignored.
     */
    public d_2(Context context) {
    }

    public void b(i handler) {
        new Thread(() -> {
            boolean ok;
            try {
                // Only checks that an ffmpeg on the system path exits with 0 for -version, where
                // the library installs its own bundled binary.
                Process p = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
                p.getInputStream().transferTo(OutputStream.nullOutputStream());
                ok = p.waitFor() == 0;
            } catch (IOException | InterruptedException ex) {
                ok = false;
            }
            boolean loaded = ok;
            main.post(() -> {
                if (loaded) {
                    handler.f();
                } else {
                    handler.d();
                }
            });
        }).start();
    }

    public void a(String[] args, c_2 handler) throws d.c.a.a.m.a_2 {
        synchronized (this) {
            if (running) {
                throw new d.c.a.a.m.a_2("ffmpeg command is already running");
            }
            running = true;
        }
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(args));
        main.post(handler::onStart);
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok;
            try {
                Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        String text = line;
                        main.post(() -> handler.a(text));
                    }
                }
                ok = p.waitFor() == 0;
            } catch (IOException | InterruptedException ex) {
                output.append(ex.getMessage());
                ok = false;
            }
            synchronized (this) {
                running = false;
            }
            String result = output.toString();
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    handler.e(result);
                } else {
                    handler.c(result);
                }
                handler.b();
            });
        }).start();
    }
}

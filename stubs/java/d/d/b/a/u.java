// Stand-in for the media player library's player internals: holds the registered event listeners.
package d.d.b.a;

import java.util.concurrent.CopyOnWriteArrayList;

public class u {
    public final CopyOnWriteArrayList<o.a_2> h = new CopyOnWriteArrayList<>();
}

// Stand-in for the image-loading library's request listener: told when a load succeeds or fails.
package d.b.a.q;

import d.b.a.m.a_2;
import d.b.a.m.m.r;

public interface d_2 {

    boolean a(Object resource, Object model, d.b.a.q.i.h target, a_2 dataSource, boolean isFirstResource);

    boolean b(r e, Object model, d.b.a.q.i.h target, boolean isFirstResource);
}

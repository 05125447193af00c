// Stand-in for the AndroidX versioned-parcel base: holds the reflection caches and declares the field cursor operations.
package b.u;

import java.lang.reflect.Method;

public abstract class a_2 {
    public final b.f.a_2<String, Method> a;
    public final b.f.a_2<String, Method> b;
    public final b.f.a_2<String, Class> c;

    public a_2(b.f.a_2<String, Method> a, b.f.a_2<String, Method> b, b.f.a_2<String, Class> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public abstract void a();

    public abstract a_2 b();

    public abstract boolean h(int field);

    public abstract void l(int field);
}

// Stand-in for the AndroidX versioned-parcel base: holds the reflection caches and declares the field cursor operations.
package b.u;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public abstract class a_2 {
    public final ArrayMap<String, Method> a;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a_2(ArrayMap<String, Method> a, ArrayMap<String, Method> b, ArrayMap<String, Class> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public abstract void a();

    public abstract a_2 b();

    public abstract boolean h(int field);

    public abstract void l(int field);
}

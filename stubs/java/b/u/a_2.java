// Stand-in for the AndroidX versioned-parcel base: holds the reflection caches and declares the field cursor operations.
package b.u;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public abstract class a_2 {
    public final ArrayMap<String, Method> firstMethodMap;
    public final ArrayMap<String, Method> secondMethodMap;
    public final ArrayMap<String, Class> classMap;

    public a_2(ArrayMap<String, Method> firstMethodMap, ArrayMap<String, Method> secondMethodMap, ArrayMap<String, Class> classMap) {
        this.firstMethodMap = firstMethodMap;
        this.secondMethodMap = secondMethodMap;
        this.classMap = classMap;
    }

    public abstract void a();

    public abstract a_2 b();

    public abstract boolean h(int field);

    public abstract void l(int field);
}

/*
 * Abstract base whose subclasses implement callbacks taking a ViewGroup, some with a position and
 * an item, plus a count and a restore from a Parcelable; each instance owns one DataSetObservable
 * for its observers.
 */
package b.v.a;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.ViewGroup;

public abstract class a_2 {
    public final DataSetObservable a = new DataSetObservable();

    public abstract void a(ViewGroup viewGroup, int position, Object item);

    public abstract void b(ViewGroup viewGroup);

    public abstract int c();

    public abstract void d(Parcelable parcelable, ClassLoader classLoader);

    public abstract void e(ViewGroup viewGroup, int position, Object item);

    public abstract void f(ViewGroup viewGroup);
}

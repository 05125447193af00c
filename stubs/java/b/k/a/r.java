// Stand-in for the AndroidX fragment pager adapter: each page is a Fragment whose view is made once.
package b.k.a;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public abstract class r extends b.v.a.a_2 {
    private final j fragmentManager;
    private final Map<Fragment, View> views = new HashMap<>();

    public r(j fm) {
        fragmentManager = fm;
    }

    /** The page's Fragment. */
    public abstract Fragment g(int position);

    /**
     * Called by the pager: returns the page's Fragment, attaching it and making its view on the
     * first call, and puts that view in the container if it is not there.
     */
    public Fragment instantiate(ViewGroup container, int position) {
        Fragment fragment = g(position);
        View view = views.get(fragment);
        if (view == null) {
            fragment.attach(fragmentManager.a);
            view = fragment.onCreateView(LayoutInflater.from(fragmentManager.a), container, null);
            views.put(fragment, view);
        }
        if (view.getParent() == null) {
            container.addView(view);
        }
        return fragment;
    }

    /** The view made for a page object returned by instantiate. */
    public View view(Object item) {
        return views.get(item);
    }

    @Override
    public void a(ViewGroup container, int position, Object item) {
        container.removeView(views.get(item));
    }

    @Override
    public void b(ViewGroup container) {
    }

    @Override
    public void d(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void e(ViewGroup container, int position, Object item) {
    }

    @Override
    public void f(ViewGroup container) {
    }
}

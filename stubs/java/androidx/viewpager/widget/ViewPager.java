// Stand-in for the AndroidX ViewPager: a FrameLayout showing one adapter page at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import b.k.a.r;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public class ViewPager extends FrameLayout {
    private b.v.a.a_2 adapter;
    private int current;
    private final List<IntConsumer> pageListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the pages and shows page 0. The adapter must be a b.k.a.r. */
    public void setAdapter(b.v.a.a_2 adapter) {
        removeAllViews();
        this.adapter = adapter;
        current = 0;
        if (adapter != null && adapter.c() > 0) {
            show(0);
        }
    }

    public b.v.a.a_2 getAdapter() {
        return adapter;
    }

    /** Shows the page unless it is already the current one. */
    public void setCurrentItem(int item) {
        // There is no clamping here: AndroidX ViewPager clamps the item to the adapter's range,
        // while this stub passes any other position on to the adapter.
        if (adapter != null && item != current) {
            show(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    /** The listener hears the position of each page shown. */
    public void addPageListener(IntConsumer listener) {
        pageListeners.add(listener);
    }

    private void show(int position) {
        r pages = (r) adapter;
        adapter.f(this);
        Object page = pages.instantiate(this, position);
        adapter.e(this, position, page);
        adapter.b(this);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        pages.view(page).setVisibility(View.VISIBLE);
        current = position;
        for (IntConsumer listener : new ArrayList<>(pageListeners)) {
            listener.accept(position);
        }
    }
}

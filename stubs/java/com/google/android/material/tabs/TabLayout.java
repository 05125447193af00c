// Stand-in for the Material TabLayout: a row of tab views, one per ViewPager page, that selects pages.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    /** Hear tab selection changes. */
    public final ArrayList<d_2> F = new ArrayList<>();

    private final LinearLayout strip;
    private final List<g> tabs = new ArrayList<>();
    private ViewPager pager;
    private int selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per adapter page; the pager's current page is the selected tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        strip.removeAllViews();
        tabs.clear();
        // A null pager or adapter throws here, unlike the library, which accepts either and is
        // left with no tabs.
        int count = viewPager.getAdapter().c();
        for (int i = 0; i < count; i++) {
            // Each tab starts empty, unlike the library, which labels each tab with the adapter's
            // page title.
            FrameLayout tabView = new FrameLayout(getContext());
            g tab = new g(this, i, tabView);
            tabView.setOnClickListener(v -> tab.a());
            strip.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        selected = viewPager.getCurrentItem();
        viewPager.addPageListener(position -> {
            if (pager == viewPager && position != selected) {
                select(position);
            }
        });
    }

    public g g(int index) {
        return tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** No indicator is drawn, so the height is not kept. */
    public void setSelectedTabIndicatorHeight(int height) {
    }

    private void select(int index) {
        if (index == selected) {
            for (d_2 listener : new ArrayList<>(F)) {
                listener.a(tabs.get(index));
            }
            return;
        }
        g old = tabs.get(selected);
        selected = index;
        for (d_2 listener : new ArrayList<>(F)) {
            listener.b(old);
        }
        for (d_2 listener : new ArrayList<>(F)) {
            listener.c(tabs.get(index));
        }
        pager.setCurrentItem(index);
    }

    public static class g {
        public int d;
        public View e;
        private final TabLayout layout;
        private final FrameLayout view;

        g(TabLayout layout, int position, FrameLayout view) {
            this.layout = layout;
            this.d = position;
            this.view = view;
        }

        /** Selects this tab and moves the pager to its page. */
        public void a() {
            layout.select(d);
        }

        /** Shows the custom view e as this tab's content. */
        public void c() {
            view.removeAllViews();
            if (e != null) {
                view.addView(e);
            }
        }
    }

    public interface d_2 {
        void a(g tab);

        void b(g tab);

        void c(g tab);
    }
}

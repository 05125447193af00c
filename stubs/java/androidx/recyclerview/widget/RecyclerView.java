// Stand-in for the AndroidX RecyclerView: a LinearLayout that creates, binds and lays out one holder per adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public d_2 adapter;
    public LayoutManager layoutManager;
    public final List<View> items = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public String A() {
        return getClass().getName() + "{adapter:" + adapter + ", layout:" + layoutManager + "}";
    }

    // Creates and binds a holder for every position right away, then lays the item views out.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(d_2 adapter) {
        this.adapter = adapter;
        items.clear();
        if (adapter != null) {
            int count = adapter.a();
            for (int position = 0; position < count; position++) {
                // The view type is always 0 here; AndroidX RecyclerView asks the adapter for the
                // type of each position.
                z holder = adapter.d(this, 0);
                adapter.c(holder, position);
                items.add(holder.itemView);
            }
        }
        layoutItems();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutItems();
    }

    public void layoutItems() {
        for (View item : items) {
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
        }
        removeAllViews();
        LayoutManager manager = layoutManager != null
                ? layoutManager : new LinearLayoutManager(getContext(), VERTICAL, false);
        manager.layout(this, items);
    }

    public abstract static class d_2<VH extends z> {
        public abstract int a();

        public abstract void c(VH holder, int position);

        public abstract VH d(ViewGroup parent, int viewType);
    }

    public abstract static class z {
        public final View itemView;

        public z(View itemView) {
            this.itemView = itemView;
        }
    }

    // Places the (detached) item views into the RecyclerView.
    public abstract static class LayoutManager {
        public abstract void layout(RecyclerView parent, List<View> items);
    }
}

// Stand-in for the AndroidX linear layout manager: items one after another in a single column or row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public void layout(RecyclerView parent, List<View> items) {
        parent.setOrientation(orientation);
        for (View item : items) {
            if (reverseLayout) {
                parent.addView(item, 0);
            } else {
                parent.addView(item);
            }
        }
    }
}

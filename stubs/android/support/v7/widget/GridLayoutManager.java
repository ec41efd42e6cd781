// Stand-in for the support library's GridLayoutManager: holds the column count that the
// RecyclerView stand-in lays its items out in (vertical scrolling only).
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    public static final int VERTICAL = 1;
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Ignores orientation and reverseLayout, which the support class honours.
     */
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this(context, spanCount);
    }
}

// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: the orientation of the RecyclerView stand-in's rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;

    public LinearLayoutManager(Context context) { this(context, 1, false); }

    /**
     * Ignores reverseLayout, which in the library lays items from the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this.orientation = orientation; }

    /** The last position scrolled to, else the last row (all rows are shown). */
    public int findLastVisibleItemPosition() {
        return view != null && view.scrolled >= 0 ? view.scrolled : getItemCount() - 1;
    }
}

// Stand-in for androidx.recyclerview.widget.GridLayoutManager: the RecyclerView stand-in lays rows of spanCount cells.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(int spanCount) {
        super(1);
        this.spanCount = spanCount;
    }
}

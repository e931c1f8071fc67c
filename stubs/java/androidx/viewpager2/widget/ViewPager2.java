// Stand-in for androidx.viewpager2.widget.ViewPager2: a RecyclerView stand-in showing only the current page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends RecyclerView {
    public int current;

    public ViewPager2(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCurrentItem(int item) {
        // Jumps at once; the library's one-argument setCurrentItem scrolls smoothly.
        current = item;
        rebuild();
    }

    public int getCurrentItem() { return current; }

    /** Swiping is not modelled: pages change only through setCurrentItem. */
    public void setUserInputEnabled(boolean enabled) {}

    @Override
    public void rebuild() {
        removeAllViews();
        if (adapter != null && current < adapter.getItemCount()) addView(row(current));
    }
}

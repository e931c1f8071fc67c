// Stand-in for androidx.recyclerview.widget.RecyclerView: every row is a child view, rebuilt on each notify call.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public Adapter adapter;
    public LayoutManager layout;
    public int scrolled = -1;
    public final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        // A null layout manager throws here, while the library accepts null.
        layoutManager.view = this;
        if (layoutManager instanceof LinearLayoutManager) setOrientation(((LinearLayoutManager) layoutManager).orientation);
        rebuild();
    }

    public LayoutManager getLayoutManager() { return layout; }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while the library accepts null to clear the list.
        adapter.observers.view = this;
        rebuild();
    }

    public Adapter getAdapter() { return adapter; }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }

    /** Remembers the position and tells the scroll listeners. */
    public void scrollToPosition(int position) {
        // dy counts rows here, while the library's onScrolled reports pixels.
        int dy = position - Math.max(scrolled, 0);
        scrolled = position;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, 0, dy);
    }

    /** Creates and binds the holder of one row. */
    public View row(int position) {
        // Each rebuild creates a fresh holder for every row; the library recycles holders and
        // binds only rows on screen.
        ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount : 1;
        LinearLayout line = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (span == 1) { addView(row(i)); continue; }
            if (i % span == 0) {
                addView(line = new LinearLayout(getContext()));
                line.setWeightSum(span); // a short last row keeps the grid's columns
            }
            line.addView(row(i), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final Observers observers = new Observers();
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public final void notifyDataSetChanged() { observers.onChanged(0, 0); }
        public final void notifyItemInserted(int position) { observers.onChanged(position, 1); }
        public final void notifyItemRemoved(int position) { observers.onChanged(position, 1); }
        public final void notifyItemChanged(int position) { observers.onChanged(position, 1); }
        public final void notifyItemRangeInserted(int start, int count) { observers.onChanged(start, count); }
    }

    /** The adapter's observers: the view showing it, rebuilt on each change. */
    public static final class Observers {
        public RecyclerView view;
        public void onChanged(int start, int count) { if (view != null) view.rebuild(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;
        public ViewHolder(View itemView) { this.itemView = itemView; }
        public final int getAdapterPosition() { return position; }
    }

    public abstract static class LayoutManager {
        public RecyclerView view;
        public int getItemCount() { return view == null || view.adapter == null ? 0 : view.adapter.getItemCount(); }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}

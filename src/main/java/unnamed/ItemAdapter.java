/*
 * Shows the homework list in a RecyclerView by reading the list it was given on every bind.
 * Callers change that list and call notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cynetro.attendanceapp.campus2brainpowerschool.R;

/** Type 1: the homework posts, one item_homework row each. */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, not copied, and every element must be a HomeworkPost or
     * binding throws ClassCastException.
     */
    public final List items;

    public ItemAdapter(Object activity, List items, int type) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty subclass. Passing false lets RecyclerView attach
        // the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are reused, so both text fields are set on every bind.
        HomeworkPost post = (HomeworkPost) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tvText)).setText(post.text);
        ((TextView) row.findViewById(R.id.tvStatus)).setText(post.status);
    }

    @Override
    public int getItemCount() {
        // The size is read live, so it follows whatever the owner has added or cleared.
        return items.size();
    }
}

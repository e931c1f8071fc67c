/*
 * A recycler adapter over content Uris, configured entirely through public fields. context, items,
 * caption and listener must all be set before binding, because onBindViewHolder reads every one of
 * them. Each row shows the file name resolved through ActivityHelper.fileName, and its remove
 * button passes the row's position to the ResultContract handler.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cynetro.attendanceapp.campus2brainpowerschool.R;

/** The picked attachments, each with its name, a media or document icon, and a remove button that tells listener its position. */
public final class SelectedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * A raw list whose elements are cast to Uri when bound; any other element type throws
     * ClassCastException.
     */
    public List items;
    /**
     * Exactly "media" selects the gallery icon, any other value selects the upload icon, and null
     * throws when a row is bound.
     */
    public String caption;
    public ResultContract.Handler listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_media, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Uri uri = (Uri) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tvName)).setText(ActivityHelper.fileName(context.getContentResolver(), uri));
        ((ImageView) row.findViewById(R.id.ivPreview)).setImageResource(caption.equals("media") ? android.R.drawable.ic_menu_gallery : android.R.drawable.ic_menu_upload);
        // Reads getAdapterPosition at click time rather than the position captured at bind, so the
        // index stays correct after earlier rows are removed. It can be NO_POSITION (-1) while the
        // row is being removed.
        row.findViewById(R.id.btnRemove).setOnClickListener(v -> listener.onResult(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

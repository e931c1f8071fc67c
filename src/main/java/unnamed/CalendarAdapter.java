/*
 * Binds CalendarDay items to the text cells of the month grid. Each bind stores the day in the
 * cell's tag and sets the adapter as click listener. A tap then reads the day back from the tag
 * and toasts the record's time and paired time. The background colour comes from the record's
 * status, compared without case.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import java.util.ArrayList;

/** Type 0: the month grid; a cell's colour tells its status and a tap shows its times. */
public final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
    public final ArrayList days;

    public CalendarAdapter(Context context, ArrayList days, int type) {
        this.context = context;
        this.days = days;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_day, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CalendarDay day = (CalendarDay) days.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(day.day);
        cell.setTag(day);
        cell.setOnClickListener(this);
        // Blank cells and days without a record have no status and get colour 0, which is
        // transparent, so a reused cell loses its earlier colour.
        String status = day.record == null ? "" : day.record.status.toLowerCase();
        cell.setBackgroundColor("present".equals(status) ? 0xFF4CAF50 : "absent".equals(status) ? 0xFFF44336
                : "leave".equals(status) ? 0xFFFF9800 : 0);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public void onClick(View view) {
        // Taps on days without a record do nothing.
        AttendanceRecord record = ((CalendarDay) view.getTag()).record;
        if (record != null) {
            Toast.makeText(context, context.getString(R.string.calendar_times, record.time,
                    record.pairedTime == null ? "-" : record.pairedTime), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Two pages that both show the same section list; each row carries its section JSON as its tag and
 * this adapter as its click listener. onClick reads the pager's current page to choose the screen
 * to open, and passes the section's names and ids as extras.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;
import cynetro.attendanceapp.school.activity.MainActivity;
import cynetro.attendanceapp.school.activity.StudentListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** The home pages: 0 lists the teacher's sections for attendance, 1 for homework; a tap opens that screen. */
public final class TeacherPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Shared by both pages and read only when a page is bound.
     */
    public JSONArray sections = new JSONArray();

    /**
     * Both arguments are ignored.
     */
    public TeacherPagerAdapter(FragmentManager fragmentManager, Object lifecycle) {
    }

    @Override
    public final int getItemCount() {
        // Always two pages, however many sections exist.
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.page_sections, parent, false)) {};
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout list = holder.itemView.findViewById(R.id.sectionList);
        for (int i = 0; i < sections.length(); i++) {
            JSONObject section = sections.optJSONObject(i);
            TextView row = (TextView) LayoutInflater.from(list.getContext()).inflate(R.layout.row_section, list, false);
            // For example, class_name "6" and section_name "A" show as "6 - A"; missing keys give
            // empty strings.
            row.setText(section.optString("class_name") + " - " + section.optString("section_name"));
            // The tag carries the section to onClick, so no position lookup is needed.
            row.setTag(section);
            row.setOnClickListener(this);
            list.addView(row);
        }
    }

    @Override
    public final void onClick(View row) {
        JSONObject section = (JSONObject) row.getTag();
        // The cast requires the row's context to be the MainActivity itself.
        MainActivity activity = (MainActivity) row.getContext();
        // The tapped row is on the current page
        boolean attendance = activity.binding.viewPager2.getCurrentItem() == 0;
        Intent intent = new Intent(activity, attendance ? StudentListActivity.class : HomeWorkActivity.class)
                .putExtra("className", section.optString("class_name"))
                .putExtra("sectionName", section.optString("section_name"))
                .putExtra("sectionId", section.optString("section_id"));
        // Only the student list gets classId; it forwards all of these extras to the QR scanner.
        if (attendance) intent.putExtra("classId", section.optString("class_id"));
        activity.startActivity(intent);
    }
}

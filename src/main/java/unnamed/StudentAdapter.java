/*
 * Displays and edits the activity's students list of JSONObjects, which is shared with
 * StudentListActivity and StudentListClickListener. refresh filters students into shown by the
 * search text, sorts them, redraws and recounts. Each switch writes its status straight into the
 * shared objects, so the totals and the submit payload see the change without a reload. As a
 * TextWatcher on the search box, every edit triggers refresh.
 */
package unnamed;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.StudentListActivity;
import cynetro.attendanceapp.school.activity.StudentProfileActivity;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows of the students that match the search box (it watches the box), in roll order (sortMode 0)
 * or name order. A student's "attendance_status" is "present" or "absent"; none yet counts present.
 */
public final class StudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TextWatcher {
    public final StudentListActivity activity;
    /**
     * A filtered, sorted view holding the same JSONObject instances as activity.students, so edits
     * made through a row reach the source list.
     */
    public final ArrayList<JSONObject> shown = new ArrayList<>();

    public StudentAdapter(StudentListActivity activity) {
        this.activity = activity;
    }

    public static boolean isPresent(JSONObject student) {
        // Anything other than exactly "absent" counts as present, including a missing key, for
        // which optString gives "".
        return !"absent".equals(student.optString("attendance_status"));
    }

    public static void setStatus(Object student, String status) {
        try {
            ((JSONObject) student).put("attendance_status", status);
        } catch (JSONException e) {
            // The key is fixed and the value is a string, so the checked exception is not
            // expected; it is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void refresh() {
        // Trimmed and lowercased; an empty query matches every student, because contains("") is
        // true.
        String query = activity.binding.searchBox.getText().toString().trim().toLowerCase();
        shown.clear();
        for (Object item : activity.students) {
            JSONObject s = (JSONObject) item;
            // Fields are joined with newlines, so a typed query can only match within one field;
            // for example, "st1" matches student_id "ST101" after lowercasing.
            String text = s.optString("name") + "\n" + s.optString("roll_no") + "\n" + s.optString("student_id");
            if (text.toLowerCase().contains(query)) {
                shown.add(s);
            }
        }
        // Mode 0 sorts by roll_no as an int, with missing or non-numeric values treated as 0. Any
        // other mode sorts by name case-sensitively, so "Zoe" comes before "adam".
        shown.sort(activity.sortMode == 0 ? Comparator.comparingInt((JSONObject s) -> s.optInt("roll_no"))
                : Comparator.comparing((JSONObject s) -> s.optString("name")));
        notifyDataSetChanged();
        // Totals count all students, not only the filtered ones, so searching never changes them.
        showTotals();
    }

    public void showTotals() {
        // For example, 30 students with 4 marked absent show 30, 26 and 4; students with no status
        // yet count as present.
        int total = activity.students.size();
        int present = 0;
        for (Object s : activity.students) {
            present += isPresent((JSONObject) s) ? 1 : 0;
        }
        activity.binding.tvTotalStudents.setText(activity.getString(R.string.list_total_students, total));
        activity.binding.tvTotalPresent.setText(activity.getString(R.string.list_total_present, present));
        activity.binding.tvTotalAbsent.setText(activity.getString(R.string.list_total_absent, total - present));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject s = shown.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.studentRoll)).setText(s.optString("roll_no"));
        ((TextView) row.findViewById(R.id.studentName)).setText(s.optString("name"));
        Switch status = row.findViewById(R.id.studentStatus);
        // The old listener is removed before setChecked. Otherwise, on a recycled row, the
        // previous listener would fire and write this row's state into the previously bound
        // student.
        status.setOnCheckedChangeListener(null);
        status.setChecked(isPresent(s));
        status.setOnCheckedChangeListener((button, checked) -> {
            // Writes into the shared JSONObject and recounts. shown is not re-sorted or
            // re-filtered, so the row stays where it is.
            setStatus(s, checked ? "present" : "absent");
            showTotals();
        });
        // Passes the student's id as the student_id extra.
        row.setOnClickListener(v -> activity.startActivity(new Intent(activity, StudentProfileActivity.class)
                .putExtra("student_id", s.optString("student_id"))));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Every edit reruns the full filter and sort over all students.
        refresh();
    }
}

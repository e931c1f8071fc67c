/*
 * An ApiClient listener whose public fields the caller fills before the request is sent. When the
 * answer arrives, it hides the loader. It then either shows a toast because the students array is
 * missing, or replaces activity.students, creates the adapter on first use and refreshes.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.StudentListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/** The answer to StudentListActivity.loadStudents: fills the list, or says the load failed. */
public final class StudentsRequest implements ApiClient.Listener {
    /**
     * Must be set before the answer arrives, because onResult dereferences it first; the class and
     * section fields are not read here.
     */
    public StudentListActivity activity;
    public String className, classId, sectionName, sectionId;

    // Type 0 (the students answer) is the only one.
    public StudentsRequest(int type) {
    }

    @Override
    public void onResult(int code, JSONObject body) {
        ActivityStudentListBinding views = activity.binding;
        views.loaderContainer.setVisibility(View.GONE);
        // A null body, or a body with no "students" array, is treated as failure; an empty array
        // is success and clears the list.
        JSONArray list = body == null ? null : body.optJSONArray("students");
        if (list == null) {
            // On failure, the previous students stay as they were and the main view is still
            // shown.
            Toast.makeText(activity, R.string.list_students_load_failed, Toast.LENGTH_LONG).show();
            views.mainContainer.setVisibility(View.VISIBLE);
            return;
        }
        // Cleared and refilled in place, keeping the same list object that the adapter and click
        // listeners read.
        activity.students.clear();
        for (int i = 0; i < list.length(); i++) {
            activity.students.add(list.optJSONObject(i));
        }
        // Only the first successful load wires up the recycler and the search watcher, so repeated
        // refreshes do not stack duplicate text watchers.
        if (activity.adapter == null) {
            activity.adapter = new StudentAdapter(activity);
            views.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            views.recyclerView.setAdapter(activity.adapter);
            views.searchBox.addTextChangedListener(activity.adapter);
        }
        activity.adapter.refresh();
        views.mainContainer.setVisibility(View.VISIBLE);
    }
}

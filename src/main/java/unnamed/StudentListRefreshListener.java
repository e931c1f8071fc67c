/*
 * Keeps the section identity given at construction. Each pull calls loadStudents with those same
 * four values, so a refresh always reloads the section the screen was opened with.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cynetro.attendanceapp.school.activity.StudentListActivity;

/** Pull to refresh on the student list: loads the same section again. */
public final class StudentListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StudentListActivity activity;
    /**
     * Captured once, so later changes to the activity's intent do not change what a refresh loads.
     */
    public final String classId, sectionId, className, sectionName;

    public StudentListRefreshListener(StudentListActivity activity, String classId, String sectionId,
            String className, String sectionName) {
        this.activity = activity;
        this.classId = classId;
        this.sectionId = sectionId;
        this.className = className;
        this.sectionName = sectionName;
    }

    @Override
    public void onRefresh() {
        activity.loadStudents(classId, sectionId, className, sectionName);
    }
}

/*
 * Serves several buttons, chosen by type at construction, and each acts on the shared
 * StudentListActivity state. Mark all and sort change the students or sortMode and then call
 * adapter.refresh to redraw. Submit builds a JSON snapshot of every student's current status and
 * starts AttendanceService in the foreground with it as a string extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cynetro.attendanceapp.school.activity.QrScannerActivity;
import cynetro.attendanceapp.school.activity.SettingsActivity;
import cynetro.attendanceapp.school.activity.StudentListActivity;
import cynetro.attendanceapp.school.service.AttendanceService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The student list's buttons: 0 back, 1 settings, 2 submit, 3 mark all, 4 QR scan, 5 clear search, 6 sort. */
public final class StudentListClickListener implements View.OnClickListener {
    public final StudentListActivity activity;
    public final int type;
    /**
     * Per-instance, so each mark-all listener keeps its own toggle; it starts false, so the first
     * press marks everyone present.
     */
    public boolean markAbsent;

    public StudentListClickListener(StudentListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        StudentListActivity a = activity;
        switch (type) {
            case 0:
                a.finish();
                return;
            case 1:
                a.startActivity(new Intent(a, SettingsActivity.class));
                return;
            case 2:
                // Sends every student, not only those matching the search, because attendanceData
                // walks activity.students.
                a.startForegroundService(new Intent(a, AttendanceService.class)
                        .putExtra("attendance_data", attendanceData().toString()));
                return;
            case 3:
                // Present on the first press, absent on the next, and so on.
                for (Object student : a.students) {
                    StudentAdapter.setStatus(student, markAbsent ? "absent" : "present");
                }
                markAbsent = !markAbsent;
                // Requires the adapter, which StudentsRequest creates on the first successful
                // load.
                a.adapter.refresh();
                return;
            case 4:
                // The activity's extras are the classId, sectionId, className and sectionName.
                a.startActivity(new Intent(a, QrScannerActivity.class).putExtras(a.getIntent()));
                return;
            case 5:
                // Clearing the text fires the adapter's afterTextChanged, which refreshes the
                // list, so no explicit refresh is needed here.
                a.binding.searchBox.setText("");
                return;
            default:
                // Toggles between 0 (roll order) and 1 (name order).
                a.sortMode = 1 - a.sortMode;
                a.adapter.refresh();
        }
    }

    /** AttendanceService's payload: the section, now, the teacher and each student's status. */
    public JSONObject attendanceData() {
        Intent intent = activity.getIntent();
        // One Date feeds both the date and the time, so the two fields describe the same instant.
        Date now = new Date();
        try {
            JSONArray students = new JSONArray();
            for (Object s : activity.students) {
                students.put(new JSONObject().put("student_id", ((JSONObject) s).optString("student_id"))
                        .put("status", StudentAdapter.isPresent((JSONObject) s) ? "present" : "absent"));
            }
            // A missing classId or sectionId extra is null, and JSONObject.put with null removes
            // the key, so the payload simply lacks that field.
            return new JSONObject().put("class_id", intent.getStringExtra("classId"))
                    .put("section_id", intent.getStringExtra("sectionId"))
                    .put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now))
                    .put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now))
                    .put("teacher_id", new PreferenceStore(activity, 3).preferences.getString("teacher_id", ""))
                    .put("students", students);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

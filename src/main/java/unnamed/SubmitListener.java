/*
 * Confirm-button handler for one scanned student. It reads the status picked on the scanner screen
 * and decides the time. It then builds the list screen's payload shape with a single student and
 * starts AttendanceService with it. Clearing scanHandled at the end lets ScanResultHandler accept
 * new codes again, while lastScanned still blocks the same code.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import cynetro.attendanceapp.school.activity.QrScannerActivity;
import cynetro.attendanceapp.school.service.AttendanceService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Submit of the confirm dialog: sends one student's attendance as the list does, then scanning goes on. */
public final class SubmitListener implements DialogInterface.OnClickListener {
    public final QrScannerActivity activity;
    /**
     * section holds the section id and is sent as section_id.
     */
    public final String studentId, classId, section;

    public SubmitListener(QrScannerActivity activity, String studentId, String classId, String section) {
        this.activity = activity;
        this.studentId = studentId;
        this.classId = classId;
        this.section = section;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        QrScannerActivity a = activity;
        // Lowercased with the root locale, so "Present" becomes "present" whatever the device
        // language, and the comparisons below match.
        String status = a.binding.selectedStatusText.getText().toString().toLowerCase(Locale.ROOT);
        Date now = new Date();
        // Defaults to the current time, for example 09:42:05; only present and leave can be
        // overridden below.
        String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
        // With the switch on, present and leave take the default times chosen in Settings.
        if (a.binding.timeToggleSwitch.isChecked()) {
            // Reads the app's default shared preferences; when unset, present falls back to 10:00
            // and leave to 15:00, without seconds.
            SharedPreferences settings = a.getSharedPreferences(PreferenceManagerCompat.getDefaultSharedPreferencesName(a), Context.MODE_PRIVATE);
            if ("present".equals(status)) time = settings.getString("default_present_time", "10:00");
            // Any other status, such as "absent", keeps the current time even with the switch on.
            if ("leave".equals(status)) time = settings.getString("default_leave_time", "15:00");
        }
        try {
            JSONObject data = new JSONObject().put("class_id", classId).put("section_id", section)
                    .put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)).put("time", time)
                    .put("teacher_id", new PreferenceStore(a, 3).preferences.getString("teacher_id", ""))
                    .put("students", new JSONArray().put(new JSONObject().put("student_id", studentId).put("status", status)));
            a.startForegroundService(new Intent(a, AttendanceService.class).putExtra("attendance_data", data.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Reset after sending, so the next different code opens a new dialog.
        a.scanHandled = false;
    }
}

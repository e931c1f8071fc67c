/*
 * Fills the student profile screen from the profile API answer. It shows the profile, parses
 * attendance into the activity's records, splits them by month and builds the calendar for the
 * current month.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.StudentProfileActivity;

import java.util.Iterator;

import org.json.JSONObject;

public final class ProfileCallback implements ApiClient.Listener {
    public final StudentProfileActivity activity;

    public ProfileCallback(int type, StudentProfileActivity activity) {
        this.activity = activity;
    }

    /** Keeps this month's records in records and the previous month's in cachedRecords. */
    @Override
    public final void onResult(int code, JSONObject body) {
        StudentProfileActivity a = activity;
        ShimmerFrameLayout shimmer = a.binding.shimmerContainer;
        // The shimmer stops in both outcomes; on failure the main content stays hidden.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        JSONObject data = body == null ? null : body.optJSONObject("data");
        if (data == null) {
            Toast.makeText(a, R.string.profile_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        a.binding.mainContentContainer.setVisibility(View.VISIBLE);
        a.showProfile(data);
        // parseAttendance fills a.records, and the loop below then trims it.
        StudentProfileActivity.parseAttendance(data.optJSONArray("attendance"), a.records);
        a.cachedRecords.clear();
        // Removal goes through the iterator because removing from the list during a for-each would
        // throw ConcurrentModificationException.
        for (Iterator it = a.records.iterator(); it.hasNext(); ) {
            AttendanceRecord record = (AttendanceRecord) it.next();
            // The copy runs before the removal test. A previous-month record lands in
            // cachedRecords and then leaves records; an older one just leaves records.
            if (record.date.startsWith(a.previousMonth)) a.cachedRecords.add(record);
            if (!record.date.startsWith(a.currentMonth)) it.remove();
        }
        a.buildCalendar(a.currentMonth, a.records);
    }
}

/*
 * Redraws the StudentProfileActivity calendar for this month or the previous month when a button
 * of the toggle group becomes checked.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.StudentProfileActivity;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final StudentProfileActivity activity;

    public ToggleGroupListener(StudentProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // The group also reports the other button being unchecked, and ignoring that keeps it to
        // one rebuild per switch.
        if (!isChecked) return;
        if (checkedId == R.id.btnThisMonth) {
            activity.buildCalendar(activity.currentMonth, activity.records);
        } else if (checkedId == R.id.btnPreviousMonth) {
            // The previous month is built from cachedRecords, not records.
            activity.buildCalendar(activity.previousMonth, activity.cachedRecords);
        }
    }
}

/*
 * Repeating timer tick for the voice recording display.
 */
package unnamed;

import android.widget.TextView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/** Type 12: the voice note's running time (mm:ss) in tvRecordingTimer, updated every second. */
public final class TaskRunnable implements Runnable {
    public final HomeWorkActivity activity;

    public TaskRunnable(int type, HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Whole seconds since recordingStartTime; for example, 125 seconds shows as 02:05.
        long seconds = (System.currentTimeMillis() - activity.recordingStartTime) / 1000;
        ((TextView) activity.findViewById(R.id.tvRecordingTimer)).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        // Reposts itself every second, so it keeps running until it is removed from uiHandler.
        activity.uiHandler.postDelayed(this, 1000);
    }
}

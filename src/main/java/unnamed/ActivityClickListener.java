/*
 * One click listener shared by several screens and chosen by type: type 5 starts the settings
 * activity by class name, and every other type finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** 5 opens the settings screen; 13 and 14 close the activity. */
public class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public ActivityClickListener(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (type == 5) {
            activity.startActivity(new Intent().setClassName(activity, "cynetro.attendanceapp.school.activity.SettingsActivity"));
        } else {
            // Any type other than 5 ends here, not only 13 and 14.
            activity.finish();
        }
    }
}

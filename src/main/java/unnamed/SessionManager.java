/*
 * Ends the session by deleting the stored credentials and replacing the whole task with the login
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cynetro.attendanceapp.school.activity.LoginActivity;

/** Ends the session: forgets the token and teacher, and starts over at the login screen. */
public class SessionManager {
    public static void clearSession(Activity activity) {
        new PreferenceStore(activity, 3).preferences.edit().remove("token").remove("teacher_id").apply();
        // NEW_TASK combined with CLEAR_TASK drops every activity in the task, so Back cannot
        // return to a signed-in screen; finish also closes the caller.
        activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}

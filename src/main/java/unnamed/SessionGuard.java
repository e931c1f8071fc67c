/*
 * check reads the saved token and, only when one exists, sends a GET to the session check endpoint
 * with a new SessionGuard as the listener. That listener then ends the session through
 * SessionManager.clearSession.
 */
package unnamed;

import android.app.Activity;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import org.json.JSONObject;

/** Asks the server whether the stored token is still valid and ends the session when it is not. */
public class SessionGuard implements ApiClient.Listener {
    public final Activity activity;

    public SessionGuard(Activity activity) {
        this.activity = activity;
    }

    public static void check(Activity activity) {
        String token = new PreferenceStore(activity, 3).preferences.getString("token", "");
        // Before sign-in there is no session to check (ending it would reopen the login screen).
        if (token.isEmpty()) return;
        new ApiClient(activity, 7).get(activity.getString(R.string.website_url) + "/api/teacher/auth/check-session.php", new SessionGuard(activity));
    }

    @Override
    public void onResult(int code, JSONObject body) {
        // Only a clear rejection ends the session: a missing valid key defaults to true, and a
        // null body with any code other than 401 leaves the session alone.
        if (code == 401 || body != null && !body.optBoolean("valid", true)) SessionManager.clearSession(activity);
    }
}

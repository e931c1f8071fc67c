/*
 * Handles the two-step OTP login. The phone step sends an OTP; the OTP step verifies it and saves
 * the session. One instance per type serves as both the click listener and the listener for its
 * own request, so onResult knows which step answered. The phone typed in step 1 is kept on the
 * activity for step 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.LoginActivity;
import cynetro.attendanceapp.school.activity.MainActivity;
import cynetro.attendanceapp.school.activity.SettingsActivity;

import org.json.JSONObject;

/** Login screen clicks: 0 settings, 1 send OTP, 2 change number, 3 verify OTP; 1 and 3 also take the server's answer. */
public class LoginClickListener implements View.OnClickListener, ApiClient.Listener {
    public final LoginActivity activity;
    public final int type;

    public LoginClickListener(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        LoginViews views = activity.binding;
        // Every request goes under the teacher auth path of the configured site URL.
        String url = activity.getString(R.string.website_url) + "/api/teacher/auth/";
        switch (type) {
            case 0:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 1:
                String number = String.valueOf(views.phoneNumber.getText()).trim();
                // Only length is checked, after trimming. A 10-character entry gets an error under
                // the field and no request is sent.
                if (number.length() < 11) {
                    views.phoneNumberLayout.setError(activity.getString(R.string.login_phone_error));
                    return;
                }
                // Stored before the request, because the verify request and the "sent to" text
                // both read activity.phone.
                activity.phone = number;
                // A new client per click, with this listener as callback, so onResult runs with
                // type 1.
                new ApiClient(activity, 7).get(url + "send-otp.php?phone=" + number, this);
                return;
            case 2:
                views.otpStepGroup.setVisibility(View.GONE);
                views.phoneStepGroup.setVisibility(View.VISIBLE);
                return;
            default:
                String otp = String.valueOf(views.otp.getText()).trim();
                if (otp.isEmpty()) {
                    views.otpLayout.setError(activity.getString(R.string.login_otp_error));
                    return;
                }
                // The default branch is type 3. Its request carries the phone saved at step 1, so
                // verifying needs step 1 to have succeeded first.
                new ApiClient(activity, 7).get(url + "verify-otp.php?phone=" + activity.phone + "&otp=" + otp, this);
        }
    }

    @Override
    public void onResult(int code, JSONObject body) {
        LoginViews views = activity.binding;
        // Failure is judged by the body's status alone, not the HTTP code. A missing body shows a
        // fixed text; otherwise the server's message is used.
        if (body == null || !"success".equals(body.optString("status"))) {
            String message = body == null ? activity.getString(R.string.login_no_answer) : body.optString("message");
            if (type == 1) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            else views.otpLayout.setError(message);
        } else if (type == 1) {
            views.otpSentTo.setText(activity.getString(R.string.login_otp_sent_to, activity.phone));
            views.phoneStepGroup.setVisibility(View.GONE);
            views.otpStepGroup.setVisibility(View.VISIBLE);
        } else {
            // apply writes asynchronously. Finishing afterwards removes the login screen, so Back
            // from the main screen does not return to it.
            activity.preferenceStore.preferences.edit().putString("token", body.optString("token"))
                    .putString("teacher_id", body.optString("teacher_id")).apply();
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}

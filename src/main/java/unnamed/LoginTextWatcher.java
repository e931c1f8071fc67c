/*
 * Clears a field's error as soon as its text changes, so an error from LoginClickListener
 * disappears once the user edits.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cynetro.attendanceapp.school.activity.LoginActivity;

/** Clears the error of the field being typed in: type 0 the phone number, type 1 the OTP. */
public class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;
    public final int type;

    public LoginTextWatcher(LoginActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Fires on every change, including deletions, so any edit clears the error.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        (type == 0 ? activity.binding.phoneNumberLayout : activity.binding.otpLayout).setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}

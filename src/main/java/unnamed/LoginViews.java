/*
 * Groups the login screen's views so the login listeners can reach them as fields.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of the login screen. */
public class LoginViews {
    public TextView changeNumber, otpSentTo;
    public ShapeableImageView logo;
    public TextInputEditText otp, phoneNumber;
    public TextInputLayout otpLayout, phoneNumberLayout;
    public LinearLayout otpStepGroup, phoneStepGroup;
    public Button sendOtpButton, verifyOtpButton;
    public ToolbarViews toolbar;

    /**
     * The constructor assigns nothing, so every field is null until filled. The listeners assume
     * they have been filled.
     */
    public LoginViews(int type) {
    }
}

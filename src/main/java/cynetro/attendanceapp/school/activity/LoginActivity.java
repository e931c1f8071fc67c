/*
 * Shows the phone-number login screen. onCreate inflates activity_login and checks that every
 * required view exists. If a token is already stored, it forwards straight to MainActivity.
 * Otherwise it prepares the phone step and hooks up the click and text listeners. The inflated
 * views are kept in the public binding and the store in preferenceStore. The LoginClickListener
 * and LoginTextWatcher objects created here each receive this activity along with a number. The
 * layout must be set before the main view is looked up, and the store must exist before the token
 * is read.
 */
package cynetro.attendanceapp.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import unnamed.AppBootstrap;
import unnamed.BaseActivity;
import unnamed.Connectivity;
import unnamed.EdgeToEdge;
import unnamed.InsetsListener;
import unnamed.LoginClickListener;
import unnamed.LoginTextWatcher;
import unnamed.LoginViews;
import unnamed.PreferenceStore;
import unnamed.SessionGuard;
import unnamed.ToolbarViews;
import unnamed.ViewFinder;

public class LoginActivity extends BaseActivity {
    /**
     * Assigned only once every required view has been found, and before the token check, so it is
     * set on both the redirect path and the normal path.
     */
    public LoginViews binding;
    /**
     * Created in onCreate after setContentView; its preferences supply the stored "token" that
     * decides whether this screen is skipped.
     */
    public PreferenceStore preferenceStore;
    public String phone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AppBootstrap.init runs ahead of super.onCreate, so whatever it prepares is in place
        // before the base activity starts.
        AppBootstrap.init();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated with no parent and attachToRoot false; the root only becomes the content view
        // after every lookup has passed.
        View root = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // Bind the layout's views; a missing one fails with a NullPointerException
        int missingId;
        // missingId is set before each lookup so that, after a break, it names the view that was
        // not found. The loginSubtitle, loginTitle and resendOtp lookups only check presence and
        // keep nothing.
        bind:
        {
            missingId = R.id.changeNumber;
            TextView changeNumber = (TextView) ViewFinder.find(root, R.id.changeNumber);
            if (changeNumber == null) break bind;
            missingId = R.id.loginSubtitle;
            if ((TextView) ViewFinder.find(root, R.id.loginSubtitle) == null) break bind;
            missingId = R.id.loginTitle;
            if ((TextView) ViewFinder.find(root, R.id.loginTitle) == null) break bind;
            missingId = R.id.logo;
            ShapeableImageView logo = (ShapeableImageView) ViewFinder.find(root, R.id.logo);
            if (logo == null) break bind;
            // The root is cast to CoordinatorLayout without a check, so a different root type
            // fails with ClassCastException rather than the missing-view message.
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            missingId = R.id.otp;
            TextInputEditText otp = (TextInputEditText) ViewFinder.find(root, R.id.otp);
            if (otp == null) break bind;
            missingId = R.id.otpLayout;
            TextInputLayout otpLayout = (TextInputLayout) ViewFinder.find(root, R.id.otpLayout);
            if (otpLayout == null) break bind;
            missingId = R.id.otpSentTo;
            TextView otpSentTo = (TextView) ViewFinder.find(root, R.id.otpSentTo);
            if (otpSentTo == null) break bind;
            missingId = R.id.otpStepGroup;
            LinearLayout otpStepGroup = (LinearLayout) ViewFinder.find(root, R.id.otpStepGroup);
            if (otpStepGroup == null) break bind;
            missingId = R.id.phoneNumber;
            TextInputEditText phoneNumber = (TextInputEditText) ViewFinder.find(root, R.id.phoneNumber);
            if (phoneNumber == null) break bind;
            missingId = R.id.phoneNumberLayout;
            TextInputLayout phoneNumberLayout = (TextInputLayout) ViewFinder.find(root, R.id.phoneNumberLayout);
            if (phoneNumberLayout == null) break bind;
            missingId = R.id.phoneStepGroup;
            LinearLayout phoneStepGroup = (LinearLayout) ViewFinder.find(root, R.id.phoneStepGroup);
            if (phoneStepGroup == null) break bind;
            missingId = R.id.resendOtp;
            if ((TextView) ViewFinder.find(root, R.id.resendOtp) == null) break bind;
            missingId = R.id.sendOtpButton;
            Button sendOtpButton = (Button) ViewFinder.find(root, R.id.sendOtpButton);
            if (sendOtpButton == null) break bind;
            missingId = R.id.toolbar;
            View toolbarView = ViewFinder.find(root, R.id.toolbar);
            if (toolbarView == null) break bind;
            // The included toolbar view is wrapped by ToolbarViews.bind; its editProfile and
            // menuButton are used further down.
            ToolbarViews toolbar = ToolbarViews.bind(toolbarView);
            missingId = R.id.verifyOtpButton;
            Button verifyOtpButton = (Button) ViewFinder.find(root, R.id.verifyOtpButton);
            if (verifyOtpButton == null) break bind;

            // LoginViews is filled only after all lookups succeed, so binding is never left partly
            // set.
            LoginViews views = new LoginViews(0);
            views.changeNumber = changeNumber;
            views.logo = logo;
            views.otp = otp;
            views.otpLayout = otpLayout;
            views.otpSentTo = otpSentTo;
            views.otpStepGroup = otpStepGroup;
            views.phoneNumber = phoneNumber;
            views.phoneNumberLayout = phoneNumberLayout;
            views.phoneStepGroup = phoneStepGroup;
            views.sendOtpButton = sendOtpButton;
            views.toolbar = toolbar;
            views.verifyOtpButton = verifyOtpButton;
            binding = views;
            setContentView(rootLayout);
            // Looked up through the activity, which needs the content view set first. mainView is
            // not null-checked, so activity_login must contain a view with id main.
            View mainView = findViewById(R.id.main);
            InsetsListener insetsListener = new InsetsListener(4);
            mainView.setOnApplyWindowInsetsListener(insetsListener);

            preferenceStore = new PreferenceStore(this, 3);

            // A missing key reads as the empty string, so a missing token and an empty token both
            // keep the user on this screen.
            String token = preferenceStore.preferences.getString("token", "");
            if (!token.isEmpty()) {
                // Already logged in then navigate with intent
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // finish closes the login screen so Back from MainActivity does not return to it;
                // return skips all listener setup.
                finish();
                return;
            }
            // No token, ok to stay on login screen
            if (!Connectivity.isOnline(this)) {
                Toast.makeText(LoginActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                Connectivity.showDialog(LoginActivity.this, "No internet connection", "Please check your internet connection and try again.");
            }
            // Reached with no stored token, online or not, so the buttons work once a connection is back.
            SessionGuard.check(this);
            // Toolbar Setup
            binding.toolbar.editProfile.setOnClickListener(new LoginClickListener(this, 0));
            // INVISIBLE rather than GONE, so the menu button still takes up its space in the
            // toolbar.
            binding.toolbar.menuButton.setVisibility(View.INVISIBLE);

            // The screen starts on the phone step: the phone group is visible and the OTP group is
            // removed from the layout.
            binding.phoneStepGroup.setVisibility(View.VISIBLE);
            binding.otpStepGroup.setVisibility(View.GONE);
            binding.logo.setImageResource(R.mipmap.ic_launcher);
            // Send OTP Button Click
            binding.sendOtpButton.setOnClickListener(new LoginClickListener(this, 1));
            // Each listener gets this activity and a distinct number. The same class serves all
            // four click targets, and one watcher class serves both text fields.
            binding.changeNumber.setOnClickListener(new LoginClickListener(this, 2));
            binding.phoneNumber.addTextChangedListener(new LoginTextWatcher(this, 0));
            binding.verifyOtpButton.setOnClickListener(new LoginClickListener(this, 3));
            binding.otp.addTextChangedListener(new LoginTextWatcher(this, 1));
            return;
        }
        // Reached only through a break; getResourceName turns the recorded id into its full
        // resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final int DEFAULT_VALUE = 0;
}

/*
 * Robolectric tests of LoginActivity's two-step sign-in, phone number then OTP, against
 * SchoolServer, plus SessionGuard ending a stale session. They check input errors raised before
 * any request, server messages, which step group is visible, the saved token and teacher_id, and
 * where each path navigates.
 */
package school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cynetro.attendanceapp.school.activity.LoginActivity;
import cynetro.attendanceapp.school.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginViews;
import unnamed.SessionGuard;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    SchoolServer server;

    @Before
    public void start() throws Exception {
        server = SchoolServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    static SharedPreferences prefs(LoginActivity activity) {
        // Mode 0 is MODE_PRIVATE, and the file is named after the package, where the session's
        // token and teacher_id are kept.
        return activity.getSharedPreferences(activity.getPackageName(), 0);
    }

    @Test
    public void signsInWithOtpThenSkipsLogin() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        LoginViews v = activity.binding;
        // Only the phone step shows at first.
        assertEquals(View.GONE, v.otpStepGroup.getVisibility());
        v.phoneNumber.setText("01799999999");
        v.sendOtpButton.performClick();
        // An unknown number gets a toast and no OTP, and the phone step stays.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No teacher has this phone number", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, v.phoneStepGroup.getVisibility());

        v.phoneNumber.setText("01711000001");
        v.sendOtpButton.performClick();
        // A known number switches to the OTP step, which names the number the code went to.
        TestSupport.await(() -> v.otpStepGroup.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.phoneStepGroup.getVisibility());
        assertEquals("OTP sent to 01711000001", v.otpSentTo.getText().toString());

        v.otp.setText("000000");
        v.verifyOtpButton.performClick();
        // A wrong code is shown as an error on the OTP field once the server answers.
        TestSupport.await(() -> v.otpLayout.getError() != null);
        assertEquals("Wrong OTP", v.otpLayout.getError().toString());
        // server.otps holds the code issued for each number. Changing the text clears the error at
        // once, before verifying again.
        v.otp.setText(server.otps.get("01711000001"));
        assertNull(v.otpLayout.getError());
        v.verifyOtpButton.performClick();
        // Success finishes the login screen, starts MainActivity, and stores teacher_id T1 with a
        // token that the server maps to T1.
        TestSupport.await(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("T1", server.tokens.get(prefs(activity).getString("token", "")));
        assertEquals("T1", prefs(activity).getString("teacher_id", ""));

        // With that session stored, a new LoginActivity finishes straight away and forwards to
        // MainActivity.
        LoginActivity reopened = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(reopened.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openedOfflineSendsTheOtpOnceOnline() throws Exception {
        // goOffline returns a Runnable that restores connectivity.
        Runnable online = TestSupport.goOffline(RuntimeEnvironment.getApplication());
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Opening offline only warns, and once online the same screen sends the OTP without being
        // reopened.
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        online.run();
        LoginViews v = activity.binding;
        v.phoneNumber.setText("01711000001");
        v.sendOtpButton.performClick();
        TestSupport.await(() -> server.otps.containsKey("01711000001"));
    }

    @Test
    public void badInputIsRefusedBeforeSendingAndChangeNumberGoesBack() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        LoginViews v = activity.binding;
        v.phoneNumber.setText("0171");
        // 0171 is too short, so the error is set at once, with no request made.
        v.sendOtpButton.performClick();
        assertEquals("Enter a valid phone number", v.phoneNumberLayout.getError().toString());
        v.phoneNumber.setText("01711000002");
        // Editing the number clears the error.
        assertNull(v.phoneNumberLayout.getError());
        v.sendOtpButton.performClick();
        TestSupport.await(() -> v.otpStepGroup.getVisibility() == View.VISIBLE);
        // Exactly one OTP was issued, because the refused short number never reached the server.
        assertEquals(1, server.otps.size());

        v.verifyOtpButton.performClick();
        // An empty OTP is rejected before any request.
        assertEquals("Enter the OTP", v.otpLayout.getError().toString());
        // Change number brings back the phone step, and no token was ever issued.
        v.changeNumber.performClick();
        assertEquals(View.VISIBLE, v.phoneStepGroup.getVisibility());
        assertEquals(View.GONE, v.otpStepGroup.getVisibility());
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void staleTokenEndsTheSession() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        prefs(activity).edit().putString("token", "stale").putString("teacher_id", "T1").commit();
        // SessionGuard.check with a token the server does not know finishes the activity and
        // relaunches LoginActivity.
        SessionGuard.check(activity);
        TestSupport.await(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK, which leaves no screen of the ended
        // session in the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        // The stale token is removed from the preferences.
        assertEquals("", prefs(activity).getString("token", ""));
    }
}

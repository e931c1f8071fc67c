/*
 * Robolectric tests of MainActivity against SchoolServer, started fresh for each test. They cover
 * the teacher header, the section lists and the screens their rows open, the settings menu, the
 * one-time version report, and the ways a load ends the session or fails. Each test signs in
 * through TestSupport, launches the activity and waits for the skeleton to hide before asserting.
 */
package school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    SchoolServer server;
    Context context = RuntimeEnvironment.getApplication();
    /**
     * This preferences file is named after the package and holds the saved token and
     * last_updated_app_version that the tests read.
     */
    SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

    @Before
    public void start() throws Exception {
        server = SchoolServer.start();
        // A fixed ANDROID_ID makes the version report land under the key device-1 in
        // server.versions.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @After
    public void stop() {
        server.stop();
    }

    MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the skeleton to disappear means the teacher load has finished before any
        // view is asserted.
        TestSupport.await(() -> activity.findViewById(R.id.skeletonLayout).getVisibility() == View.GONE);
        return activity;
    }

    /** The rows of the page shown now. */
    static ViewGroup rows(MainActivity activity) {
        return activity.binding.viewPager2.findViewById(R.id.sectionList);
    }

    @Test
    public void showsTeacherAndOpensSections() throws Exception {
        TestSupport.signIn(server, context, "T1");
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.binding.contentContainer.getVisibility());
        assertEquals("Rahima Khatun", activity.binding.teacherNameText.getText().toString());
        assertEquals("Senior Teacher", activity.binding.teacherDesignationText.getText().toString());
        // Teacher T1 has two sections, and a row shows the class and section joined by " - ".
        assertEquals(2, rows(activity).getChildCount());
        assertEquals("Seven - B", ((TextView) rows(activity).getChildAt(1)).getText().toString());

        // Row 0 is Six A, and its click passes class name, section name, classId and sectionId to
        // StudentListActivity.
        rows(activity).getChildAt(0).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertTrue(list.getComponent().getClassName().endsWith(".StudentListActivity"));
        assertEquals("Six A C6 S1", list.getStringExtra("className") + " " + list.getStringExtra("sectionName")
                + " " + list.getStringExtra("classId") + " " + list.getStringExtra("sectionId"));

        // On the homework tab, row 1 opens HomeWorkActivity with names and sectionId but without
        // classId.
        activity.findViewById(R.id.nav_homework).performClick();
        rows(activity).getChildAt(1).performClick();
        Intent homework = shadowOf(activity).getNextStartedActivity();
        assertTrue(homework.getComponent().getClassName().endsWith(".HomeWorkActivity"));
        assertEquals("Seven B S2", homework.getStringExtra("className") + " " + homework.getStringExtra("sectionName")
                + " " + homework.getStringExtra("sectionId"));
        assertFalse(homework.hasExtra("classId"));

        activity.binding.menuButton.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".SettingsActivity"));
    }

    @Test
    public void openedOfflineTheMenuStillWorks() throws Exception {
        TestSupport.signIn(server, context, "T1");
        TestSupport.goOffline(context);
        MainActivity activity = launch();
        // The menu still opens settings when the activity was launched without a network.
        activity.binding.menuButton.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith(".SettingsActivity"));
    }

    @Test
    public void reportsTheVersionOnce() throws Exception {
        TestSupport.signIn(server, context, "T2");
        launch();
        // The report runs in the background, so the test polls the saved preference and only then
        // checks what the server received.
        TestSupport.await(() -> "1.0".equals(prefs.getString("last_updated_app_version", "")));
        assertEquals("1.0", server.versions.get("device-1"));

        server.versions.clear();
        launch();
        // With 1.0 already saved, a second launch must send nothing. An absence cannot be awaited,
        // so a fixed half second gives any report time to arrive before the check.
        Thread.sleep(500);
        assertTrue(server.versions.isEmpty());
    }

    @Test
    public void endsTheSessionOrSaysTheLoadFailed() throws Exception {
        TestSupport.signIn(server, context, "T1");
        // Without teacher_id the activity goes straight to LoginActivity, so it is built directly
        // instead of through launch() and its skeleton wait.
        prefs.edit().remove("teacher_id").commit();
        MainActivity noTeacher = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shadowOf(noTeacher).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));

        // For T9 the teacher load fails: the content stays hidden and the teacher_data_failed
        // toast is shown.
        TestSupport.signIn(server, context, "T9");
        MainActivity failed = launch();
        assertEquals(View.GONE, failed.binding.contentContainer.getVisibility());
        assertEquals(context.getString(R.string.teacher_data_failed), ShadowToast.getTextOfLatestToast());

        // Clearing the server's tokens makes the stored token unknown to it, so the activity
        // returns to login and removes token from the preferences.
        server.tokens.clear();
        MainActivity refused = launch();
        assertTrue(shadowOf(refused).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));
        assertFalse(prefs.contains("token"));
    }
}

/*
 * Robolectric tests cover the section student list screen and AttendanceService against a fresh
 * SchoolServer per test. Each test signs in on its own, which lets the failure tests run with no
 * token. Helpers open the list for class C6 section S1, read the names of the rows bound on
 * screen, run the service until it stops itself, build a one-student submission for ST102 dated
 * today, and send a drag to the refresh layout. Results are checked on the server's stored rows,
 * the totals text, toasts and visibility.
 */
package school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.StudentListActivity;
import cynetro.attendanceapp.school.service.AttendanceService;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentListTest {
    SchoolServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = SchoolServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The toolbar title is built from className and sectionName, giving "Six - A".
     */
    StudentListActivity open() {
        Intent intent = new Intent(app, StudentListActivity.class).putExtra("classId", "C6")
                .putExtra("sectionId", "S1").putExtra("className", "Six").putExtra("sectionName", "A");
        return Robolectric.buildActivity(StudentListActivity.class, intent).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Only children attached to the RecyclerView are read, so the order is the on-screen order.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(text(list.getChildAt(i), R.id.studentName));
        return names;
    }

    AttendanceService runService(Intent intent) throws Exception {
        // await idles the main looper while it waits, so HTTP answers posted there are delivered
        // until the service calls stopSelf.
        AttendanceService service = Robolectric.buildService(AttendanceService.class, intent).create().startCommand(0, 1).get();
        TestSupport.await(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    Intent oneStudent(String status) {
        // LocalDate.now() gives an ISO yyyy-MM-dd date. The time includes seconds, and the stored
        // row keeps that form.
        return new Intent(app, AttendanceService.class).putExtra("attendance_data", "{\"class_id\":\"C6\",\"section_id\":\"S1\",\"date\":\""
                + LocalDate.now() + "\",\"time\":\"09:00:00\",\"teacher_id\":\"T1\",\"students\":[{\"student_id\":\"ST102\",\"status\":\"" + status + "\"}]}");
    }

    static void pull(StudentListActivity screen) {
        View pull = screen.findViewById(R.id.swipeRefreshLayout);
        // A touch down at the top and a release 300 pixels lower, both at event time 0, is the
        // drag these tests use to start a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 300, 0));
    }

    @Test
    public void takesASectionsAttendance() throws Exception {
        TestSupport.signIn(server, app, "T1");
        StudentListActivity screen = open();
        View root = screen.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestSupport.await(() -> list.getChildCount() > 0);
        assertEquals(List.of("Arif Hossain", "Nusrat Jahan", "Imran Ali", "Bristy Akter", "Fahim Rahman"), names(list));
        assertEquals("Six - A", text(root, R.id.toolbarTitle));
        ((EditText) screen.findViewById(R.id.searchBox)).setText("st103");
        assertEquals(List.of("Imran Ali"), names(list));
        screen.findViewById(R.id.clearSearchBox).performClick();
        screen.findViewById(R.id.btnSort).performClick();
        assertEquals(List.of("Arif Hossain", "Bristy Akter", "Fahim Rahman", "Imran Ali", "Nusrat Jahan"), names(list));
        // After sorting, the status view of the second row toggles that student to absent, and the
        // totals change to 4 present and 1 absent.
        list.getChildAt(1).findViewById(R.id.studentStatus).performClick();
        assertEquals("Total: 5", text(root, R.id.tvTotalStudents));
        assertEquals("Present: 4", text(root, R.id.tvTotalPresent));
        assertEquals("Absent: 1", text(root, R.id.tvTotalAbsent));
        list.getChildAt(1).performClick();
        // Tapping the same row opens the profile of ST104, which is second in the sorted list.
        assertEquals("ST104", shadowOf(screen).getNextStartedActivity().getStringExtra("student_id"));

        screen.findViewById(R.id.submitButton).performClick();
        // Submitting starts AttendanceService. The service is run here, and it stores one row per
        // student, five in all.
        runService(shadowOf(app).getNextStartedService());
        assertEquals(5, server.attendance.size());
        assertEquals("absent", server.attendance.get(3).getString("status"));
        assertEquals("Attendance saved", ShadowToast.getTextOfLatestToast());

        // This button resets every status on screen to present without saving, so Absent drops to
        // 0. The pull then reloads and shows the saved absent again.
        screen.findViewById(R.id.changeStatusButton).performClick();
        assertEquals("Absent: 0", text(root, R.id.tvTotalAbsent));
        pull(screen);
        TestSupport.await(() -> text(root, R.id.tvTotalAbsent).equals("Absent: 1"));
    }

    @Test
    public void serviceSavesOneStudentAndALaterSubmitReplacesIt() throws Exception {
        TestSupport.signIn(server, app, "T1");
        // Two submissions for the same student and date leave a single row holding the values of
        // the later one.
        runService(oneStudent("present"));
        runService(oneStudent("absent"));
        assertEquals(1, server.attendance.size());
        JSONObject record = server.attendance.get(0);
        assertEquals("ST102 absent " + LocalDate.now() + " 09:00:00 T1", record.getString("student_id") + " " + record.getString("status")
                + " " + record.getString("date") + " " + record.getString("time") + " " + record.getString("submitted_by_teacher"));
    }

    @Test
    public void badDataAndRefusedAnswersSaveNothing() throws Exception {
        Intent bad = new Intent(app, AttendanceService.class).putExtra("attendance_data", "not json");
        // Data that is not JSON makes the service stop itself straight away, so the result is
        // checked without waiting.
        assertTrue(shadowOf(Robolectric.buildService(AttendanceService.class, bad).create().startCommand(0, 1).get()).isStoppedBySelf());
        // No sign-in in this test: the server refuses the well-formed submission, nothing is
        // stored, and a toast reports it.
        runService(oneStudent("present"));
        assertEquals("Attendance was not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.attendance.size());

        StudentListActivity screen = open();
        TestSupport.await(() -> "Could not load the students".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load still hides the loader.
        assertEquals(View.GONE, screen.findViewById(R.id.loaderContainer).getVisibility());
    }

    @Test
    public void openedOfflineAPullLoadsOnceOnline() throws Exception {
        Runnable online = TestSupport.goOffline(app);
        StudentListActivity screen = open();
        // No token yet, so this first load fails as it would offline; the list stays there to pull.
        TestSupport.await(() -> "Could not load the students".equals(ShadowToast.getTextOfLatestToast()));
        // The main container stays visible after the failed load, so the refresh layout can still
        // take the pull.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mainContainer).getVisibility());
        online.run();
        // Sign-in happens only after the network is back; the pull then loads all five rows.
        TestSupport.signIn(server, app, "T1");
        pull(screen);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestSupport.await(() -> list.getChildCount() == 5);
    }
}

/*
 * Robolectric tests drive the student profile and QR scanner screens against a SchoolServer that
 * start() creates before every test and stop() ends after it, with teacher T1 signed in through
 * TestSupport. Attendance reaches the server in two ways: rows are put straight into
 * server.attendance, or an AttendanceService is run with submission JSON. The tests then read the
 * profile's counts, calendar cell colors and toasts, and the scanner's dialogs and status text.
 * Helpers open the profile for ST101, flatten the calendar grid into day cells, and push decoded
 * text into the scanner's barcode callback.
 */
package school;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.QrScannerActivity;
import cynetro.attendanceapp.school.activity.StudentProfileActivity;
import cynetro.attendanceapp.school.service.AttendanceService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AttendanceRecord;
import unnamed.PreferenceManagerCompat;

@RunWith(RobolectricTestRunner.class)
public class ProfileQrTest {
    /**
     * Assigned afresh by start() before each test, so rows added by one test are not seen by the
     * next.
     */
    SchoolServer server;
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = SchoolServer.start();
        // The server has to exist before signIn, because signIn writes the token into
        // server.tokens as well as into the app's prefs.
        TestSupport.signIn(server, app, "T1");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume. The await then idles the main
     * looper until the main content is shown, so the tests see bound data and not the loading
     * state. It fails after ten seconds.
     */
    StudentProfileActivity profile() throws Exception {
        StudentProfileActivity a = Robolectric.buildActivity(StudentProfileActivity.class,
                new Intent(app, StudentProfileActivity.class).putExtra("student_id", "ST101")).setup().get();
        TestSupport.await(() -> a.binding.mainContentContainer.getVisibility() == View.VISIBLE);
        return a;
    }

    /** The calendar's cells in order (the RecyclerView stand-in shows rows of seven). */
    static ArrayList<TextView> cells(StudentProfileActivity a) {
        // Rows are read top to bottom and cells left to right, so leading blank cells keep their
        // places. Day d of a month whose first weekday needs b blanks sits at index b + d - 1.
        ArrayList<TextView> cells = new ArrayList<>();
        ViewGroup grid = (ViewGroup) a.binding.calendarList;
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) cells.add((TextView) row.getChildAt(c));
        }
        return cells;
    }

    static TextView cell(StudentProfileActivity a, int day) {
        // An exact text match keeps "1" from matching "11", and blank cells, whose text is empty,
        // never match. A missing day fails the test instead of returning null.
        for (TextView t : cells(a)) if (t.getText().toString().equals(String.valueOf(day))) return t;
        throw new AssertionError("no day " + day);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void profileShowsSubmittedDayAndPreviousMonth() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // The month is moved back before the day is set, so the row always lands on the 3rd of the
        // previous month. From 31 March, add() clamps to the end of February and set() then gives
        // 3 February.
        last.add(Calendar.MONTH, -1);
        last.set(Calendar.DAY_OF_MONTH, 3);
        // Locale.US keeps the digits ASCII, matching the yyyy-MM-dd strings the server stores.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        server.attendance.add(new JSONObject().put("student_id", "ST101").put("status", "present")
                .put("date", day.format(now.getTime())).put("time", "09:05").put("submitted_by_teacher", "T1"));
        server.attendance.add(new JSONObject().put("student_id", "ST101").put("status", "absent")
                .put("date", day.format(last.getTime())).put("time", "09:00").put("submitted_by_teacher", "T1"));
        // Only the month on show is counted: today's present row gives Present: 1, and last
        // month's absent row is not counted yet.
        StudentProfileActivity a = profile();
        assertEquals(View.GONE, a.binding.shimmerContainer.getVisibility());
        assertEquals("Arif Hossain", text(a.binding.studentNameText));
        assertEquals("Class: Six (A) | Roll: 1", text(a.binding.classSectionRollText));
        assertEquals("Present: 1", text(a.binding.totalPresentText));
        assertEquals("Absent: 0", text(a.binding.totalAbsentText));
        TextView today = cell(a, now.get(Calendar.DAY_OF_MONTH));
        // This is the background color the test expects for a present day; buildCalendarRules
        // checks the same color for one.
        assertEquals(0xFF4CAF50, ((ColorDrawable) today.getBackground()).getColor());
        // Tapping a day cell shows a toast that includes the times recorded for that day.
        today.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("09:05"));
        a.binding.studentImage.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The month buttons rebuild both the counts and the grid. The previous month has only the
        // absent row on the 3rd, which gets a different color.
        a.findViewById(R.id.btnPreviousMonth).performClick();
        assertEquals("Present: 0", text(a.binding.totalPresentText));
        assertEquals("Absent: 1", text(a.binding.totalAbsentText));
        assertEquals(0xFFF44336, ((ColorDrawable) cell(a, 3).getBackground()).getColor());
        a.findViewById(R.id.btnThisMonth).performClick();
        assertEquals("Present: 1", text(a.binding.totalPresentText));
        ViewGroup toolbar = (ViewGroup) a.binding.toolbar;
        View back = null;
        // The loop keeps the last ImageButton child it finds. If the toolbar has none, back stays
        // null and the next line fails the test with a NullPointerException.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) back = toolbar.getChildAt(i);
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void buildCalendarRules() throws Exception {
        StudentProfileActivity a = profile();
        // Three days with mixed statuses and mixed case ("Present" and "present"). Day 5 has
        // present, leave and absent; day 6 has absent before present; day 7 has present twice.
        ArrayList<AttendanceRecord> history = new ArrayList<>(Arrays.asList(
                new AttendanceRecord("Present", "2024-02-05", "08:00", "T1"),
                new AttendanceRecord("leave", "2024-02-05", "14:00", "T1"),
                new AttendanceRecord("absent", "2024-02-05", "15:00", "T1"),
                new AttendanceRecord("absent", "2024-02-06", "08:10", "T1"),
                new AttendanceRecord("present", "2024-02-06", "10:00", "T1"),
                new AttendanceRecord("present", "2024-02-07", "08:00", "T1"),
                new AttendanceRecord("present", "2024-02-07", "09:00", "T1")));
        // Called directly, this redraws the grid and counts that the loaded profile had drawn, for
        // a fixed month that does not depend on today's date.
        a.buildCalendar("2024-02", history);
        // 1 Feb 2024 is a Thursday: four blank cells, then 29 days.
        ArrayList<TextView> cells = cells(a);
        // Four blank cells plus 29 February days in 2024 give 33 cells.
        assertEquals(33, cells.size());
        assertEquals("", text(cells.get(3)));
        assertEquals("1", text(cells.get(4)));
        // Counting is per day and not per record. Days 5, 6 and 7 each hold a present record, so
        // Present is 3 even though day 7 has two, and no day counts as absent.
        assertEquals("Present: 3", text(a.binding.totalPresentText));
        assertEquals("Absent: 0", text(a.binding.totalAbsentText));
        cell(a, 5).performClick();
        // For day 5 the toast shows the present time and then the leave time. The 15:00 absent
        // record does not appear.
        assertEquals(app.getString(R.string.calendar_times, "08:00", "14:00"), ShadowToast.getTextOfLatestToast());
        cell(a, 6).performClick();
        // On day 6 the present time comes first although it is the later record, and the 08:10
        // absent time comes second.
        assertEquals(app.getString(R.string.calendar_times, "10:00", "08:10"), ShadowToast.getTextOfLatestToast());
        assertEquals(0xFF4CAF50, ((ColorDrawable) cell(a, 6).getBackground()).getColor());
    }

    @Test
    public void openedOfflineProfileAndScannerControlsStillWork() throws Exception {
        // The Runnable that would restore the network is dropped, so the device stays offline for
        // the whole test.
        TestSupport.goOffline(app);
        profile();
        QrScannerActivity a = scanner();
        a.binding.setStatusButton.performClick();
        // Item 2 of the status dialog selects Leave; the other test relies on the same position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("Leave", a.binding.selectedStatusText.getText().toString());
    }

    QrScannerActivity scanner() {
        return Robolectric.buildActivity(QrScannerActivity.class).setup().get();
    }

    static void scan(QrScannerActivity a, String text) {
        // The private "callback" field is read by reflection and called the way a camera decode
        // would call it. The raw bytes, the result points and the source image are all null
        // because only the text is needed.
        BarcodeCallback callback = ReflectionHelpers.getField(a.binding.barcodeScannerView.getBarcodeView(), "callback");
        callback.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void scanSubmitsOneStudentWithSettingsTime() throws Exception {
        // With camera permission already granted, the scanner shows its scanner container instead
        // of the denied container.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The value is written into the default shared preferences file that
        // PreferenceManagerCompat names. commit() is synchronous, so the value is stored before
        // the scanner opens.
        app.getSharedPreferences(PreferenceManagerCompat.getDefaultSharedPreferencesName(app), 0).edit()
                .putString("default_leave_time", "14:30").commit();
        // The morning's list marked ST101 present; the QR leave below keeps that present.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        // A morning submission for section C6/S1 marks ST101 present at 08:05. startCommand(0, 1)
        // passes flags 0 and start id 1.
        Robolectric.buildService(AttendanceService.class, new Intent(app, AttendanceService.class).putExtra("attendance_data",
                "{\"class_id\":\"C6\",\"section_id\":\"S1\",\"date\":\"" + today + "\",\"time\":\"08:05\",\"teacher_id\":\"T1\","
                + "\"students\":[{\"student_id\":\"ST101\",\"status\":\"present\"}]}")).create().startCommand(0, 1);
        TestSupport.await(() -> server.attendance.size() == 1);
        QrScannerActivity a = scanner();
        assertEquals(View.VISIBLE, a.binding.scannerContainer.getVisibility());
        a.binding.setStatusButton.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals("Leave", a.binding.selectedStatusText.getText().toString());
        // With the switch on, the submitted time comes from the stored default_leave_time (14:30)
        // rather than the clock; record.time below checks this.
        a.binding.timeToggleSwitch.setChecked(true);

        // Scanned text has the form studentId|classId|sectionId; it opens a confirm dialog whose
        // message begins with the student ID.
        scan(a, "ST101|C6|S1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.findViewById(android.R.id.message)).startsWith("Student ID: ST101"));
        scan(a, "ST102|C6|S1"); // ignored while the dialog is open
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm handler run, so the request to start AttendanceService is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric only records started services, so the test builds the service from the
        // recorded intent and runs it itself.
        Robolectric.buildService(AttendanceService.class, intent).create().startCommand(0, 1);
        TestSupport.await(() -> server.attendance.size() == 2);
        // The leave is stored as a second row next to the morning's present row, with status leave
        // and time 14:30.
        JSONObject record = server.attendance.get(1);
        assertEquals("ST101", record.getString("student_id"));
        assertEquals("leave", record.getString("status"));
        assertEquals("14:30", record.getString("time"));

        scan(a, "ST101|C6|S1"); // the same text again
        scan(a, "not a student");
        // Neither the repeated text nor the unreadable text opened a new dialog. The unreadable
        // text shows the qr_unreadable toast instead.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.qr_unreadable), ShadowToast.getTextOfLatestToast());
        scan(a, "ST102|C6|S1");
        // A different student's text still opens a new dialog, so only the repeated text was held
        // back.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());

        StudentProfileActivity p = profile();
        // The day still counts as present, and its toast shows the morning time and then the leave
        // time.
        assertEquals("Present: 1", text(p.binding.totalPresentText));
        cell(p, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
        assertEquals(app.getString(R.string.calendar_times, "08:05", "14:30"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionShowsDeniedContainerUntilAllowedInSettings() {
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<QrScannerActivity> controller = Robolectric.buildActivity(QrScannerActivity.class).setup();
        QrScannerActivity a = controller.get();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The request code is taken from the permission request the activity made during setup, so
        // the result below matches that request. The -1 grant result is
        // PackageManager.PERMISSION_DENIED.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(code, new String[] {Manifest.permission.CAMERA}, new int[] {-1});
        assertEquals(View.VISIBLE, a.binding.permissionDeniedContainer.getVisibility());
        assertEquals(View.GONE, a.binding.scannerContainer.getVisibility());
        a.binding.openSettingsButton.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Permission is granted while the activity is paused. On resume the activity checks again
        // and brings the scanner back in place of the denied container.
        controller.pause();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.resume();
        assertEquals(View.GONE, a.binding.permissionDeniedContainer.getVisibility());
        assertEquals(View.VISIBLE, a.binding.scannerContainer.getVisibility());
    }
}

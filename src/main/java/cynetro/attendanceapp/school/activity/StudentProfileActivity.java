/*
 * Shows one student's profile header and a month calendar of their attendance. onCreate checks the
 * required views, builds the binding, and fixes currentMonth and previousMonth as "yyyy-MM" keys.
 * It then attaches a month toggle listener and, while a shimmer runs, requests profile data for
 * the student_id extra through ProfileCallback. parseAttendance turns a JSON history array into
 * AttendanceRecord objects in array order. showProfile fills the header from a JSON object.
 * buildCalendar folds records by date, updates the totals and lays out a seven-column grid, and
 * onCreate calls none of these three itself. records and cachedRecords are public final lists that
 * this file never fills.
 */
package cynetro.attendanceapp.school.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityClickListener;
import unnamed.ActivityStudentProfileBinding;
import unnamed.ApiClient;
import unnamed.AttendanceRecord;
import unnamed.BaseActivity;
import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.Connectivity;
import unnamed.EdgeToEdge;
import unnamed.ImageClickListener;
import unnamed.InsetsListener;
import unnamed.ProfileCallback;
import unnamed.ToggleGroupListener;
import unnamed.Utils;
import unnamed.ViewFinder;

public class StudentProfileActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityStudentProfileBinding binding;

    /**
     * Both month keys stay null until onCreate sets them and are not changed afterwards here.
     */
    public String currentMonth;
    public String previousMonth;
    public final ArrayList records = new ArrayList<>();
    public final ArrayList cachedRecords = new ArrayList<>();

    /**
     * Clears target first, so the result replaces earlier contents; a null history leaves target
     * empty, and array entries that are not objects are skipped.
     */
    public static void parseAttendance(JSONArray history, ArrayList target) {
        target.clear();
        if (history != null) {
            for (int i = 0; i < history.length(); i++) {
                JSONObject obj = history.optJSONObject(i);
                if (obj != null) {
                    obj.optString("id");
                    String rawStatus = obj.optString("status");
                    String date = obj.optString("date");
                    String time = obj.optString("time");
                    // Unlike the other fields, the teacher is given an explicit "" fallback when
                    // the key is absent.
                    String teacher = obj.optString("submitted_by_teacher", "");
                    // Records keep the array's order, which decides how buildCalendar resolves
                    // several records on one date.
                    target.add(new AttendanceRecord(rawStatus, date, time, teacher));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(R.layout.activity_student_profile, null, false);

        // Each required view is looked up in turn; the first one missing is reported below.
        int missingId = R.id.btnPreviousMonth;
        findViews:
        {
            // Both month buttons are only checked for presence; the binding does not hold them.
            if ((MaterialButton) ViewFinder.findChildViewById(root, R.id.btnPreviousMonth) == null) {
                break findViews;
            }
            missingId = R.id.btnThisMonth;
            if ((MaterialButton) ViewFinder.findChildViewById(root, R.id.btnThisMonth) == null) {
                break findViews;
            }
            missingId = R.id.imgStudent;
            ShapeableImageView imgStudent =
                    (ShapeableImageView) ViewFinder.findChildViewById(root, R.id.imgStudent);
            if (imgStudent == null) {
                break findViews;
            }
            missingId = R.id.mainContentContainer;
            NestedScrollView mainContentContainer =
                    (NestedScrollView) ViewFinder.findChildViewById(root, R.id.mainContentContainer);
            if (mainContentContainer == null) {
                break findViews;
            }
            missingId = R.id.rvCalendar;
            RecyclerView rvCalendar = (RecyclerView) ViewFinder.findChildViewById(root, R.id.rvCalendar);
            if (rvCalendar == null) {
                break findViews;
            }
            missingId = R.id.shimmerViewContainer;
            ShimmerFrameLayout shimmerViewContainer =
                    (ShimmerFrameLayout) ViewFinder.findChildViewById(root, R.id.shimmerViewContainer);
            if (shimmerViewContainer == null) {
                break findViews;
            }
            missingId = R.id.toggleGroupMonth;
            MaterialButtonToggleGroup toggleGroupMonth =
                    (MaterialButtonToggleGroup) ViewFinder.findChildViewById(root, R.id.toggleGroupMonth);
            if (toggleGroupMonth == null) {
                break findViews;
            }
            missingId = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break findViews;
            }
            missingId = R.id.tvClassSectionRoll;
            TextView tvClassSectionRoll = (TextView) ViewFinder.findChildViewById(root, R.id.tvClassSectionRoll);
            if (tvClassSectionRoll == null) {
                break findViews;
            }
            missingId = R.id.tvStudentId;
            TextView tvStudentId = (TextView) ViewFinder.findChildViewById(root, R.id.tvStudentId);
            if (tvStudentId == null) {
                break findViews;
            }
            missingId = R.id.tvStudentName;
            TextView tvStudentName = (TextView) ViewFinder.findChildViewById(root, R.id.tvStudentName);
            if (tvStudentName == null) {
                break findViews;
            }
            missingId = R.id.tvTotalAbsent;
            TextView tvTotalAbsent = (TextView) ViewFinder.findChildViewById(root, R.id.tvTotalAbsent);
            if (tvTotalAbsent == null) {
                break findViews;
            }
            missingId = R.id.tvTotalPresent;
            TextView tvTotalPresent = (TextView) ViewFinder.findChildViewById(root, R.id.tvTotalPresent);
            if (tvTotalPresent == null) {
                break findViews;
            }

            // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
            // ClassCastException.
            CoordinatorLayout rootLayout = (CoordinatorLayout) root;
            // All fields are set on a local object first, so this.binding is never left half
            // filled.
            ActivityStudentProfileBinding profileBinding = new ActivityStudentProfileBinding(0);
            profileBinding.root = rootLayout;
            profileBinding.studentImage = imgStudent;
            profileBinding.mainContentContainer = mainContentContainer;
            profileBinding.calendarList = rvCalendar;
            profileBinding.shimmerContainer = shimmerViewContainer;
            profileBinding.monthToggleGroup = toggleGroupMonth;
            profileBinding.toolbar = toolbar;
            profileBinding.classSectionRollText = tvClassSectionRoll;
            profileBinding.studentIdText = tvStudentId;
            profileBinding.studentNameText = tvStudentName;
            profileBinding.totalAbsentText = tvTotalAbsent;
            profileBinding.totalPresentText = tvTotalPresent;
            binding = profileBinding;
            setContentView(rootLayout);

            CoordinatorLayout rootView = binding.root;
            InsetsListener insetsListener = new InsetsListener(26);
            rootView.setOnApplyWindowInsetsListener(insetsListener);

            binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(14, this));
            // Seven columns, one per weekday, match the blank leading cells that buildCalendar
            // adds before day 1.
            binding.calendarList.setLayoutManager(new GridLayoutManager(this, 7));

            Calendar cal = Calendar.getInstance();
            // Locale.US keeps the digits ASCII, so buildCalendar can parse them with
            // Integer.parseInt; in March, currentMonth ends in "-03" and previousMonth in "-02".
            DateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.US);
            currentMonth = sdf.format(cal.getTime());
            // Subtracting one from January rolls back to December of the previous year.
            cal.add(Calendar.MONTH, -1);
            previousMonth = sdf.format(cal.getTime());

            // When offline this only warns; the month toggle is still wired and the profile requested.
            if (!Connectivity.isOnline(this)) {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            }

            // A missing extra gives null, which the URL below then carries as "student_id=null".
            String studentId = getIntent().getStringExtra("student_id");

            binding.monthToggleGroup.addOnButtonCheckedListener(new ToggleGroupListener(this));

            // The shimmer starts before the request is sent, so it is already running while the
            // data loads.
            binding.shimmerContainer.startShimmer();
            String baseUrl = getString(R.string.website_url);
            String url =
                    baseUrl + "/api/universal/get/student/student-profile-data.php?student_id=" + studentId;
            new ApiClient(this, 7).get(url, new ProfileCallback(20, this));
            return;
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final void showProfile(JSONObject data) {
        // optString with a fallback returns "N/A" when the key is absent, not when the value is an
        // empty string.
        binding.studentNameText.setText(data.optString("name", "N/A"));
        binding.studentIdText.setText("ID: " + data.optString("student_id", "N/A"));
        // With class_name "5", section_name "A" and roll_no 12, this reads "Class: 5 (A) | Roll:
        // 12".
        binding.classSectionRollText
                .setText(
                        "Class: "
                                + data.optString("class_name", "")
                                + " ("
                                + Utils.withDefault(data.optString("section_name", ""), "")
                                + ") | Roll: "
                                + data.optString("roll_no", "N/A"));

        // A missing student_image gives a URL that ends at the "/uploads/students/" folder.
        String imageUrl =
                getString(R.string.website_url) + "/uploads/students/" + data.optString("student_image", "");
        Utils.loadImage(this, imageUrl, binding.studentImage);
        // The click listener receives the same URL that was just loaded into the image.
        binding.studentImage
                .setOnClickListener(new ImageClickListener(this, imageUrl, 3));
    }

    /**
     * Keeps one record per exact date string, so dates must match the "yyyy-MM-dd" keys built
     * below. The first record seen for a date is stored and counted. A later "leave" on that date
     * sets the stored record's paired time. A later "present" replaces the stored record, carrying
     * the earlier time as its paired time, and the day then counts once, as present. Other
     * repeated statuses are ignored.
     */
    public final void buildCalendar(String monthKey, ArrayList history) {
        // Cells in grid order: blank padding first, then one cell per day of the month.
        ArrayList days = new ArrayList<>();
        // Maps each exact date string to the single record kept for it.
        HashMap lookup = new HashMap<>();
        int presentCount = 0;
        int absentCount = 0;

        for (Object obj : history) {
            AttendanceRecord record = (AttendanceRecord) obj;
            String date = record.date;
            // Lower-casing lets "Present" and "present" compare equal; the stored record's status
            // keeps its original case.
            String status = record.status.toLowerCase();
            if (!lookup.containsKey(date)) {
                lookup.put(date, record);
                if ("present".equals(status)) {
                    presentCount++;
                } else if ("absent".equals(status)) {
                    absentCount++;
                }
            } else {
                AttendanceRecord existing = (AttendanceRecord) lookup.get(date);
                // A later leave changes neither total, because it only records its time on the
                // entry already kept.
                if ("leave".equals(status)) {
                    if (existing != null) {
                        existing.pairedTime = record.time;
                    }
                } else if ("present".equals(status)) {
                    // For an absent record at 08:00 followed by a present one at 09:00 on the same
                    // date, the present record is kept with pairedTime 08:00, absent goes from 1
                    // to 0 and present goes from 0 to 1.
                    String previousTime = existing != null ? existing.time : null;
                    record.pairedTime = previousTime;
                    lookup.put(date, record);
                    String previousStatus = existing != null ? existing.status.toLowerCase() : "";
                    if ("absent".equals(previousStatus)) absentCount--;
                    // When the kept record was already present, the count is not raised again, so
                    // that date still counts once.
                    if (!"present".equals(previousStatus)) presentCount++;
                }
            }
        }

        // These totals count every record in history, including dates outside monthKey's month.
        binding.totalPresentText.setText("Present: " + presentCount);
        binding.totalAbsentText.setText("Absent: " + absentCount);

        int year;
        int month;
        // monthKey must be "yyyy-MM"; "-03" as the month part yields month 3.
        String[] parts = monthKey.split("-");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        // getInstance starts from the current time; only year, month and day are replaced below.
        Calendar cal = Calendar.getInstance();
        // MONTH is zero-based, hence month - 1. Setting DAY_OF_MONTH to 1 replaces today's day, so
        // the weekday read below is that of the first.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // DAY_OF_WEEK runs from Sunday 1 through Saturday 7. A month starting on Wednesday (4)
        // gets three blank cells, which aligns day 1 in the seven-column grid.
        int firstDow = cal.get(Calendar.DAY_OF_WEEK);
        // Gives 28 to 31 depending on the month, and 29 for February in a leap year.
        int maxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Adds firstDow - 1 blank cells, so a month starting on Sunday gets none.
        for (int i = 1; i < firstDow; i++) {
            days.add(new CalendarDay("", null));
        }

        int day = 1;
        while (true) {
            if (day > maxDays) {
                break;
            }
            // The padding matches the "yyyy-MM-dd" keys in lookup; day 5 of month 3 produces a key
            // ending in "-03-05".
            String dateKey = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
            AttendanceRecord record = (AttendanceRecord) lookup.get(dateKey);
            // Days without an attendance record get a cell with a null record.
            days.add(new CalendarDay(String.valueOf(day), record));
            day++;
        }

        // A new adapter is set on each call, replacing whatever grid was shown before.
        CalendarAdapter adapter = new CalendarAdapter(this, days, 0);
        binding.calendarList.setAdapter(adapter);
    }
}

/*
 * Builds the attendance screen for one class section and starts loading its students. onCreate
 * inflates the layout, checks that each required view exists, and packs the views into a binding.
 * It then wires the toolbar, buttons, pull-to-refresh, search-clear and sort listeners, and calls
 * loadStudents once. The class and section ids and names come from intent extras and go both to
 * that first load and to the refresh listener, so a pull repeats the same request. loadStudents
 * swaps the list for the loader and hands a StudentsRequest carrying this activity and those
 * values to ApiClient. The students list, adapter and sortMode are public fields, and this file
 * gives them only their initial values.
 */
package cynetro.attendanceapp.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import java.util.ArrayList;

import unnamed.ActivityStudentListBinding;
import unnamed.ApiClient;
import unnamed.BaseActivity;
import unnamed.Connectivity;
import unnamed.EdgeToEdge;
import unnamed.InsetsListener;
import unnamed.StudentAdapter;
import unnamed.StudentListClickListener;
import unnamed.StudentListRefreshListener;
import unnamed.StudentsRequest;
import unnamed.ToolbarBinding;
import unnamed.ViewFinder;

public class StudentListActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityStudentListBinding binding;
    public StudentAdapter adapter;
    /**
     * The list object is final, so any holder of it keeps seeing the same instance; nothing in
     * this file adds to it.
     */
    public final ArrayList students = new ArrayList<>();
    /**
     * Starts at 0 and is not changed anywhere in this file.
     */
    public int sortMode = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent so that the layout's root can itself become the content view
        // through setContentView below.
        View root = getLayoutInflater().inflate(R.layout.activity_student_list, null, false);

        // Each required view is looked up in turn; the first one missing is reported below.
        int missingId = R.id.bottomButtonsContainer;
        findViews:
        {
            // This container, like the search box container, search icon and summary container
            // below, is only checked for presence and is not passed to the binding.
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.bottomButtonsContainer) == null) {
                break findViews;
            }
            missingId = R.id.btnSort;
            ImageButton btnSort = (ImageButton) ViewFinder.findChildViewById(root, R.id.btnSort);
            if (btnSort == null) {
                break findViews;
            }
            missingId = R.id.changeStatusButton;
            MaterialButton changeStatusButton =
                    (MaterialButton) ViewFinder.findChildViewById(root, R.id.changeStatusButton);
            if (changeStatusButton == null) {
                break findViews;
            }
            missingId = R.id.clearSearchBox;
            ImageButton clearSearchBox = (ImageButton) ViewFinder.findChildViewById(root, R.id.clearSearchBox);
            if (clearSearchBox == null) {
                break findViews;
            }
            missingId = R.id.loaderContainer;
            RelativeLayout loaderContainer =
                    (RelativeLayout) ViewFinder.findChildViewById(root, R.id.loaderContainer);
            if (loaderContainer == null) {
                break findViews;
            }
            // The cast assumes the layout's root is a RelativeLayout; any other root type throws
            // ClassCastException here, before the remaining lookups run.
            RelativeLayout rootLayout = (RelativeLayout) root;
            missingId = R.id.mainContainer;
            RelativeLayout mainContainer = (RelativeLayout) ViewFinder.findChildViewById(root, R.id.mainContainer);
            if (mainContainer == null) {
                break findViews;
            }
            missingId = R.id.qrScanButton;
            MaterialButton qrScanButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.qrScanButton);
            if (qrScanButton == null) {
                break findViews;
            }
            missingId = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(root, R.id.recyclerView);
            if (recyclerView == null) {
                break findViews;
            }
            missingId = R.id.searchAndFilterContainer;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.searchAndFilterContainer) == null) {
                break findViews;
            }
            missingId = R.id.searchBox;
            EditText searchBox = (EditText) ViewFinder.findChildViewById(root, R.id.searchBox);
            if (searchBox == null) {
                break findViews;
            }
            missingId = R.id.searchBoxContainer;
            if ((MaterialCardView) ViewFinder.findChildViewById(root, R.id.searchBoxContainer) == null) {
                break findViews;
            }
            missingId = R.id.searchIcon;
            if ((ImageView) ViewFinder.findChildViewById(root, R.id.searchIcon) == null) {
                break findViews;
            }
            missingId = R.id.submitButton;
            MaterialButton submitButton = (MaterialButton) ViewFinder.findChildViewById(root, R.id.submitButton);
            if (submitButton == null) {
                break findViews;
            }
            missingId = R.id.summaryContainer;
            if ((LinearLayout) ViewFinder.findChildViewById(root, R.id.summaryContainer) == null) {
                break findViews;
            }
            missingId = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout =
                    (SwipeRefreshLayout) ViewFinder.findChildViewById(root, R.id.swipeRefreshLayout);
            if (swipeRefreshLayout == null) {
                break findViews;
            }
            missingId = R.id.toolbar;
            View toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar);
            if (toolbarView == null) {
                break findViews;
            }
            // Wraps the included toolbar view; its title, navigationButton and actionButton are
            // used further down.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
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
            missingId = R.id.tvTotalStudents;
            TextView tvTotalStudents = (TextView) ViewFinder.findChildViewById(root, R.id.tvTotalStudents);
            if (tvTotalStudents == null) {
                break findViews;
            }

            // The binding is assigned only after every lookup has succeeded, so the listener
            // wiring and loadStudents, which read binding fields, only run with a complete
            // binding.
            binding = new ActivityStudentListBinding(rootLayout, btnSort, changeStatusButton, clearSearchBox,
                    loaderContainer, mainContainer, qrScanButton, recyclerView, searchBox, submitButton,
                    swipeRefreshLayout, toolbar, tvTotalAbsent, tvTotalPresent, tvTotalStudents);
            setContentView(rootLayout);

            // Looked up through the activity after setContentView, because before that call the
            // activity has no view hierarchy to search.
            View mainView = findViewById(R.id.main);
            InsetsListener insetsListener = new InsetsListener(25);
            mainView.setOnApplyWindowInsetsListener(insetsListener);

            // When offline this only warns: the listeners are still attached, and a failed first
            // load leaves the list to pull for a retry.
            if (!Connectivity.isOnline(this)) {
                Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
                Connectivity.showDialog(this, "No internet connection",
                        "Please check your internet connection and try again.");
            }

            Intent intent = getIntent();
            // A missing extra gives null here; the title then reads "null - null", while "Class 5"
            // and "A" give "Class 5 - A".
            String className = intent.getStringExtra("className");
            String sectionName = intent.getStringExtra("sectionName");
            String classId = intent.getStringExtra("classId");
            String sectionId = intent.getStringExtra("sectionId");

            String title = className + " - " + sectionName;
            binding.toolbar.title.setText(title);

            // Each StudentListClickListener gets this activity and a different integer, 0 to 6
            // across this method; that integer is the only thing telling the listeners apart.
            binding.toolbar.navigationButton.setOnClickListener(new StudentListClickListener(this, 0));
            binding.toolbar.actionButton.setOnClickListener(new StudentListClickListener(this, 1));
            binding.toolbar.actionButton.setImageResource(R.drawable.settings_24);

            binding.submitButton.setOnClickListener(new StudentListClickListener(this, 2));

            binding.changeStatusButton.setOnClickListener(new StudentListClickListener(this, 3));
            binding.qrScanButton.setOnClickListener(new StudentListClickListener(this, 4));

            // The first load runs before the refresh listener is attached, and loadStudents itself
            // clears any refresh spinner.
            loadStudents(classId, sectionId, className, sectionName);

            // The refresh listener is given its own copies of the four intent values, so every
            // pull reloads the same section with the same names.
            binding.swipeRefreshLayout.setOnRefreshListener(
                    new StudentListRefreshListener(this, classId, sectionId, className, sectionName));
            binding.clearSearchBox.setOnClickListener(new StudentListClickListener(this, 5));
            binding.btnSort.setOnClickListener(new StudentListClickListener(this, 6));
            return;
        }
        // After a break, missingId holds the first id that was not found; getResourceName turns it
        // into a readable "package:id/name" form such as one ending in "id/btnSort".
        String resourceName = root.getResources().getResourceName(missingId);
        // Throwing here aborts onCreate, so the activity never shows a partly wired screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the loader in place of the list, then requests the section's students and attendance.
     * The section id is appended unencoded, and a null id
     * becomes "null" in the query. The class id and names are not in the URL; they travel on the
     * request object for the callback to use.
     */
    public final void loadStudents(String classId, String sectionId, String className, String sectionName) {
        // GONE removes the list from layout while the loader is visible; nothing in this method
        // makes the list visible again.
        binding.mainContainer.setVisibility(View.GONE);
        binding.loaderContainer.setVisibility(View.VISIBLE);

        String baseUrl = getString(R.string.website_url);
        // With section id 12 the URL ends in "?section_id=12".
        String url =
                baseUrl + "/api/teacher/get/students-and-attendance-data.php?section_id=" + sectionId;
        SwipeRefreshLayout srl = binding.swipeRefreshLayout;
        // A pull-to-refresh spinner is stopped so that the loader container is the only progress
        // shown.
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        ApiClient client = new ApiClient(this, 7);
        // Every field is filled before client.get receives the request, which then carries the
        // activity and all four values.
        StudentsRequest request = new StudentsRequest(0);
        request.activity = this;
        request.className = className;
        request.classId = classId;
        request.sectionName = sectionName;
        request.sectionId = sectionId;
        // The call hands off the request and loadStudents returns without waiting for a response.
        client.get(url, request);
    }
}

/*
 * Builds the teacher home screen. onCreate binds activity_main's views, including the nested
 * skeleton placeholder, and stops unless both a token and a teacher_id are stored. With a session
 * present, it checks the session and may start a background version sync. It then sets up the
 * pager and bottom navigation, shows the shimmer skeleton with the content hidden, and sends a GET
 * request for the teacher data. That request's callback receives this activity. onResume restarts
 * the shimmer whenever the skeleton is still visible.
 */
package cynetro.attendanceapp.school.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import unnamed.ActivityListener;
import unnamed.AppBootstrap;
import unnamed.BaseActivity;
import unnamed.Connectivity;
import unnamed.EdgeToEdge;
import unnamed.HomeViews;
import unnamed.InsetsListener;
import unnamed.PreferenceStore;
import unnamed.RequestHelper;
import unnamed.SessionGuard;
import unnamed.SessionManager;
import unnamed.SkeletonViews;
import unnamed.TeacherPagerAdapter;
import unnamed.VersionSyncTask;
import unnamed.ViewFinder;

public class MainActivity extends BaseActivity {
    /**
     * Set after all views are bound but before the session check, so it is already assigned when
     * onCreate returns early for a missing session.
     */
    public HomeViews binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AppBootstrap.init is called ahead of super.onCreate, matching the order in
        // LoginActivity.
        AppBootstrap.init();
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Bind the layout's views; a missing one fails with a NullPointerException
        int missingId;
        bind:
        {
            // missingId tracks the outer lookups in root. The nested skeletonBind block keeps its
            // own missingSkeletonId because its views are searched inside skeletonView.
            missingId = R.id.bottomNav;
            BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.find(root, R.id.bottomNav);
            if (bottomNav == null) break bind;
            missingId = R.id.contentContainer;
            RelativeLayout contentContainer = (RelativeLayout) ViewFinder.find(root, R.id.contentContainer);
            if (contentContainer == null) break bind;
            missingId = R.id.goodMorningText;
            TextView goodMorningText = (TextView) ViewFinder.find(root, R.id.goodMorningText);
            if (goodMorningText == null) break bind;
            RelativeLayout rootLayout = (RelativeLayout) root;
            missingId = R.id.menuButton;
            ImageButton menuButton = (ImageButton) ViewFinder.find(root, R.id.menuButton);
            if (menuButton == null) break bind;
            missingId = R.id.notificationButton;
            if ((ImageButton) ViewFinder.find(root, R.id.notificationButton) == null) break bind;
            missingId = R.id.skeletonLayout;
            View skeletonView = ViewFinder.find(root, R.id.skeletonLayout);
            if (skeletonView == null) break bind;
            // This ShimmerFrameLayout is passed as both of the first two SkeletonViews arguments,
            // so the shimmer and the visibility changes below act on the same view.
            ShimmerFrameLayout skeletonLayout = (ShimmerFrameLayout) skeletonView;
            int missingSkeletonId;
            skeletonBind:
            {
                // Skeleton ids are looked up within skeletonView; skeletonTeacherInfoContainer is
                // only checked for presence.
                missingSkeletonId = R.id.skeletonBottomNav;
                View skeletonBottomNav = ViewFinder.find(skeletonView, R.id.skeletonBottomNav);
                if (skeletonBottomNav == null) break skeletonBind;
                missingSkeletonId = R.id.skeletonTeacherImageView;
                View skeletonTeacherImageView = ViewFinder.find(skeletonView, R.id.skeletonTeacherImageView);
                if (skeletonTeacherImageView == null) break skeletonBind;
                missingSkeletonId = R.id.skeletonTeacherInfoContainer;
                if ((RelativeLayout) ViewFinder.find(skeletonView, R.id.skeletonTeacherInfoContainer) == null) break skeletonBind;
                SkeletonViews skeleton = new SkeletonViews(skeletonLayout, skeletonLayout, skeletonBottomNav, skeletonTeacherImageView);

                // Outer lookups resume here while still inside skeletonBind. A break bind from
                // here skips the skeleton error path, so missingId, not missingSkeletonId, is
                // reported.
                missingId = R.id.teacherDesignationText;
                TextView teacherDesignationText = (TextView) ViewFinder.find(root, R.id.teacherDesignationText);
                if (teacherDesignationText == null) break bind;
                missingId = R.id.teacherImageView;
                ShapeableImageView teacherImageView = (ShapeableImageView) ViewFinder.find(root, R.id.teacherImageView);
                if (teacherImageView == null) break bind;
                missingId = R.id.teacherInfoContainer;
                if ((RelativeLayout) ViewFinder.find(root, R.id.teacherInfoContainer) == null) break bind;
                missingId = R.id.teacherNameText;
                TextView teacherNameText = (TextView) ViewFinder.find(root, R.id.teacherNameText);
                if (teacherNameText == null) break bind;
                missingId = R.id.toolbarContainer;
                if ((RelativeLayout) ViewFinder.find(root, R.id.toolbarContainer) == null) break bind;
                missingId = R.id.viewPager2;
                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.find(root, R.id.viewPager2);
                if (viewPager2 == null) break bind;

                // HomeViews receives the root first; binding.root is the view that gets the insets
                // listener below.
                binding = new HomeViews(rootLayout, bottomNav, contentContainer, goodMorningText, menuButton, skeleton,
                        teacherDesignationText, teacherImageView, teacherNameText, viewPager2);
                setContentView(rootLayout);
                RelativeLayout bindingRoot = binding.root;
                InsetsListener insetsListener = new InsetsListener(5);
                bindingRoot.setOnApplyWindowInsetsListener(insetsListener);
                // When offline this only warns; the pager, listeners and data request are still set up.
                if (!Connectivity.isOnline(this)) {
                    Toast.makeText(MainActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
                    Connectivity.showDialog(MainActivity.this, "No internet connection", "Please check your internet connection and try again.");
                }
                // Reads the preferences file named after the package, in private mode. Both keys
                // default to the empty string, so a missing key counts the same as an empty one.
                SharedPreferences prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

                String token = prefs.getString("token", "");
                String teacherId = prefs.getString("teacher_id", "");

                if (token.isEmpty() || teacherId.isEmpty()) {
                    // Session expired or not logged in
                    Toast.makeText(MainActivity.this, "Session expired.", Toast.LENGTH_SHORT).show();
                    // After clearSession the method returns, so the pager, listeners and data
                    // request are never set up on this path.
                    SessionManager.clearSession(MainActivity.this);
                    return;
                }
                // user is authenticated then check session
                SessionGuard.check(this);
                // A PreferenceStore supplies the version last recorded under
                // last_updated_app_version, and the same store is handed to the sync task.
                PreferenceStore preferenceStore = new PreferenceStore(this, 3);

                String currentVersion = Connectivity.getAppVersion(this);
                String lastSentVersion = preferenceStore.preferences.getString("last_updated_app_version", "");
                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                // A sync runs only when a current version is known and differs from the stored
                // one. For example, stored "" or "A" with current "B" starts a sync, stored "B"
                // with current "B" does not, and an empty current version never does.
                if (!currentVersion.isEmpty() && (lastSentVersion.isEmpty() || !lastSentVersion.equals(currentVersion))) {
                    // Run version sync in a thread
                    Thread syncThread = new Thread(new VersionSyncTask(currentVersion, androidId, this, preferenceStore));
                    syncThread.start();
                }
                // Toolbar Setup
                binding.menuButton.setOnClickListener(new ActivityClickListener(5, this));

                // ViewPager2 setup
                TeacherPagerAdapter adapter = new TeacherPagerAdapter(appContainer.component.fragmentManager, lifecycleRegistry);
                binding.viewPager2.setAdapter(adapter);
                binding.viewPager2.setUserInputEnabled(false); // Disable manual swipe

                binding.bottomNav.setOnItemSelectedListener(new ActivityListener(21, this));

                // The endpoint is made by appending a fixed path to the website_url string
                // resource.
                String baseUrl = getString(R.string.website_url);
                String url = baseUrl + "/api/teacher/get/get-teacher-data.php";
                // The skeleton is shown and the content hidden before the request is sent, so the
                // loading state is already in place when the callback runs.
                binding.skeleton.skeletonLayout.startShimmer();
                binding.skeleton.rootView.setVisibility(View.VISIBLE);
                binding.contentContainer.setVisibility(View.GONE);
                new RequestHelper(this, 7).get(url, new ActivityCallback(23, this));
                return;
            }
            // Reached by a break from skeletonBind; the name is resolved through skeletonView's
            // resources.
            String skeletonResourceName = skeletonView.getResources().getResourceName(missingSkeletonId);
            throw new NullPointerException("Missing required view with ID: ".concat(skeletonResourceName));
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The shimmer is restarted only while the skeleton root is still VISIBLE; once it is
        // hidden, the shimmer is left alone.
        if (binding.skeleton.rootView.getVisibility() == View.VISIBLE) {
            binding.skeleton.skeletonLayout.startShimmer();
        }
    }
    public static final int DEFAULT_VALUE = 0;
}

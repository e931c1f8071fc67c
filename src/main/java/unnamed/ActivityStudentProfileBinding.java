/*
 * Holds the student profile screen's views in mutable fields that start null. The constructor
 * ignores its type argument and assigns nothing, so whoever creates this binding must set each
 * field before reading it.
 */
package unnamed;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityStudentProfileBinding {
    public CoordinatorLayout root;
    public ShapeableImageView studentImage;
    public NestedScrollView mainContentContainer;
    public RecyclerView calendarList;
    public ShimmerFrameLayout shimmerContainer;
    public MaterialButtonToggleGroup monthToggleGroup;
    public MaterialToolbar toolbar;
    /**
     * Five header text views for class and roll, id, name and the two totals.
     */
    public TextView classSectionRollText, studentIdText, studentNameText, totalAbsentText, totalPresentText;

    public ActivityStudentProfileBinding(int type) {
    }
}

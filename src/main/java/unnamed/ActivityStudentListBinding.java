/*
 * Holds references to the student-list layout's views, set once by the constructor, so callers
 * reach each view through a final field instead of repeated lookups. Because the fields are final,
 * one binding belongs to one inflated layout.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;

/** The views of layout/activity_student_list that StudentListActivity and its helpers use. */
public final class ActivityStudentListBinding {
    public final ImageButton btnSort;
    public final MaterialButton changeStatusButton;
    public final ImageButton clearSearchBox;
    public final RelativeLayout loaderContainer;
    public final RelativeLayout mainContainer;
    public final MaterialButton qrScanButton;
    public final RecyclerView recyclerView;
    public final EditText searchBox;
    public final MaterialButton submitButton;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A nested binding that holds the included toolbar's views.
     */
    public final ToolbarBinding toolbar;
    public final TextView tvTotalAbsent;
    public final TextView tvTotalPresent;
    public final TextView tvTotalStudents;

    /**
     * The arguments follow the field order after root. Swapping two of the same type, such as the
     * two ImageButtons or the three TextViews, still compiles, so match the names when calling.
     */
    public ActivityStudentListBinding(RelativeLayout root, ImageButton btnSort, MaterialButton changeStatusButton,
            ImageButton clearSearchBox, RelativeLayout loaderContainer, RelativeLayout mainContainer,
            MaterialButton qrScanButton, RecyclerView recyclerView, EditText searchBox, MaterialButton submitButton,
            SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding toolbar, TextView tvTotalAbsent,
            TextView tvTotalPresent, TextView tvTotalStudents) {
        this.btnSort = btnSort;
        this.changeStatusButton = changeStatusButton;
        this.clearSearchBox = clearSearchBox;
        this.loaderContainer = loaderContainer;
        this.mainContainer = mainContainer;
        this.qrScanButton = qrScanButton;
        this.recyclerView = recyclerView;
        this.searchBox = searchBox;
        this.submitButton = submitButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.tvTotalAbsent = tvTotalAbsent;
        this.tvTotalPresent = tvTotalPresent;
        this.tvTotalStudents = tvTotalStudents;
    }
}

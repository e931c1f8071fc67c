/*
 * Holds the home screen's views in final fields, so code that receives a HomeViews reaches each
 * view directly without looking it up by id. The skeleton group is a nested SkeletonViews holder
 * rather than a single view.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of activity_main that the home screen uses. */
public final class HomeViews {
    public final RelativeLayout root;
    public final BottomNavigationView bottomNav;
    public final RelativeLayout contentContainer;
    public final TextView goodMorningText;
    public final ImageButton menuButton;
    public final SkeletonViews skeleton;
    public final TextView teacherDesignationText;
    public final ShapeableImageView teacherImageView;
    public final TextView teacherNameText;
    public final ViewPager2 viewPager2;

    /**
     * Stores each argument as given, with no null checks. The argument order matches the field
     * order, which matters when adding a view because adjacent parameters share types.
     */
    public HomeViews(RelativeLayout root, BottomNavigationView bottomNav, RelativeLayout contentContainer, TextView goodMorningText,
            ImageButton menuButton, SkeletonViews skeleton, TextView teacherDesignationText, ShapeableImageView teacherImageView,
            TextView teacherNameText, ViewPager2 viewPager2) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.contentContainer = contentContainer;
        this.goodMorningText = goodMorningText;
        this.menuButton = menuButton;
        this.skeleton = skeleton;
        this.teacherDesignationText = teacherDesignationText;
        this.teacherImageView = teacherImageView;
        this.teacherNameText = teacherNameText;
        this.viewPager2 = viewPager2;
    }
}

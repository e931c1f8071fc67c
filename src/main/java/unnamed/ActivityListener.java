package unnamed;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.MainActivity;

/** Type 21: the home screen's bottom navigation switches the pager. */
public final class ActivityListener implements BottomNavigationView.OnItemSelectedListener {
    public final int type;
    public final Object target;

    public ActivityListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) target).binding.viewPager2.setCurrentItem(item.getItemId() == R.id.nav_homework ? 1 : 0);
        return true;
    }
}

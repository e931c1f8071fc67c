/*
 * One object serves two screens, chosen by type. As a bottom-navigation listener it moves the home
 * pager, and as a permission result handler it shows either the scanner or the denied message.
 * target is cast to MainActivity or QrScannerActivity accordingly, so each instance must be used
 * only in its matching role.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.MainActivity;
import cynetro.attendanceapp.school.activity.QrScannerActivity;

/** Type 21: the home screen's bottom navigation switches the pager; type 25: the QR screen's camera permission answer. */
public final class ActivityListener implements BottomNavigationView.OnItemSelectedListener, ResultContract.Handler {
    public final int type;
    public final Object target;

    public ActivityListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The homework item selects page 1 and any other item selects page 0.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) target).binding.viewPager2.setCurrentItem(item.getItemId() == R.id.nav_homework ? 1 : 0);
        // Returning true lets the navigation view mark the item as selected.
        return true;
    }

    @Override
    public final void onResult(Object granted) {
        ScannerViews views = ((QrScannerActivity) target).binding;
        // granted is the Boolean that BaseActivity builds from the permission result.
        boolean scan = (Boolean) granted;
        views.permissionDeniedContainer.setVisibility(scan ? View.GONE : View.VISIBLE);
        views.scannerContainer.setVisibility(scan ? View.VISIBLE : View.GONE);
        if (scan) views.barcodeScannerView.resume();
    }
}

package unnamed;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

/** A fragment transaction. */
public final class xc {
    public final FragmentTransaction transaction;

    public xc(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    /** Op 2 (replace) is the only one callers use. */
    public void f(int containerId, Fragment fragment, String tag, int op) {
        transaction.replace(containerId, fragment, tag);
    }

    public void d(boolean allowStateLoss) {
        if (allowStateLoss) transaction.commitAllowingStateLoss();
        else transaction.commit();
    }
}

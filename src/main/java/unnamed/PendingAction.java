package unnamed;

import android.app.Activity;

/** The activity's back action; b and a() are the path the first commit takes to it. */
public class PendingAction {
    public final Activity activity;
    public final PendingAction b = this;

    public PendingAction(Activity activity) {
        this.activity = activity;
    }

    public Object a() {
        return this;
    }

    public void invoke() {
        activity.onBackPressed();
    }
}

package unnamed;

import android.app.Activity;

public class WindowSetup {
    public static void apply(Activity activity) {
        z00.a(activity);
    }
}

/*
 * Stores one night-mode value and, on API 31 and later, hands it to UiModeManager for the app; on
 * older versions apply does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.os.Build;

/** The app's process-wide night-mode choice, applied by BaseActivity before it sets up. */
public class AppBootstrap {
    /**
     * Stays automatic until init runs.
     */
    public static int nightMode = UiModeManager.MODE_NIGHT_AUTO;

    // The app always uses the light theme.
    public static void init() {
        nightMode = UiModeManager.MODE_NIGHT_NO;
    }

    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= 31) {
            activity.getSystemService(UiModeManager.class).setApplicationNightMode(nightMode);
        }
    }
}

/*
 * Maps the two light-bar switches onto one abstract set call. Each call passes both the newer
 * insets-controller bit and the older system UI flag, so a subclass can use whichever its platform
 * level supports.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/** Sets light (dark-icon) status and navigation bars on a window. */
public abstract class BarAppearanceController {
    public final Window window;

    public BarAppearanceController(Window window) {
        this.window = window;
    }

    public void setLightStatusBars(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public void setLightNavigationBars(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    // appearance: the WindowInsetsController APPEARANCE_LIGHT_* bit; flag: the older system UI flag.
    public abstract void set(int appearance, int flag, boolean light);
}

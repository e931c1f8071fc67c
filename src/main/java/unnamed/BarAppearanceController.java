package unnamed;

import android.view.View;
import android.view.Window;

/** Sets light (dark-icon) status and navigation bars on a window. */
public abstract class BarAppearanceController {
    public final Window window;

    public BarAppearanceController(Window window) {
        this.window = window;
    }

    public void setLightStatusBars(boolean light) {
        set(8, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public void setLightNavigationBars(boolean light) {
        set(16, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    // appearance: the WindowInsetsController APPEARANCE_LIGHT_* bit; flag: the older system UI flag.
    public abstract void set(int appearance, int flag, boolean light);
}

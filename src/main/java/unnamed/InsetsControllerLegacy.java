/*
 * Sets light or dark bar icons through the older systemUiVisibility flags.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class InsetsControllerLegacy extends BarAppearanceController {
    public InsetsControllerLegacy(Window window) {
        super(window);
    }

    /**
     * Reads the current visibility and sets or clears only flag, so other system UI bits such as
     * fullscreen are kept.
     */
    @Override
    public void set(int appearance, int flag, boolean light) {
        View decor = window.getDecorView();
        int visibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? visibility | flag : visibility & ~flag);
    }
}

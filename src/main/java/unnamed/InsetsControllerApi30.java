/*
 * Sets light or dark system-bar icons through WindowInsetsController on API 30 and later.
 */
package unnamed;

import android.view.Window;

public class InsetsControllerApi30 extends BarAppearanceController {
    public InsetsControllerApi30(Window window) {
        super(window);
    }

    /**
     * The mask is appearance alone, so only those bits change: light sets them, otherwise they
     * clear. flag is not used on this path.
     */
    @Override
    public void set(int appearance, int flag, boolean light) {
        window.getInsetsController().setSystemBarsAppearance(light ? appearance : 0, appearance);
    }
}

/*
 * Colors the status and navigation bars and sets their light-bar appearance; subclasses supply
 * applyWindow. applyBarStyles takes each bar color from the dark or light value of its BarStyle.
 * It then picks an insets controller by SDK level (35 and up, 30 and up, or older) to set the
 * appearance flags.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

public abstract class SystemBarStyler {

    public abstract void applyWindow(Window window);
    public void applyBarStyles(
            BarStyle navigationBarStyle,
            BarStyle statusBarStyle,
            Window window,
            View view,
            boolean isDarkAppearance,
            boolean isDarkNavigationBarAppearance
    ) {
        WindowHelper.setFitsSystemWindows(window, false);
        window.setStatusBarColor(isDarkAppearance ? statusBarStyle.darkColor : statusBarStyle.lightColor);
        window.setNavigationBarColor(isDarkNavigationBarAppearance ? navigationBarStyle.darkColor : navigationBarStyle.lightColor);

        BarAppearanceController barInsetsController;

        if (Build.VERSION.SDK_INT >= 35) {
            barInsetsController = new InsetsControllerApi35(window);
        } else if (Build.VERSION.SDK_INT >= 30) {
            barInsetsController = new InsetsControllerApi30(window);
        } else {
            barInsetsController = new InsetsControllerLegacy(window);
        }

        // The light flags are the inverse of the dark flags. With isDarkAppearance true, the
        // status bar gets darkColor and setLightStatusBars(false).
        barInsetsController.setLightStatusBars(!isDarkAppearance);
        barInsetsController.setLightNavigationBars(!isDarkNavigationBarAppearance);
    }
}

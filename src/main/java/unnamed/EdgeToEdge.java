/*
 * Makes an activity draw edge to edge. It reads the night-mode bits of the current configuration,
 * builds one fully transparent BarStyle, and passes it for both the status bar and the navigation
 * bar to the inherited applyBarStyles, together with the dark flag. Only after that does it adjust
 * the window's cutout mode.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Edge-to-edge: transparent system bars with icons that contrast with the day/night mode. */
public class EdgeToEdge extends SystemBarStyler {

    /**
     * Each call builds a new EdgeToEdge instance, so no styling state is kept between activities.
     */
    public static void enable(Activity activity) {
        Window window = activity.getWindow();
        // The mask keeps only the night bits of uiMode. Any value other than UI_MODE_NIGHT_YES,
        // including undefined, counts as light.
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean dark = night == Configuration.UI_MODE_NIGHT_YES;
        BarStyle transparent = new BarStyle(Color.TRANSPARENT, Color.TRANSPARENT);
        EdgeToEdge styler = new EdgeToEdge();
        styler.applyBarStyles(transparent, transparent, window, window.getDecorView(), dark, dark);
        styler.applyWindow(window);
    }

    @Override
    public void applyWindow(Window window) {
        // Lets content draw into the display cutout area too.
        if (Build.VERSION.SDK_INT >= 28) {
            // API 28 and 29 get SHORT_EDGES. API 30 and later get ALWAYS, a constant those older
            // levels lack. Below 28 the window is left as it is.
            window.getAttributes().layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= 30
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}

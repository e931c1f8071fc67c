package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Window;

/** Edge-to-edge: transparent system bars with icons that contrast with the day/night mode. */
public class z00 extends SystemBarStyler {

    public static void a(Activity activity) {
        Window window = activity.getWindow();
        int night = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean dark = night == Configuration.UI_MODE_NIGHT_YES;
        BarStyle transparent = new BarStyle(0, 0);
        z00 styler = new z00();
        styler.applyBarStyles(transparent, transparent, window, window.getDecorView(), dark, dark);
        styler.applyWindow(window);
    }

    @Override
    public void applyWindow(Window window) {
        // Lets content draw into the display cutout area too (1 short edges, 3 always).
        if (Build.VERSION.SDK_INT >= 28) {
            window.getAttributes().layoutInDisplayCutoutMode = Build.VERSION.SDK_INT >= 30 ? 3 : 1;
        }
    }
}

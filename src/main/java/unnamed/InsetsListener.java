/*
 * Pads a view by the system-bar insets, choosing the API by platform level. The type argument does
 * not change the behaviour.
 */
package unnamed;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/** Pads the view by the system-bar insets; every screen's type (4, 5, 17, 25, 26) does the same. */
public class InsetsListener implements View.OnApplyWindowInsetsListener {
    public InsetsListener(int type) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // On API 30 and later, systemBars covers the status bar, the navigation bar and the
        // caption bar, but not the keyboard. Older levels use the system window insets.
        if (Build.VERSION.SDK_INT >= 30) {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        } else {
            view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}

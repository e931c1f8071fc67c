/*
 * Adds nothing of its own; everything comes from the API 30 controller.
 */
package unnamed;

import android.view.Window;

/** API 35 sets the appearance through the same WindowInsetsController call as API 30. */
public class InsetsControllerApi35 extends InsetsControllerApi30 {
    public InsetsControllerApi35(Window window) {
        super(window);
    }
}

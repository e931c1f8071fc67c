/*
 * Wraps a platform action bar in a ToolbarWrapper at construction, and homeAsUpSet starts false.
 */
package unnamed;

import android.app.ActionBar;

public class ActionBarCompat {
    public final ToolbarWrapper decorToolbar;
    public boolean homeAsUpSet;

    public ActionBarCompat(ActionBar actionBar) {
        decorToolbar = new ToolbarWrapper(actionBar);
    }
}

/*
 * Wraps an ActionBar and mirrors its display options in displayOptions, read at construction and
 * written on every set.
 */
package unnamed;

import android.app.ActionBar;

public class ToolbarWrapper {
    public final ActionBar actionBar;
    public int displayOptions;

    public ToolbarWrapper(ActionBar actionBar) {
        this.actionBar = actionBar;
        displayOptions = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        displayOptions = options;
        actionBar.setDisplayOptions(options);
    }
}

/*
 * Finds the editProfile and menuButton buttons inside a given toolbar view and returns them
 * together.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import cynetro.attendanceapp.campus2brainpowerschool.R;

/** The buttons of the login screen's toolbar. */
public class ToolbarViews {
    public ImageButton editProfile, menuButton;

    public static ToolbarViews bind(View toolbar) {
        ToolbarViews views = new ToolbarViews();
        views.editProfile = toolbar.findViewById(R.id.editProfile);
        // A field is null when the toolbar has no view with that id.
        views.menuButton = toolbar.findViewById(R.id.menuButton);
        return views;
    }
}

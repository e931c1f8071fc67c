/*
 * Looks up the title text and the two buttons of a toolbar view once, so callers can bind once and
 * reuse the references.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cynetro.attendanceapp.campus2brainpowerschool.R;

/** The views of the included toolbar layout (layout/toolbar_list). */
public final class ToolbarBinding {
    public TextView title;
    public ImageButton navigationButton;
    public ImageButton actionButton;

    /**
     * findViewById searches view and its descendants, and a missing id leaves that field null.
     */
    public static ToolbarBinding bind(View view) {
        ToolbarBinding binding = new ToolbarBinding();
        binding.title = view.findViewById(R.id.toolbarTitle);
        binding.navigationButton = view.findViewById(R.id.navigationButton);
        binding.actionButton = view.findViewById(R.id.actionButton);
        return binding;
    }
}

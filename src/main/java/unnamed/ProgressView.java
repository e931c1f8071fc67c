/*
 * Keeps the last requested value in progress and passes it to the bar only while the bar is
 * determinate.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

/** A progress bar keeping the progress asked for while indeterminate, shown once it is determinate. */
public class ProgressView extends ProgressBar {
    public int progress;
    public boolean holdVisibility;
    public int visibilityAfterHide;

    public ProgressView(Context context) {
        // The horizontal style, since the default one is indeterminate only.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void applyProgress(int value) {
        progress = value;
        // While the bar is indeterminate, setProgress is skipped; for example, applyProgress(40)
        // stores 40 but draws nothing.
        if (!isIndeterminate()) setProgress(value);
    }
}

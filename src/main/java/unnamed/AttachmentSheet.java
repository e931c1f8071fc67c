/*
 * A plain dialog whose window is pinned to the bottom edge in the constructor, so it appears there
 * from its first display.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/** The attachment choices, in a dialog at the bottom of the screen. */
public final class AttachmentSheet extends Dialog {
    public AttachmentSheet(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}

/*
 * A plain holder for the dialog settings that AlertBuilder.show reads; dialogs are cancelable
 * unless this is set otherwise.
 */
package unnamed;

import android.content.DialogInterface;

/** AlertBuilder's parameters: the message, whether it is cancelable, and the cancel listener. */
public class AlertParams {
    public CharSequence message;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener onCancelListener;
}

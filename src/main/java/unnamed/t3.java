package unnamed;

import android.content.DialogInterface;

/** AlertBuilder's parameters: g the message, n cancelable, o the cancel listener. */
public class t3 {
    public CharSequence g;
    public boolean n = true;
    public DialogInterface.OnCancelListener o;
}

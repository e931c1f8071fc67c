/*
 * Wraps a platform AlertDialog.Builder. Title and buttons go straight to the builder, while
 * message, cancelability and cancel listener wait in params and are applied only by show.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertBuilder {
    public final AlertDialog.Builder builder;
    public final AlertParams params = new AlertParams();

    // theme 0 is the context's default alert dialog theme.
    public AlertBuilder(Context context, int theme) {
        builder = new AlertDialog.Builder(context, theme);
    }

    public AlertBuilder setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /**
     * The negative button always uses the platform's cancel label.
     */
    public AlertBuilder setNegativeButton(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    /**
     * Params changed after show have no effect on the dialog already shown.
     */
    public AlertDialog show() {
        return builder.setMessage(params.message).setCancelable(params.cancelable).setOnCancelListener(params.onCancelListener).show();
    }
}

/*
 * Clears scanHandled on the scanner activity whenever the dialog's negative button is clicked,
 * whichever button code arrives; the type argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cynetro.attendanceapp.school.activity.QrScannerActivity;

/** Type 1: the confirm dialog's negative button; scanning goes on. */
public final class DismissListener implements DialogInterface.OnClickListener {
    public final QrScannerActivity activity;

    public DismissListener(QrScannerActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.scanHandled = false;
    }
}

/*
 * Clears scanHandled on the scanner activity whenever the dialog is cancelled, whatever type
 * argument was given.
 */
package unnamed;

import android.content.DialogInterface;

import cynetro.attendanceapp.school.activity.QrScannerActivity;

/** Type 0: the confirm dialog cancelled; scanning goes on. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final QrScannerActivity activity;

    public CancelListener(int type, QrScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.scanHandled = false;
    }
}

/*
 * Filters decoded QR text before it reaches the confirm dialog, using two fields on the activity.
 * scanHandled blocks every scan while a confirmation is pending, and lastScanned drops repeats of
 * the same text.
 */
package unnamed;

import android.widget.Toast;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.QrScannerActivity;

/**
 * Type 9: takes a decoded QR text of the form "studentId|classId|sectionId" (e.g. "ST101|C6|S1") and
 * asks to confirm it. The same text again, or any text while a dialog is open, is ignored.
 */
public final class ScanResultHandler {
    public final QrScannerActivity activity;

    public ScanResultHandler(int type, QrScannerActivity activity) {
        // type is not stored.
        this.activity = activity;
    }

    public final void onScan(String text) {
        QrScannerActivity a = activity;
        if (a.scanHandled || text.equals(a.lastScanned)) return;
        // This is recorded before validation, so an unreadable code shows its toast only once,
        // until a different code has been seen.
        a.lastScanned = text;
        // Splits on a literal pipe: "ST101|C6|S1" gives three parts, while "ST101|C6" or
        // "ST101|C6|" gives two (split drops trailing empty strings) and is rejected.
        String[] parts = text.split("\\|");
        if (parts.length != 3) {
            Toast.makeText(a, R.string.qr_unreadable, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the dialog opens and cleared by SubmitListener after sending, so scans are
        // ignored while the dialog is pending.
        a.scanHandled = true;
        a.showConfirmDialog(parts[0], parts[1], parts[2]);
    }
}

/*
 * Serves the scanner screen's buttons by type and also handles the list dialog it opens. Type 0
 * shows the statuses list with this same object as the item listener, so the tapped item comes
 * back to the dialog onClick. Any other type opens this app's details page in system settings.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.QrScannerActivity;

public final class ScannerClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final QrScannerActivity activity;
    public final int type;

    public ScannerClickListener(QrScannerActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /** 0: choose the status to record; 1: this app's system settings page. */
    @Override
    public final void onClick(View view) {
        if (type == 0) {
            new AlertDialog.Builder(activity).setTitle(R.string.choose_status).setItems(R.array.statuses, this).show();
            return;
        }
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes the same statuses array the dialog showed, so the text is the item that
        // was tapped. SubmitListener later reads this text, lowercased, as the status it sends.
        activity.binding.selectedStatusText.setText(activity.getResources().getStringArray(R.array.statuses)[which]);
    }
}

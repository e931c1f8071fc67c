/*
 * Runs one attachment choice from the sheet and then closes the sheet. The gallery and document
 * pickers launch directly, while the camera choice first requests camera permission through the
 * activity's launcher.
 */
package unnamed;

import android.Manifest;
import android.view.View;

import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/** Types 0-2: the sheet's gallery, camera and document choices; each closes the sheet. */
public final class AttachmentOptionListener implements View.OnClickListener {
    public final HomeWorkActivity activity;
    public final AttachmentSheet sheet;
    public final int type;

    public AttachmentOptionListener(HomeWorkActivity activity, AttachmentSheet sheet, int type) {
        this.activity = activity;
        this.sheet = sheet;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.mediaPickerLauncher.launch(null);
                break;
            case 1:
                activity.cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
                break;
            // Any type other than 0 or 1 opens the document picker.
            default:
                activity.filePickerLauncher.launch(null);
        }
        // The sheet is dismissed after every choice, whichever launcher ran.
        sheet.dismiss();
    }
}

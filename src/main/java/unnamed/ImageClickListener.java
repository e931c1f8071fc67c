/*
 * Opens a student's photo from its URL in a plain dialog when the view is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import cynetro.attendanceapp.school.activity.StudentProfileActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final StudentProfileActivity activity;
    public final String url;

    public ImageClickListener(StudentProfileActivity activity, String url, int type) {
        this.activity = activity;
        this.url = url;
    }

    /** Type 3: the photo full size in a dialog. */
    @Override
    public final void onClick(View view) {
        // Every tap builds a new ImageView and Dialog, so nothing is shared between openings.
        ImageView image = new ImageView(activity);
        Utils.loadImage(activity, url, image);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(image);
        dialog.show();
    }
}

/*
 * Routes each result back into HomeWorkActivity by the type fixed at construction. Depending on
 * the type, it edits the selected-media list, launches the camera, or hands picked or captured
 * items to setSelectedMedia. The same class also serves as an insets listener.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/**
 * Type 0 removes an item from the selected-media strip; 1-5 take the results of the launchers
 * HomeWorkActivity registers (1 camera permission, 2 record-audio permission, 3 picked media,
 * 4 picked documents, 5 picture taken); 6 pads the screen with the system bars and keyboard.
 */
public final class HomeWorkResultHandler implements ResultContract.Handler, View.OnApplyWindowInsetsListener {
    public final HomeWorkActivity activity;
    public final int type;

    public HomeWorkResultHandler(HomeWorkActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResult(Object result) {
        switch (type) {
            case 0:
                // The cast to int makes this List.remove(int), which removes by position. Passing
                // the Integer object instead would call remove(Object) and look for an equal
                // element.
                activity.selectedMedia.remove((int) (Integer) result);
                activity.selectedMediaAdapter.notifyDataSetChanged();
                // When the last attachment goes, InputWatcher is re-run on the current text so the
                // button state follows. Empty text with no media brings the voice button back.
                if (activity.selectedMedia.isEmpty()) {
                    activity.caption = "";
                    activity.selectedMediaView.setVisibility(View.GONE);
                    new InputWatcher(1, activity).afterTextChanged(activity.views.messageInput.getText());
                }
                break;
            case 1:
                // The permission result is a Boolean, and only TRUE launches the camera; a denial
                // or a null result does nothing.
                if (Boolean.TRUE.equals(result)) activity.launchCamera();
                break;
            case 3:
            case 4:
                activity.setSelectedMedia(type == 3 ? "media" : "document", (List) result);
                break;
            case 5:
                // TRUE means the picture was written to activity.imageUri, so that URI becomes a
                // one-item media list.
                if (Boolean.TRUE.equals(result)) activity.setSelectedMedia("media", Collections.singletonList(activity.imageUri));
                break;
            default:
                // Type 2: with the record-audio permission granted, the next press records.
        }
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // System-window insets are used here, so the padding also grows with the keyboard. The
        // insets are returned so that dispatch continues.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}

/*
 * Keeps exactly one of the send and voice buttons visible, following the message text and the
 * selected attachments. HomeWorkResultHandler also calls it directly after an attachment is
 * removed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/** Type 1: typed text shows the send button in place of the voice button; clearing it brings the voice button back. */
public final class InputWatcher implements TextWatcher {
    public final HomeWorkActivity activity;

    public InputWatcher(int type, HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Whitespace-only text such as "   " with no attachments counts as empty, so the voice button
     * shows.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Picked attachments keep the send button.
        boolean send = s.toString().trim().length() > 0 || !activity.selectedMedia.isEmpty();
        // The two visibilities are always set as opposites.
        activity.views.sendButton.setVisibility(send ? View.VISIBLE : View.GONE);
        activity.views.voiceButton.setVisibility(send ? View.GONE : View.VISIBLE);
    }
}

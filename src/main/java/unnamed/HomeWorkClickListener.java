/*
 * Handles clicks on the homework screen's buttons, with one listener per button whose type code
 * selects back navigation, the attachment picker or sending. Sending reads and clears the message
 * box. It then either uploads the activity's selected media through its helper, with the trimmed
 * text as caption, or posts a plain text homework request. Each upload or post reports to an
 * IndexedCallback bound to the activity and carrying a label string for the kind of item sent.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;

import java.util.ArrayList;

public final class HomeWorkClickListener implements View.OnClickListener {
    public final HomeWorkActivity activity;
    public final int type;

    public HomeWorkClickListener(HomeWorkActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String text;
        // Type 0 goes back, 1 opens the attachment sheet, and any other value
        // sends.
        switch (type) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The sheet is built fresh on every click, so each opening gets new option
                // listeners bound to this dialog instance.
                AttachmentSheet bottomSheetDialog = new AttachmentSheet(activity);
                View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_attachment, null);
                bottomSheetDialog.setContentView(sheetView);
                LinearLayout galleryBtn = sheetView.findViewById(R.id.optionGallery);
                LinearLayout cameraBtn = sheetView.findViewById(R.id.optionCamera);
                LinearLayout fileBtn = sheetView.findViewById(R.id.optionDocument);
                // All three options share the same dialog and differ only in their code: 0 for the
                // gallery row, 1 for the camera row and 2 for the document row.
                galleryBtn.setOnClickListener(new AttachmentOptionListener(activity, bottomSheetDialog, 0));
                cameraBtn.setOnClickListener(new AttachmentOptionListener(activity, bottomSheetDialog, 1));
                fileBtn.setOnClickListener(new AttachmentOptionListener(activity, bottomSheetDialog, 2));
                bottomSheetDialog.show();
                return;
            default:
                // This is the activity's own list, not a copy, so the clear() further down empties
                // the activity's selection itself.
                final ArrayList<Uri> selectedUris = activity.selectedMedia;
                if (activity.views.messageInput.getText() != null) {
                    text = activity.views.messageInput.getText().toString().trim();
                } else {
                    text = "";
                }
                // The input box is emptied before any request starts, so from here on the message
                // exists only in the local text variable.
                activity.views.messageInput.setText("");
                // Blank or whitespace-only input becomes null, so uploads receive a null caption
                // rather than an empty string.
                if (text.isEmpty()) {
                    text = null;
                }
                // Only a text-only send inserts a placeholder post at the top of the list, with a
                // temp_ id built from the current millisecond time and a sending status string.
                if (text != null && !text.isEmpty() && selectedUris.isEmpty()) {
                    String tempId = "temp_" + System.currentTimeMillis();
                    HomeworkPost tempPost = new HomeworkPost(tempId, text, "Sending...");
                    activity.homeworkList.add(0, tempPost);
                    // Notifies just the one inserted row at position 0 and scrolls there, so the
                    // placeholder is in view.
                    activity.homeworkAdapter.notifyItemRangeInserted(0, 1);
                    activity.views.recyclerView.scrollToPosition(0);
                }
                if (!selectedUris.isEmpty()) {
                    activity.findViewById(R.id.uploadProgressContainer).setVisibility(View.VISIBLE);
                    // caption holds the kind of attachment picked earlier. More than one Uri goes
                    // up in a single uploadAll call as an album, while exactly one goes through
                    // upload.
                    if (activity.caption.equals("media")) {
                        if (selectedUris.size() > 1) {
                            activity.helper.uploadAll(selectedUris, "album", text, activity.sectionId, new IndexedCallback(20, "অ্যালবাম", activity));
                        } else {
                            Uri singleUri = selectedUris.get(0);
                            ContentResolver cr = activity.getContentResolver();
                            String mimeType = cr.getType(singleUri);
                            // The content resolver's MIME type decides the kind: any video/ type
                            // uploads as video, and anything else, including a null type, uploads
                            // as photo.
                            String actualType = (mimeType != null && mimeType.startsWith("video/")) ? "video" : "photo";
                            activity.helper.upload(singleUri, actualType, text, activity.sectionId, new IndexedCallback(20, (actualType.equals("video") ? "ভিডিও" : "ছবি"), activity));
                        }
                    } else if (activity.caption.equals("document")) {
                        if (selectedUris.size() > 1) {
                            activity.helper.uploadAll(selectedUris, "document_album", text, activity.sectionId, new IndexedCallback(20, "ডকুমেন্ট অ্যালবাম", activity));
                        } else {
                            Uri singleUri = selectedUris.get(0);
                            activity.helper.upload(singleUri, "document", text, activity.sectionId, new IndexedCallback(20, "ফাইল", activity));
                        }
                    }
                    // Once an upload has started, the selection, its kind and its preview are
                    // reset, and the voice button takes the send button's place.
                    selectedUris.clear();
                    activity.caption = "";
                    activity.selectedMediaView.setVisibility(View.GONE);
                    activity.views.sendButton.setVisibility(View.GONE);
                    activity.views.voiceButton.setVisibility(View.VISIBLE);
                } else if (text != null && !text.isEmpty()) {
                    // With no attachments, the text is posted to the homework endpoint with the
                    // section id, the type text and the message as form values.
                    RequestHelper request = new RequestHelper();
                    request.setUrl(Endpoints.HOMEWORK);
                    request.put("section_id", activity.sectionId);
                    request.put("type", "text");
                    request.put("text", text);
                    activity.helper.post(request.build(), new IndexedCallback(20, "মেসেজ", activity));
                }
                return;
        }
    }
}

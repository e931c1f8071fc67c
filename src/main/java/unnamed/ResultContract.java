/*
 * Turns a contract type into the intent a launcher starts, and turns the returned result code and
 * intent into the object the handler receives.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * What a launcher starts and what it hands back. 3: request one permission (String in, Boolean
 * out); 1: pick images and videos; 0: pick documents (List of Uri out); 5: take a picture into
 * the given Uri (Boolean out).
 */
public class ResultContract {
    public interface Handler {
        void onResult(Object result);
    }

    public final int type;

    public ResultContract(int type) {
        this.type = type;
    }

    public Intent createIntent(Object input) {
        if (type == 5) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
        }
        // Every type except 5 builds a multi-select picker for openable files of any MIME type:
        // type 1 uses GET_CONTENT and the others use OPEN_DOCUMENT.
        Intent intent = new Intent(type == 1 ? Intent.ACTION_GET_CONTENT : Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return type == 1 ? intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"}) : intent;
    }

    public Object parseResult(int resultCode, Intent data) {
        if (type == 5) {
            // Type 5 only reports whether the camera app returned RESULT_OK; the picture itself
            // goes to the Uri that was passed to createIntent.
            return resultCode == Activity.RESULT_OK;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // A cancelled pick or a missing intent yields an empty list, never null.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        // A single pick may arrive only in getData with no ClipData. getData is added only when
        // ClipData is absent, and otherwise the ClipData items are used instead.
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        return uris;
    }
}

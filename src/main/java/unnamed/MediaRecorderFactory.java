/*
 * Creates a MediaRecorder through the Context constructor, which exists from API 31.
 */
package unnamed;

import android.content.Context;
import android.media.MediaRecorder;

/** The recorder tied to a Context, as API 31 and later want it. */
public final class MediaRecorderFactory {
    public static MediaRecorder create(Context context) {
        return new MediaRecorder(context);
    }
}

/*
 * Builds and sends homework posts for HomeWorkActivity. uploadAll puts the section id, type,
 * optional text and one streamed part per Uri into a multipart form. It totals the file sizes up
 * front and reports a percentage to the screen's progress bar as the parts are written. post sends
 * a prepared RequestHelper form instead. Both go through send, which adds the stored token as a
 * bearer header and enqueues the call with an ApiClient callback that hands the JSON answer back
 * on the main thread.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** Sends homework to Endpoints.HOMEWORK: text posts as a form, attachments as multipart with progress on screen. */
public final class ActivityHelper {
    public final HomeWorkActivity activity;

    public ActivityHelper(HomeWorkActivity activity) {
        this.activity = activity;
    }

    public void upload(Uri uri, String type, String text, String sectionId, ApiClient.Listener callback) {
        uploadAll(Collections.singletonList(uri), type, text, sectionId, callback);
    }

    public void uploadAll(List uris, String type, String text, String sectionId, ApiClient.Listener callback) {
        ContentResolver resolver = activity.getContentResolver();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("section_id", sectionId).addFormDataPart("type", type);
        if (text != null) body.addFormDataPart("text", text);
        // The array is shared by every part's writeTo, so progress adds up over all files; an
        // array is used because the anonymous class cannot reassign a captured local.
        long[] bytes = {0, 0}; // sent, in all
        for (Object item : uris) {
            Uri uri = (Uri) item;
            try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r")) {
                // A negative length (unknown size) counts as 0. For example, files of 300 and 700
                // bytes give a total of 1000.
                bytes[1] += Math.max(0, file.getLength());
            } catch (Exception e) {
                // An unknown size only makes the bar fill early.
            }
            body.addFormDataPart("files[]", fileName(resolver, uri), new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse(String.valueOf(resolver.getType(uri))); // null when the type is unknown
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // The stream is opened only when OkHttp writes the body, so the Uri must still
                    // be readable at send time, not just when the form is built.
                    try (InputStream in = resolver.openInputStream(uri)) {
                        byte[] chunk = new byte[65536];
                        for (int n; (n = in.read(chunk)) > 0; ) {
                            sink.write(chunk, 0, n);
                            bytes[0] += n;
                            // This is the percent of all bytes so far, capped at 100 and divided
                            // by at least 1. For example, 250 of 1000 sent shows 25, and with a
                            // total of 0 any written byte shows 100.
                            showProgress((int) Math.min(100, bytes[0] * 100 / Math.max(1, bytes[1])));
                        }
                    }
                }
            });
        }
        // Resets the bar before sending; showProgress posts to the UI thread because writeTo runs
        // on OkHttp's background thread.
        showProgress(0);
        send(Endpoints.HOMEWORK, body.build(), callback);
    }

    /** The provider's display name of a picked file, else the Uri's last path segment (a file Uri). */
    public static String fileName(ContentResolver resolver, Uri uri) {
        // When the query gives no cursor, the column is -1 and the name falls back to the Uri's
        // last segment.
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            int column = cursor == null ? -1 : cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (column != -1 && cursor.moveToFirst() && cursor.getString(column) != null) return cursor.getString(column);
        }
        return uri.getLastPathSegment();
    }

    public void post(RequestHelper request, ApiClient.Listener callback) {
        send(request.url, request.form.build(), callback);
    }

    public void showProgress(int percent) {
        activity.runOnUiThread(() -> {
            ((ProgressBar) activity.findViewById(R.id.pbUploadProgress)).setProgress(percent);
            ((TextView) activity.findViewById(R.id.tvUploadStatus)).setText(activity.getString(R.string.hw_uploading, percent));
        });
    }

    public void send(String path, RequestBody body, ApiClient.Listener callback) {
        ApiClient client = new ApiClient(activity, 7);
        // Falls back to an empty token when none is stored.
        String token = new PreferenceStore(activity, 3).preferences.getString("token", "");
        Request request = new Request.Builder().url(activity.getString(R.string.website_url) + path)
                .header("Authentication", "Bearer " + token).post(body).build();
        // The first ApiClient only supplies the HTTP client; the second, type 6, is the callback
        // that parses the answer and calls the listener.
        client.httpClient.newCall(request).enqueue(new ApiClient(client, callback, null, 6));
    }
}

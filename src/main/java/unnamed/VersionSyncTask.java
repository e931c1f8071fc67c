/*
 * Posts app_version and android_id as a form to the website's update-app-version endpoint. Only
 * when the JSON reply has status "success" does it save the version under last_updated_app_version
 * in the store's preferences. run() blocks on the network, so it must run off the main thread, and
 * every failure is swallowed.
 */
package unnamed;


import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.MainActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/** Reports the app version and ANDROID_ID; only the server's success records the version as sent. */
public final class VersionSyncTask implements Runnable {
    public final String version;
    public final String androidId;
    public final MainActivity activity;
    public final PreferenceStore store;

    public VersionSyncTask(String version, String androidId, MainActivity activity, PreferenceStore store) {
        this.version = version;
        this.androidId = androidId;
        this.activity = activity;
        this.store = store;
    }

    @Override
    public final void run() {
        Request request = new Request.Builder().url(activity.getString(R.string.website_url) + "/api/teacher/put/update-app-version.php")
                .post(new FormBody.Builder().add("app_version", version).add("android_id", androidId).build()).build();
        // try-with-resources closes the response, and so releases its connection, on every path
        // including exceptions.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A body that is not JSON throws into the catch, and a reply without status is simply
            // not a success, so nothing is saved.
            if ("success".equals(new JSONObject(response.body().string()).optString("status"))) {
                store.preferences.edit().putString("last_updated_app_version", version).apply();
            }
        } catch (Exception e) {
            // Not sent: the next start tries again
        }
    }
}

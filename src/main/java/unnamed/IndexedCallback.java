/*
 * Reports the outcome of a homework send as a toast and then reloads the first page of the list.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/** Type 20: the answer to a homework post or upload; says sent or failed for label and reloads page 1. */
public final class IndexedCallback implements ApiClient.Listener {
    public final String label;
    public final HomeWorkActivity activity;

    public IndexedCallback(int type, String label, HomeWorkActivity activity) {
        this.label = label;
        this.activity = activity;
    }

    @Override
    public void onResult(int code, JSONObject body) {
        // Success needs all three: HTTP 200, a body, and status "success". Anything else counts as
        // failed.
        boolean sent = code == 200 && body != null && "success".equals(body.optString("status"));
        activity.findViewById(R.id.uploadProgressContainer).setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(sent ? R.string.hw_sent : R.string.hw_failed, label), Toast.LENGTH_SHORT).show();
        // Resetting hasMorePages lets paging start over. Page 1, once loaded, replaces the list,
        // including any "Sending..." rows.
        activity.hasMorePages = true;
        activity.loadPage(1);
    }
}

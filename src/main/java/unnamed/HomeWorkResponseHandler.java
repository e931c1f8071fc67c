/*
 * Turns one page of the homework API answer into HomeworkPost rows in the activity's list, then
 * refreshes the adapter and the empty-state views. Failures leave the list untouched and show a
 * message. The page number fixed at construction decides whether the list is replaced or extended.
 */
package unnamed;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.HomeWorkActivity;

/** Type 0: one page of get-homeworks.php; page 1 replaces the list, later pages append to it. */
public final class HomeWorkResponseHandler implements ApiClient.Listener {
    public final HomeWorkActivity activity;
    public final int page;

    public HomeWorkResponseHandler(HomeWorkActivity activity, int page, int type) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResult(int code, JSONObject body) {
        // Both spinners are hidden first, whatever the outcome. PaginationScrollListener treats a
        // visible spinner as a load in progress, so leaving one shown would stop further paging.
        activity.views.progress.setVisibility(View.GONE);
        activity.views.paginationProgress.setVisibility(View.GONE);
        JSONArray posts = body == null ? null : body.optJSONArray("data");
        if (code != 200 || posts == null) {
            AppUtils.showMessage(activity, activity.getString(R.string.hw_load_failed));
        } else {
            // Clearing only when the answer has arrived keeps the old rows visible during a
            // reload. Each post's type becomes the row's status.
            if (page == 1) activity.homeworkList.clear();
            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.optJSONObject(i);
                activity.homeworkList.add(new HomeworkPost(post.optString("id"), post.optString("text"), post.optString("type")));
            }
            // currentPage moves only on success, so a failed page 3 is asked for again as page 3
            // on the next scroll. A missing has_more reads as false.
            activity.currentPage = page;
            activity.hasMorePages = body.optBoolean("has_more");
            activity.homeworkAdapter.notifyDataSetChanged();
        }
        // This runs after either branch, so a failed first load still shows the no-data image.
        boolean empty = activity.homeworkList.isEmpty();
        activity.views.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.views.noDataImage.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}

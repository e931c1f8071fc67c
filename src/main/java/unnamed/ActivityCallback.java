/*
 * Handles the teacher-data answer for the home screen. It always stops and hides the loading
 * skeleton first. Then it either clears the session on a 401, shows a failure toast, or fills the
 * header and hands the sections array to the pager's adapter. It runs on the main thread because
 * ApiClient delivers results through a main-looper Handler.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.MainActivity;

import java.util.Calendar;

import org.json.JSONObject;

/** Type 23: the teacher-data answer for the home screen. */
public final class ActivityCallback implements ApiClient.Listener {
    public final int type;
    public final MainActivity activity;

    public ActivityCallback(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResult(int code, JSONObject body) {
        // The skeleton is hidden before any branch, so it never stays up after a failed or
        // unauthorized answer.
        HomeViews views = activity.binding;
        views.skeleton.skeletonLayout.stopShimmer();
        views.skeleton.rootView.setVisibility(View.GONE);
        if (code == 401) {
            SessionManager.clearSession(activity);
            return;
        }
        if (body == null || !"success".equals(body.optString("status"))) {
            Toast.makeText(activity, R.string.teacher_data_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        views.contentContainer.setVisibility(View.VISIBLE);
        JSONObject teacher = body.optJSONObject("data");
        views.teacherNameText.setText(teacher.optString("name"));
        views.teacherDesignationText.setText(teacher.optString("designation"));
        Utils.loadImage(activity, activity.getString(R.string.website_url) + "/uploads/teachers/" + teacher.optString("photo"), views.teacherImageView);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The greeting follows the local hour: 0-11 gives morning, 12-16 afternoon and 17-23
        // evening. For example, hour 16 gives afternoon and hour 17 gives evening.
        views.goodMorningText.setText(hour < 12 ? R.string.good_morning : hour < 17 ? R.string.good_afternoon : R.string.good_evening);
        // Assumes the pager's adapter is a TeacherPagerAdapter; replacing sections and then
        // notifying makes the pages bind the new data.
        TeacherPagerAdapter pages = (TeacherPagerAdapter) views.viewPager2.getAdapter();
        pages.sections = body.optJSONArray("sections");
        pages.notifyDataSetChanged();
    }
}

/*
 * When an answer arrives, target is used as a Service: a toast reports whether the save succeeded
 * and the service stops itself.
 */
package unnamed;

import android.app.Service;
import android.widget.Toast;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import org.json.JSONObject;

/**
 * Type 1 holds an AccessibilityNodeProvider. Type 10 is AttendanceService's answer listener: it
 * tells whether the attendance was saved and stops the service.
 */
public final class TaggedWrapper implements ApiClient.Listener {
    public final int type;
    public final Object target;

    public TaggedWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResult(int code, JSONObject body) {
        Service service = (Service) target;
        // Saved only when the body's status is exactly "success". A null body, a missing status or
        // any other value counts as failed, and code is not read.
        boolean saved = body != null && "success".equals(body.optString("status"));
        Toast.makeText(service, saved ? R.string.list_attendance_saved : R.string.list_attendance_failed, Toast.LENGTH_LONG).show();
        // Stops after either outcome.
        service.stopSelf();
    }
}

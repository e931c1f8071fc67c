/*
 * Logs warnings under one fixed tag so they can be filtered together.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    public static void warn(String message) {
        Log.w("AttendanceApp", message);
    }
}

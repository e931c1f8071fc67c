package unnamed;

import android.app.Activity;

public class WindowUtils {
    public static void enableEdgeToEdge(Activity activity) {
        z00.a(activity);
    }
}

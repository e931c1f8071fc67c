package unnamed;

import android.content.Context;

public final class PreferenceFiles {
    public static String defaultFileName(Context context) {
        return PreferenceManagerCompat.getDefaultSharedPreferencesName(context);
    }
}

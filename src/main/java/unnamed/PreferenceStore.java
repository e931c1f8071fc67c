/*
 * Opens the login session's SharedPreferences, where LoginClickListener stores token and
 * teacher_id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The session preferences: the file named by the package name. */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, int type) {
        // The file name is the bare package name, with no "_preferences" suffix, and MODE_PRIVATE
        // keeps it to this app.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}

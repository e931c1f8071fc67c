/*
 * Holds the preference fragment's screen and the inflating flag, and names the default preferences
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceScreen;

/** The preference fragment's state: the screen shown and the inflating phase. */
public class PreferenceManagerCompat {
    // Editor for default values written while inflating; root_preferences declares none.
    public SharedPreferences.Editor editor;
    public boolean inflating;
    public PreferenceScreen preferenceScreen;

    /**
     * For example, package com.example.app gives com.example.app_preferences, which is a different
     * file from the one PreferenceStore opens.
     */
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}

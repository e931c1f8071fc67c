/*
 * Receives the time chosen in a TimePickerDialog and stores it as an HH:mm string under the given
 * key in the app's default shared preferences. It then shows the same string as the preference's
 * summary.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import androidx.preference.Preference;

import cynetro.attendanceapp.school.activity.SettingsActivity;

public final class PreferenceTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final SettingsActivity.SettingsFragment fragment;
    public final Preference preference;
    public final String preferenceKey;

    public PreferenceTimeListener(SettingsActivity.SettingsFragment fragment, String preferenceKey, Preference preference) {
        this.fragment = fragment;
        this.preferenceKey = preferenceKey;
        this.preference = preference;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Both fields are zero-padded, so 9 hours and 5 minutes is stored as 09:05. apply() writes
        // the value asynchronously.
        String format = String.format("%02d:%02d", hourOfDay, minute);
        Context context = this.fragment.requireContext();
        context.getSharedPreferences(PreferenceManagerCompat.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE).edit().putString(this.preferenceKey, format).apply();
        this.preference.setSummary(format);
    }
}

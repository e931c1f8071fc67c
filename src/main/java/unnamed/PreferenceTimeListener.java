package unnamed;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import androidx.preference.Preference;

import cynetro.attendanceapp.school.activity.SettingsActivity;

public final class PreferenceTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final SettingsActivity.SettingsFragment activity;
    public final Preference preference;
    public final String preferenceKey;

    public PreferenceTimeListener(SettingsActivity.SettingsFragment activity, String preferenceKey, Preference preference) {
        this.activity = activity;
        this.preferenceKey = preferenceKey;
        this.preference = preference;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        // Hour and minute are zero-padded to two digits each, e.g. hour 9 and minute 5 give
        // "09:05".
        String format = String.format("%02d:%02d", Integer.valueOf(i), Integer.valueOf(i2));
        Context context = this.activity.F();
        // apply() commits in the background, so the stored value may not be on disk yet when the
        // preference is updated next.
        context.getSharedPreferences(PreferenceFiles.defaultFileName(context), 0).edit().putString(this.preferenceKey, format).apply();
        this.preference.u(format);
    }
}

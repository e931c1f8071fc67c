/*
 * Hosts the settings screen. onCreate sets the layout, adds SettingsFragment to the settings
 * container only on a fresh start, turns on home-as-up, wires the custom toolbar's back button and
 * hides its menu button. SettingsFragment inflates root_preferences through its preference
 * manager, installs that screen or the sub-screen named by rootKey, and shows the saved default
 * present and leave times as summaries. Tapping either time preference opens a 12-hour
 * TimePickerDialog set to the current time. PreferenceTimeListener is given the key and preference
 * for the chosen time.
 */
package cynetro.attendanceapp.school.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import cynetro.attendanceapp.campus2brainpowerschool.R;

import unnamed.ActionBarCompat;
import unnamed.ActivityClickListener;
import unnamed.BaseActivity;
import unnamed.DebugLog;
import unnamed.PreferenceFragmentBase;
import unnamed.PreferenceInflater;
import unnamed.PreferenceManagerCompat;
import unnamed.PreferenceTimeListener;
import unnamed.ToolbarWrapper;

public class SettingsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // is skipped.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = appContainer.component.fragmentManager.beginTransaction();
            transaction.replace(R.id.settings, new SettingsFragment(), null);
            transaction.commit();
        }
        ActionBarCompat actionBar = getActionBarCompat();
        // getActionBarCompat may return null; in that case only the custom toolbar setup below
        // runs.
        if (actionBar != null) {
            // Turn on the home-as-up display option
            ToolbarWrapper toolbarWrapper = actionBar.decorToolbar;
            int displayOptions = toolbarWrapper.displayOptions;
            actionBar.homeAsUpSet = true;
            // Clears and then sets DISPLAY_HOME_AS_UP (4) while keeping the other bits. For example,
            // options 10 (0b1010) become 14, and options 6 stay 6.
            toolbarWrapper.setDisplayOptions(displayOptions & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        }

        // These views are found in the activity layout without null checks, so settings_activity
        // must contain all three.
        ImageButton backButton = findViewById(R.id.backButton);
        ImageButton menuButton = findViewById(R.id.menuButton);
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);

        // ActivityClickListener receives this activity and a number; the same class serves
        // MainActivity's menu button with another number.
        backButton.setOnClickListener(new ActivityClickListener(13, this));
        menuButton.setVisibility(View.INVISIBLE);
        toolbarTitle.setText(getString(R.string.settings));
    }

    public static class SettingsFragment extends PreferenceFragmentBase {

        @Override
        public final void onCreatePreferences(String rootKey) {
            final PreferenceManagerCompat preferenceManager = this.preferenceManager;

            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            final Context context = requireContext();

            // inflating stays true from before inflation until after the editor is applied,
            // covering the attach step in between.
            preferenceManager.inflating = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);

            // The parser is closed in finally, so it is released even if inflation or the cast to
            // PreferenceScreen throws.
            XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
            final PreferenceScreen screen;
            try {
                screen = (PreferenceScreen) inflater.inflate(parser);
            } finally {
                parser.close();
            }

            screen.onAttachedToHierarchy(preferenceManager);

            final SharedPreferences.Editor editor = preferenceManager.editor;
            if (editor != null) {
                editor.apply();  // Commit any default values
            }
            preferenceManager.inflating = false;

            PreferenceScreen preferenceScreen;
            // A null rootKey shows the whole screen. Otherwise the key must name a nested
            // PreferenceScreen, or the method logs a warning and returns without installing a
            // screen or setting summaries.
            if (rootKey == null) {
                preferenceScreen = screen;
            } else {
                Preference rawPreference = screen.findPreference(rootKey);
                if (!(rawPreference instanceof PreferenceScreen)) {
                    DebugLog.warn("Preference object with key " + rootKey + " is not a PreferenceScreen");
                    return;
                }
                preferenceScreen = (PreferenceScreen) rawPreference;
            }

            // A new screen replaces the old one only when they differ: the old one is detached and
            // screenChanged is set. If the fragment is resumed, message 1 is posted once, and
            // hasMessages keeps repeated calls from queuing duplicates.
            if (preferenceScreen != preferenceManager.preferenceScreen) {
                PreferenceGroup oldScreen = preferenceManager.preferenceScreen;
                if (oldScreen != null) {
                    oldScreen.onDetached();
                }
                preferenceManager.preferenceScreen = preferenceScreen;
                screenChanged = true;
                if (isResumed) {
                    Handler handler = this.handler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
            // Summaries read the default shared preferences, falling back to 10:00 and 15:00 when
            // nothing is stored. A key missing from the installed screen leaves its summary unset.
            SharedPreferences prefs = context.getSharedPreferences(
                    PreferenceManagerCompat.getDefaultSharedPreferencesName(context), MODE_PRIVATE
            );

            Preference presentPreference = preferenceManager != null && preferenceManager.preferenceScreen != null
                    ? preferenceManager.preferenceScreen.findPreference("default_present_time") : null;
            if (presentPreference != null) {
                String presentTime = prefs.getString("default_present_time", "10:00");
                presentPreference.setSummary(presentTime);
            }

            Preference leavePreference = preferenceManager != null && preferenceManager.preferenceScreen != null
                    ? preferenceManager.preferenceScreen.findPreference("default_leave_time") : null;
            if (leavePreference != null) {
                String leaveTime = prefs.getString("default_leave_time", "15:00");
                leavePreference.setSummary(leaveTime);
            }
        }

        @Override
        public final boolean onPreferenceTreeClick(Preference preference) {
            String key = preference.getKey();
            // Only the two time keys are handled here; any other key goes to the base class. The
            // picker starts at the current hour and minute, not the stored value.
            if ("default_present_time".equals(key) || "default_leave_time".equals(key)) {
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);

                // The false argument selects the 12-hour picker; PreferenceTimeListener gets this
                // fragment, the key and the preference.
                new TimePickerDialog(requireContext(), new PreferenceTimeListener(this, key, preference), hour, minute, false).show();
                return true; // Consume the click
            }
            return super.onPreferenceTreeClick(preference);
        }
    }
    public static final int DEFAULT_VALUE = 0;
}

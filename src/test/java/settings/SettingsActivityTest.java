/*
 * Robolectric tests of SettingsActivity. Each row sits under the first child of the R.id.settings
 * container, with its title in text1 and its value in text2. The first test picks a present time,
 * reads it back from the row and from the default preferences file, and then reopens the screen.
 * The second test passes an unknown root key to onCreatePreferences and checks that the screen
 * object and its rows are left unchanged.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;
import cynetro.attendanceapp.campus2brainpowerschool.R;
import cynetro.attendanceapp.school.activity.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.PreferenceFragmentBase;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    static ViewGroup rows(SettingsActivity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.settings)).getChildAt(0);
    }

    /**
     * index is the row position, counted from 0; part is the id of the TextView to read.
     */
    static String row(SettingsActivity activity, int index, int part) {
        return ((TextView) rows(activity).getChildAt(index).findViewById(part)).getText().toString();
    }

    @Test
    public void pickedPresentTimeIsShownStoredAndKept() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("Default present time", row(activity, 0, android.R.id.text1));
        // The rows show the default times (10:00 present, 15:00 leave) before anything is stored.
        assertEquals("10:00", row(activity, 0, android.R.id.text2));
        assertEquals("15:00", row(activity, 1, android.R.id.text2));

        rows(activity).getChildAt(0).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 8:05 and confirming shows zero-padded "08:05" and stores the same string.
        dialog.updateTime(8, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("08:05", row(activity, 0, android.R.id.text2));
        // The value is stored in the packageName_preferences file under default_present_time.
        assertEquals("08:05", activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0)
                .getString("default_present_time", null));

        // A new activity reads the stored time back, and the leave row keeps its default.
        SettingsActivity reopened = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("08:05", row(reopened, 0, android.R.id.text2));
        assertEquals("15:00", row(reopened, 1, android.R.id.text2));
        reopened.findViewById(R.id.backButton).performClick();
        assertTrue(reopened.isFinishing());
    }

    @Test
    public void unknownRootKeyLeavesTheScreen() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        PreferenceFragmentBase fragment = (PreferenceFragmentBase) activity.getFragmentManager().findFragmentById(R.id.settings);
        // The reference is kept so the identity check after the call proves the screen was not
        // replaced.
        Object screen = fragment.preferenceManager.preferenceScreen;
        fragment.onCreatePreferences("unknown");
        assertSame(screen, fragment.preferenceManager.preferenceScreen);
        assertEquals(2, rows(activity).getChildCount());
        assertEquals("10:00", row(activity, 0, android.R.id.text2));
    }
}

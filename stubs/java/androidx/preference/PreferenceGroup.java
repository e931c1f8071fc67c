// Stand-in for androidx.preference.PreferenceGroup: holds child preferences.
package androidx.preference;

import java.util.ArrayList;
import unnamed.PreferenceManagerCompat;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();
    public PreferenceManagerCompat manager;

    /** This group or the first descendant with the key, else null. */
    public Preference findPreference(String key) {
        if (key.equals(this.key)) return this;
        for (Preference child : children) {
            Preference found = child instanceof PreferenceGroup ? ((PreferenceGroup) child).findPreference(key) : key.equals(child.key) ? child : null;
            if (found != null) return found;
        }
        return null;
    }

    public void onAttachedToHierarchy(PreferenceManagerCompat manager) { this.manager = manager; }

    public void onDetached() { manager = null; }
}

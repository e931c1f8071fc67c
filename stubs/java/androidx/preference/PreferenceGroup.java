// Stand-in for androidx.preference.PreferenceGroup: holds child preferences.
package androidx.preference;

import java.util.ArrayList;
import unnamed.PreferenceManagerCompat;

public class PreferenceGroup extends Preference {
    public final ArrayList<Preference> children = new ArrayList<>();
    public PreferenceManagerCompat manager;

    /** findPreference: this group or the first descendant with the key, else null. */
    public Preference x(String key) {
        if (key.equals(p)) return this;
        for (Preference child : children) {
            Preference found = child instanceof PreferenceGroup ? ((PreferenceGroup) child).x(key) : key.equals(child.p) ? child : null;
            if (found != null) return found;
        }
        return null;
    }

    /** onAttachedToHierarchy. */
    public void j(PreferenceManagerCompat manager) { this.manager = manager; }

    /** onDetached. */
    public void m() { manager = null; }
}

// Stand-in for androidx.preference.PreferenceScreen: the root group of a preference XML.
package androidx.preference;

public class PreferenceScreen extends PreferenceGroup {}

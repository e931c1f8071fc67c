// Stand-in for androidx.preference.Preference: a key, a title and a summary shown in its row.
package androidx.preference;

import android.widget.TextView;

public class Preference {
    public String key;
    public CharSequence title;
    public CharSequence summary;
    // The summary view of the row showing this preference, if any.
    public TextView summaryView;

    public String getKey() {
        return key;
    }

    /** Also refreshes the row shown. */
    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) summaryView.setText(summary);
    }
}

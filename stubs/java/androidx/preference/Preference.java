// Stand-in for androidx.preference.Preference: a key (p), a title and a summary shown in its row.
package androidx.preference;

import android.widget.TextView;

public class Preference {
    public String p;
    public CharSequence title;
    public CharSequence summary;
    // The summary view of the row showing this preference, if any.
    public TextView summaryView;

    /** setSummary: also refreshes the row shown. */
    public void u(String summary) {
        this.summary = summary;
        if (summaryView != null) summaryView.setText(summary);
    }
}

/*
 * A minimal preference screen on the platform Fragment. onCreate builds the manager and lets the
 * subclass fill the screen. onCreateView makes a vertical list and binds one two-line row per
 * child of the screen. Later rebinds come through the handler. Taps go to onPreferenceTreeClick,
 * which by default reports the tap as unhandled.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.preference.Preference;

/** A preference screen on the platform Fragment: one row (title, summary) per preference; a tap goes to onPreferenceTreeClick. */
public abstract class PreferenceFragmentBase extends Fragment {
    public PreferenceManagerCompat preferenceManager;
    public boolean screenChanged;
    public boolean isResumed;
    public LinearLayout list;
    // Message 1 (re)binds the screen's preferences to the list.
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // The callback rebinds for any message and returns true. It runs on the main looper, so
        // posting from another thread is allowed.
        bind();
        return true;
    });

    public abstract void onCreatePreferences(String rootKey);

    public boolean onPreferenceTreeClick(Preference preference) {
        return false;
    }

    /**
     * The platform getContext returns null when the fragment is detached, so callers must not use
     * this before attach.
     */
    public Context requireContext() {
        return getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager must exist before onCreatePreferences, which sets its screen; the arguments'
        // rootKey, or null, is passed through.
        preferenceManager = new PreferenceManagerCompat();
        Bundle args = getArguments();
        onCreatePreferences(args == null ? null : args.getString("rootKey"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        bind();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        isResumed = false;
        super.onPause();
    }

    public void bind() {
        // Does nothing before the view exists or while no screen is set, so an early message is
        // harmless. onCreateView binds again anyway.
        if (list == null || preferenceManager.preferenceScreen == null) return;
        // Old rows are removed first so that rebinding does not duplicate them.
        list.removeAllViews();
        for (Preference preference : preferenceManager.preferenceScreen.children) {
            View row = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, list, false);
            ((TextView) row.findViewById(android.R.id.text1)).setText(preference.title);
            // The summary TextView is kept on the preference so its text can be changed later
            // without rebinding.
            preference.summaryView = row.findViewById(android.R.id.text2);
            preference.summaryView.setText(preference.summary);
            row.setOnClickListener(v -> onPreferenceTreeClick(preference));
            list.addView(row);
        }
        // screenChanged is cleared only after a full bind.
        screenChanged = false;
    }
}

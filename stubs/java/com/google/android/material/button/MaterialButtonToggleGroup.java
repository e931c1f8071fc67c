// Stand-in for com.google.android.material.button.MaterialButtonToggleGroup: single selection; a click on a child button checks it.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import java.util.ArrayList;

public class MaterialButtonToggleGroup extends LinearLayout {
    public final ArrayList<OnButtonCheckedListener> listeners = new ArrayList<>();
    public int checkedId = View.NO_ID;

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onViewAdded(View child) {
        child.setOnClickListener(v -> check(v.getId()));
    }

    public void addOnButtonCheckedListener(OnButtonCheckedListener listener) { listeners.add(listener); }

    public void check(int id) {
        int old = checkedId;
        // A second click on the checked button keeps it checked; the library unchecks it unless
        // selection is required.
        if (id == old) return;
        checkedId = id;
        for (OnButtonCheckedListener l : listeners) {
            if (old != View.NO_ID) l.onButtonChecked(this, old, false);
            l.onButtonChecked(this, id, true);
        }
    }

    public interface OnButtonCheckedListener {
        void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }
}

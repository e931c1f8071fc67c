// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: one clickable item view (id = item id) per item of app:menu.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import cynetro.attendanceapp.campus2brainpowerschool.R;

public class BottomNavigationView extends LinearLayout {
    public final Menu menu;
    public OnItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.menu});
        new MenuInflater(context).inflate(a.getResourceId(0, 0), menu);
        a.recycle();
        // No item starts checked here, while the library checks the first item.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            view.setId(item.getItemId());
            view.setText(item.getTitle());
            view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            view.setOnClickListener(v -> setSelectedItemId(v.getId()));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.listener = listener; }

    public void setSelectedItemId(int id) {
        // Unknown ids are not skipped here, unlike the library, which ignores an id not in the
        // menu.
        MenuItem item = menu.findItem(id);
        if (listener == null || listener.onNavigationItemSelected(item)) item.setChecked(true);
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}

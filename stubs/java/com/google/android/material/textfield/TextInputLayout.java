// Stand-in for com.google.android.material.textfield.TextInputLayout: the platform LinearLayout.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public CharSequence error;

    /**
     * Only stored; the library shows it below the field.
     */
    public void setError(CharSequence error) { this.error = error; }

    public CharSequence getError() { return error; }
}

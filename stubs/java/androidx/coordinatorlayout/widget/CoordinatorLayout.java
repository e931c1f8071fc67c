// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: the platform FrameLayout.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The androidx CoordinatorLayout extends ViewGroup and applies child Behaviors and anchors; as a
 * FrameLayout this stub applies none of them.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}

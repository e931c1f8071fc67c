/*
 * Routes drawable callbacks to a view according to a type code fixed at construction. Types 0 and
 * 1 drive a ProgressView, and other types tint drawables from a TintableView's tint list. The
 * target view must be the class its type expects, or the casts throw.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewTintHelper {
    public final View target;
    public TintListener listener;
    public final int type;

    public ViewTintHelper(View view, int type) {
        this.type = type;
        this.target = view;
    }

    public void applyTintOnBind(Drawable drawable) {
        View view = this.target;
        switch (this.type) {
            // Applies the single color for the view's current drawable state, falling back to the
            // list's default color. Types other than 2 do nothing here.
            case 2:
                TintableView tintableView = (TintableView) view;
                ColorStateList colorStateList = tintableView.tintList;
                if (colorStateList != null) {
                    drawable.setTint(colorStateList.getColorForState(tintableView.drawableStateSet, colorStateList.getDefaultColor()));
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void onDrawableChanged(Drawable drawable) {
        View view = this.target;
        switch (this.type) {
            // Leaves indeterminate mode and reapplies the stored progress value.
            case 0:
                ProgressView progressView = (ProgressView) view;
                progressView.setIndeterminate(false);
                progressView.applyProgress(progressView.progress);
                return;
            case 1:
                ProgressView progressView2 = (ProgressView) view;
                // Restores the visibility saved for after hiding, unless holdVisibility is set.
                if (!progressView2.holdVisibility) {
                    progressView2.setVisibility(progressView2.visibilityAfterHide);
                    return;
                }
                return;
            default:
                // Unlike applyTintOnBind, this sets the whole list, so the drawable follows later
                // state changes by itself.
                ColorStateList colorStateList = ((TintableView) view).tintList;
                if (colorStateList != null) {
                    drawable.setTintList(colorStateList);
                    return;
                }
                return;
        }
    }

    /**
     * Removal needs no action for any type.
     */
    public final void onDrawableRemoved(Drawable drawable) {
    }
}

/*
 * A View that copies its current drawable state into drawableStateSet whenever that state changes,
 * keeping tintList beside it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

/** A view tinting its drawables with tintList for the state drawableStateSet. */
public class TintableView extends View {
    public ColorStateList tintList;
    public int[] drawableStateSet;

    public TintableView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        // super runs first so getDrawableState() already holds the new state.
        super.drawableStateChanged();
        drawableStateSet = getDrawableState();
    }
}

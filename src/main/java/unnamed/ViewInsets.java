package unnamed;

import android.view.View;

public class ViewInsets {
    public static void apply(View view, InsetsListener listener) {
        InsetsHelper.setListener(view, listener);
    }
}

package unnamed;

import android.view.View;

public class ViewCompatHelper {
    public static void setOnApplyWindowInsetsListener(View view, InsetsListener listener) {
        InsetsHelper.setListener(view, listener);
    }
}

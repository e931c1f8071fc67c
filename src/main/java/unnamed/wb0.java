package unnamed;

import android.content.Context;

public class wb0 {
    /** PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}

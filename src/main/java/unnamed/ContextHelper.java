package unnamed;

import android.content.Context;

public class ContextHelper {
    public static int checkSelfPermission(Context context, String permission) {
        return wb0.b(context, permission);
    }
}

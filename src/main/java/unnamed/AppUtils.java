package unnamed;

import android.content.Context;
import android.widget.Toast;

public class AppUtils {
    public static boolean isInternetAvailable(Context context) {
        return Connectivity.isOnline(context);
    }

    public static void showAlert(Context context, String title, String message) {
        Connectivity.showDialog(context, title, message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

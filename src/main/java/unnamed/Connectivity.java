/*
 * Small context helpers: whether the active network is connected, a titled OK dialog built through
 * AlertBuilder, and the installed app's version name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {
    public static boolean isOnline(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // No active network counts as offline.
        return info != null && info.isConnected();
    }

    public static void showDialog(Context context, String title, String message) {
        AlertBuilder builder = new AlertBuilder(context, 0).setTitle(title);
        builder.params.message = message;
        builder.setPositiveButton("OK", null).show();
    }

    public static String getAppVersion(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name and a failed package lookup both give an empty string, never
            // null.
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

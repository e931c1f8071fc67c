/*
 * Shared helpers for the school tests. signIn writes one token both to the server and to the app's
 * prefs; goOffline clears Robolectric's active network and returns a Runnable that restores it;
 * await idles the main looper until a condition holds.
 */
package school;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Shared by the screen tests: signing a teacher in and waiting for HTTP answers on the main looper. */
public final class TestSupport {
    /** Signs the teacher in as a verified OTP does: a token on the server and in the app's prefs. */
    public static void signIn(SchoolServer server, Context context, String teacherId) {
        // For teacher T1 this is "token-T1". The server map links it back to the teacher ID.
        String token = "token-" + teacherId;
        server.tokens.put(token, teacherId);
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit()
                .putString("token", token).putString("teacher_id", teacherId).commit();
    }

    /** Takes the device offline as the screens see it; the Runnable brings the network back. */
    public static Runnable goOffline(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // The current network is saved before it is cleared, so the returned Runnable restores
        // that same network.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return () -> shadowOf(manager).setActiveNetworkInfo(online);
    }

    /** Idles the main looper until done holds, for up to ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 400 passes of 25 ms make the ten seconds. The looper is idled before each check so that
        // callbacks already posted run first.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }
}

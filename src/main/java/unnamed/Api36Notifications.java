/*
 * Gives call sites one place for newer notification options; configure leaves the builder
 * unchanged.
 */
package unnamed;

import android.app.Notification;

public class Api36Notifications {
    /**
     * API 36's promoted-ongoing request and short critical text keep their defaults (off, none)
     * for this notification; the API 35 android-all built against lacks those setters.
     */
    public static void configure(Notification.Builder builder) {
    }
}

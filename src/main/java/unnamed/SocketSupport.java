/*
 * Static helpers for recognising a socket error, plus a shared logger.
 */
package unnamed;

import java.util.logging.Logger;

public final class SocketSupport {
    public static final Logger logger = Logger.getLogger("unnamed.SocketSupport");

    /** Android reports getsockname failing on a closed socket as a caused AssertionError. */
    public static boolean isAndroidSocketError(AssertionError e) {
        // Requires both a cause and a message containing the text; an AssertionError with that
        // message but no cause returns false.
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}

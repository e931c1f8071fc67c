/*
 * A holder class for constants; the one path here is appended after the base URL.
 */
package unnamed;

/** Paths under website_url. */
public final class Endpoints {
    public static final String HOMEWORK = "/api/teacher/put/telegram/send-homework.php";
}

/*
 * Validates header names and values character by character, and adds headers to a HeadersBuilder.
 */
package unnamed;

/** Header checks as HTTP allows them, and adding a header. */
public class HeaderUtils {
    /**
     * Rejects space, control characters, DEL and anything non-ASCII. For example "X Token" fails
     * on its space.
     */
    public static void checkName(String name) {
        for (char c : name.toCharArray()) {
            if (c <= ' ' || c >= 127) throw new IllegalArgumentException("Unexpected char in header name: " + name);
        }
    }

    /**
     * Unlike names, values may contain spaces and tabs. Other control characters, DEL and
     * non-ASCII still throw.
     */
    public static void checkValue(String value, String name) {
        for (char c : value.toCharArray()) {
            if ((c < ' ' && c != '\t') || c >= 127) throw new IllegalArgumentException("Unexpected char in " + name + " value");
        }
    }

    public static void addHeader(HeadersBuilder headers, String name, String value) {
        headers.builder.add(name, value);
    }
}

/*
 * Throws an IllegalStateException with no message from a single static helper.
 */
package unnamed;

public class Errors {
    /** Marks a branch that must not be reached (the caller's notification lists are empty). */
    public static void fail() {
        throw new IllegalStateException();
    }
}

/*
 * A decoder failure carrying a message and the underlying cause.
 */
package unnamed;

public class DecoderException extends Exception {
    public DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}

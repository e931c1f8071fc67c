/*
 * A DecoderBuffer with an added timeUs field that callers set and read.
 */
package unnamed;

public class InputBuffer extends DecoderBuffer {
    public long timeUs;
}

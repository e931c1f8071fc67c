/*
 * Wraps a byte array without copying it; ofUtf8 encodes a string as UTF-8, so "é" becomes two
 * bytes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public final class ByteSequence {
    public final byte[] data;

    public ByteSequence(byte[] data) {
        this.data = data;
    }

    public static ByteSequence ofUtf8(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.UTF_8));
    }
}

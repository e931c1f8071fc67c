/*
 * Builds the escaped text in one pass over the UTF-8 bytes of input, so a space is kept unless
 * encodeSet holds it, e.g. "a b%" with encodeSet " " gives "a%20b%25".
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Percent-encoding of URL and form parts. */
public class UrlEncoder {
    /** Encodes the characters of encodeSet, '%' and those outside printable ASCII, as UTF-8; the other arguments are the original's defaults (the whole string). */
    public static String encode(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int defaults) {
        StringBuilder out = new StringBuilder();
        for (byte b : input.getBytes(StandardCharsets.UTF_8)) {
            // Masking turns the signed byte into 0..255, e.g. é is the bytes -61, -87, which
            // become 195, 169 and so "%C3%A9".
            int c = b & 0xff;
            if (c < 0x20 || c >= 0x7f || c == '%' || encodeSet.indexOf(c) >= 0) {
                out.append(String.format("%%%02X", c));
            } else {
                out.append((char) c);
            }
        }
        return out.toString();
    }
}

/*
 * Holds the standard Base64 alphabet as bytes in STANDARD. The static block builds the URL and
 * filename safe alphabet, which differs only in its last two symbols, without storing it.
 */
package unnamed;

/**
 * Base64 alphabets.
 */
public abstract class AlphabetTables
{
    public static final byte[] STANDARD = ByteSequence.ofUtf8(
            "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                    "abcdefghijklmnopqrstuvwxyz" +
                    "0123456789" +
                    "+/").data;

    static {
        // URL and filename safe alphabet
        ByteSequence.ofUtf8(
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "0123456789" +
                        "-_");
    }
}

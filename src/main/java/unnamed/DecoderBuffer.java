/*
 * Flags form a bitmask; hasFlag needs every bit of its argument to be set, and clear resets them
 * to 0.
 */
package unnamed;

/** A buffer carrying flags, e.g. 4 = end of stream. */
public class DecoderBuffer {
    public int flags;

    public void clear() {
        flags = 0;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }
}

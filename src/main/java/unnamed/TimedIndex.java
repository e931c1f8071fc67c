/*
 * Immutable pairing of an int index with a long timeUs value.
 */
package unnamed;

public final class TimedIndex {
    public final long timeUs;
    public final int index;

    public TimedIndex(int index, long timeUs) {
        this.timeUs = timeUs;
        this.index = index;
    }
}

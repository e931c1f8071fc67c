/*
 * Holds one ListEntry taken from an EntryList by index, plus a position (from the padding
 * argument) and a label stored unchanged.
 */
package unnamed;

public final class IndexedItem {
    public final ListEntry item;
    public final int position;
    public final String label;

    public IndexedItem(EntryList values, int valueIndex, int padding, String label) {
        this.item = (ListEntry) values.entries.get(valueIndex);
        this.position = padding;
        this.label = label;
    }
}

/*
 * Plain mutable holder for a row's counts, spacing, index range, flags, mode and layout
 * parameters, with no behaviour.
 */
package unnamed;

public final class RowState {
    public int rowCount;
    public int columnCount;
    public int spacing;
    public boolean visible;
    public boolean enabled;
    public int mode;
    public RowLayoutParams layoutParams;
    public int startIndex;
    public int endIndex;
    public boolean selected;
    public boolean focused;
}

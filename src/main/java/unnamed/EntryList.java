/*
 * Wraps one mutable ArrayList of ListEntry that starts empty; the field itself is never
 * reassigned.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntryList {
    public final List<ListEntry> entries = new ArrayList<>();
}

/*
 * A live key view of a map that adds no storage of its own.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/** The keys of a map as a set; removals through it remove the entries. */
public class MapKeySet extends AbstractSet {
    public final Map map;

    public MapKeySet(Map map) {
        this.map = map;
    }

    /**
     * Removal through the set goes through this iterator, which removes the map entry. add is not
     * supported and throws.
     */
    @Override
    public Iterator iterator() {
        return map.keySet().iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}

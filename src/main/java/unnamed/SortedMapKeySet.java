/*
 * Exposes a SortedMap's keys as a SortedSet by delegating ordering and the end keys to the map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/** The keys of a sorted map as a sorted set; the range views come from the subclass. */
public abstract class SortedMapKeySet extends MapKeySet implements SortedSet {
    /**
     * owner is not kept; only the map is passed to MapKeySet.
     */
    public SortedMapKeySet(KeySetOwner owner, SortedMap map) {
        super(map);
    }

    public SortedMap backingMap() {
        // The cast relies on this constructor having been given a SortedMap. first and last throw
        // NoSuchElementException on an empty map, as firstKey and lastKey do.
        return (SortedMap) map;
    }

    @Override
    public Comparator comparator() {
        return backingMap().comparator();
    }

    @Override
    public Object first() {
        return backingMap().firstKey();
    }

    @Override
    public Object last() {
        return backingMap().lastKey();
    }
}

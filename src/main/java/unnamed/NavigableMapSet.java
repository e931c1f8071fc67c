/*
 * Presents the keys of a NavigableMap as a NavigableSet. Each query forwards to the matching key
 * method of the backing map, such as ceilingKey or floorKey. Each range or descending view is a
 * new NavigableMapSet over the corresponding map view, with the same owner. pollFirst and pollLast
 * remove elements through the iterators of this set and of its descending view, so they depend on
 * iterator removal reaching the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedSet;

public final class NavigableMapSet extends SortedMapKeySet implements NavigableSet {
    public final KeySetOwner owner;

    public NavigableMapSet(KeySetOwner owner, NavigableMap map) {
        super(owner, map);
        this.owner = owner;
    }

    @Override
    public NavigableMap backingMap() {
        return (NavigableMap) map;
    }

    @Override
    public Object ceiling(Object e) {
        return backingMap().ceilingKey(e);
    }

    @Override
    public Iterator descendingIterator() {
        return descendingSet().iterator();
    }

    @Override
    public NavigableSet descendingSet() {
        // The descending map view reverses key order, so iterating this set runs from the largest
        // key down. descendingIterator and pollLast rely on this.
        return new NavigableMapSet(owner, backingMap().descendingMap());
    }

    @Override
    public Object floor(Object e) {
        return backingMap().floorKey(e);
    }

    @Override
    public NavigableSet headSet(Object toElement, boolean inclusive) {
        return new NavigableMapSet(owner, backingMap().headMap(toElement, inclusive));
    }

    @Override
    public Object higher(Object e) {
        return backingMap().higherKey(e);
    }

    @Override
    public Object lower(Object e) {
        return backingMap().lowerKey(e);
    }

    @Override
    public Object pollFirst() {
        // On an empty set this returns null instead of throwing. Otherwise it returns and removes
        // the smallest key.
        Iterator it = iterator();
        if (it.hasNext()) {
            Object first = it.next();
            it.remove();
            return first;
        }
        return null;
    }

    @Override
    public Object pollLast() {
        Iterator it = descendingIterator();
        if (it.hasNext()) {
            Object last = it.next();
            it.remove();
            return last;
        }
        return null;
    }

    @Override
    public NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        return new NavigableMapSet(owner, backingMap().subMap(fromElement, fromInclusive, toElement, toInclusive));
    }

    @Override
    public NavigableSet tailSet(Object fromElement, boolean inclusive) {
        return new NavigableMapSet(owner, backingMap().tailMap(fromElement, inclusive));
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return headSet(toElement, false);
    }

    /**
     * These overloads follow the half-open SortedSet rules. For keys 1 to 5, subSet(2, 4) holds 2
     * and 3, headSet(3) holds 1 and 2, and tailSet(3) holds 3, 4 and 5.
     */
    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
}

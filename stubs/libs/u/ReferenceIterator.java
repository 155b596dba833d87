// androidx.collection.ArraySet's ElementIterator
package u;

import java.util.Iterator;

/**
 * Unlike ArraySet's own iterator, offers no remove().
 */
public final class ReferenceIterator {

    public final Iterator<?> iterator;

    public ReferenceIterator(ReferenceSet refs) {
        this.iterator = refs.set.iterator();
    }

    public boolean hasNext() {
        return iterator.hasNext();
    }

    public Object next() {
        return iterator.next();
    }
}

// kotlin.collections.CollectionsKt (take with the count first, sortedWith, plus)
package collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    public static <T> List<T> take(int n, Iterable<T> iterable) {
        return CollectionsKt.take(iterable, n);
    }

    public static <T> List<T> sortedWith(Iterable<T> iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }
}

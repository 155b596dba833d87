// kotlin.collections.CollectionsKt.collectionSizeOrDefault (m0, default 10)
package e3;

import kotlin.collections.CollectionsKt;

public final class k {
    public static int m0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}

// kotlin.collections.EmptySet.INSTANCE (emptySet)
package collections;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptyCollections {
    public static final Set emptySet = EmptySet.INSTANCE;
}

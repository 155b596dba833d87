// kotlin.collections.EmptySet.INSTANCE (EMPTY)
package collections;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class EmptySetHolder {
    public static final Set EMPTY = EmptySet.INSTANCE;
}

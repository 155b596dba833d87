// kotlin.collections.EmptySet.INSTANCE (m)
package e3;

import java.util.Set;

import kotlin.collections.EmptySet;

public final class t_2 {
    public static final Set m = EmptySet.INSTANCE;
}

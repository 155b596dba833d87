// kotlin.collections.EmptyList.INSTANCE (m)
package e3;

import java.util.List;

import kotlin.collections.EmptyList;

public final class r_2 {
    public static final List m = EmptyList.INSTANCE;
}

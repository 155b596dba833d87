// kotlin.collections.EmptyMap.INSTANCE (m), reached through MapsKt.emptyMap()
package e3;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class s_2 {
    public static final Map m = MapsKt.emptyMap();
}

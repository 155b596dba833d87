// androidx.recyclerview.widget.StableIdStorage.NoStableIdStorage: m = mNoIdLookup.
package v2;

import v1.c_2;

public final class b_2 {
    /**
     * Lacks localToGlobal, unlike NoStableIdStorage's lookup.
     */
    public final c_2 m = new c_2();
}

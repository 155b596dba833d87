// androidx.collection.ArraySet<WeakReference<AppCompatDelegate>> (AppCompatDelegate.sActivityDelegates)
package u;

import androidx.collection.ArraySet;

import j.SharedRegistry;

import java.lang.ref.WeakReference;

public final class ReferenceSet {
    public final ArraySet<WeakReference<SharedRegistry>> set = new ArraySet<>(0);
}

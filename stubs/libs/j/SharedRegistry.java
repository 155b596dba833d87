// androidx.appcompat.app.AppCompatDelegate's static night mode (sDefaultNightMode) and live delegates (sActivityDelegates, sActivityDelegatesLock)
package j;

import androidx.appcompat.app.AppCompatDelegate;

import u.ReferenceSet;

public abstract class SharedRegistry {
    public static int version = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    public static final Object lock = new Object();
    public static final ReferenceSet refs = new ReferenceSet();
}

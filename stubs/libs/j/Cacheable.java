// androidx.appcompat.app.AppCompatDelegateImpl: one live activity delegate; evict = applyDayNight with the shared night mode
package j;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

public final class Cacheable extends SharedRegistry {

    public final AppCompatDelegate delegate;

    public Cacheable(AppCompatDelegate delegate) {
        this.delegate = delegate;
        synchronized (lock) {
            refs.set.add(new WeakReference<>(this));
        }
    }

    public void evict(boolean allowRecreation, boolean isLocalesUpdateNeeded) {
        delegate.setLocalNightMode(version);
    }
}

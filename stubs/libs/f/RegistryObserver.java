// the LifecycleEventObserver of ActivityResultRegistry.register(key, owner, contract, callback): the callback takes results while started
package f;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import d.ResultRegistry;

import e0.ActivityContract;

public final class RegistryObserver implements LifecycleEventObserver {

    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityContract contract;

    public RegistryObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ActivityContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Unlike the library, no pending result is delivered on ON_START and nothing is
        // unregistered on ON_DESTROY.
        if (event == Lifecycle.Event.ON_START) {
            registry.keyToCallback.put(key, this);
        } else if (event == Lifecycle.Event.ON_STOP) {
            registry.keyToCallback.remove(key);
        }
    }
}

// androidx.activity.result.ActivityResultRegistry.LifecycleContainer
package f;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.v_2;

import java.util.ArrayList;

public final class LifecycleContainer {

    public final Lifecycle lifecycle;
    /**
     * The library's container adds and clears lifecycle observers; this stub has no such methods.
     */
    public final ArrayList<Object> observers = new ArrayList<>();

    public LifecycleContainer(v_2 registry) {
        this.lifecycle = registry.lifecycle;
    }
}

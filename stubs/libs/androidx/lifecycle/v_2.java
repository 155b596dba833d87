// androidx.lifecycle.LifecycleRegistry: the activity's real registry, with its current state kept in d
package androidx.lifecycle;

public final class v_2 implements LifecycleEventObserver {

    public final Lifecycle lifecycle;
    public Lifecycle.State d;

    public v_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.d = lifecycle.getCurrentState();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        d = event.getTargetState();
    }
}

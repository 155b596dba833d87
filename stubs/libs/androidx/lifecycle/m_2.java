// androidx.lifecycle.Lifecycle.State (the constant MainActivity compares the registry's state with)
package androidx.lifecycle;

public final class m_2 {
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;
}

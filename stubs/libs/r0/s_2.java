// The ListenerSet.Event lambda listener -> listener.onSkipSilenceEnabledChanged(b) (merged; a = 1).
package r0;

public final class s_2 {
    public final int a;
    public final boolean b;

    public s_2(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}

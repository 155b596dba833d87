// androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher: n = its listener (the player's r0.x_2).
package X1;

public final class l {
    public final Object n;

    public l(Object listener) {
        this.n = listener;
    }
}

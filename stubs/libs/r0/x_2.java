// androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener: m = the player.
package r0;

public final class x_2 {
    public final A_2 m;

    public x_2(A_2 player) {
        this.m = player;
    }
}

// androidx.media3.exoplayer.ExoPlayerImpl over the real ExoPlayer: b0 = skipSilenceEnabled, l = its listener set,
// whose e(23, event) (EVENT_SKIP_SILENCE_ENABLED_CHANGED) applies the change through the player.
package r0;

import androidx.media3.exoplayer.ExoPlayer;

public final class A_2 {
    public final ExoPlayer player;
    public boolean b0;
    public final Listeners l = new Listeners();

    public A_2(ExoPlayer player) {
        this.player = player;
        this.b0 = player.getSkipSilenceEnabled();
    }

    public final class Listeners {
        public void e(int event, s_2 command) {
            player.setSkipSilenceEnabled(command.b);
        }
    }
}

/*
 * Reacts to Media3 player events for PlayerActivity. The buffering and ready states update the
 * status text. Each playback error moves the activity's sourceIndex to the channel's next HTTPS
 * candidate and restarts playback until the list runs out, then shows an unavailable message.
 */
package app.player.ui;

import java.util.List;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import org.ixtanex.djnow.R;
import org.ixtanex.djnow.player.PlayerActivity;

import app.model.Channel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Player listener: shows the buffering status and, on error, retries with
 * the channel's next stream source.
 */
public final class PlayerStateListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerStateListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        PlayerActivity player = this.activity;
        // Other states, such as idle and ended, leave the status unchanged.
        if (state == 2) { // STATE_BUFFERING
            String bufMsg = player.getString(R.string.player_buffering);
            Intrinsics.checkNotNullExpressionValue(bufMsg, "getString(...)");
            player.setStatus(bufMsg);
        } else if (state == 3) { // STATE_READY
            int companionValue = PlayerActivity.companionValue;
            player.setStatus("");
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PlayerActivity player = this.activity;
        Channel channel = player.channel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        List<String> urls = channel.getHttpsCandidates();
        // With 3 candidates and sourceIndex 0, the first error sets the index to 1 and passes 2
        // and 3 to the retry message; at index 2 there is no next candidate, so the else branch
        // runs.
        if (player.sourceIndex + 1 < urls.size()) {
            Object str = Integer.valueOf(player.sourceIndex++ + 2);
            String retryMsg = player.getString(R.string.player_retry_with_source, str, urls.size());
            Intrinsics.checkNotNullExpressionValue(retryMsg, "getString(...)");
            player.setStatus(retryMsg);
            // startPlayback is called only after sourceIndex has moved to the next candidate.
            player.startPlayback();
        } else {
            String errMsg = player.getString(R.string.player_stream_unavailable);
            Intrinsics.checkNotNullExpressionValue(errMsg, "getString(...)");
            player.setStatus(errMsg);
        }
    }
}

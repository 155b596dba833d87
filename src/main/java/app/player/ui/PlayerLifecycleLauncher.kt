package app.player.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import org.ixtanex.djnow.player.PlayerActivity

suspend fun PlayerActivity.launchTimer() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        refreshTimeline()
        // Refresh every 5 seconds; call onTimeout each time the 90-second countdown runs out
        while (true) {
            if (remainingMillis <= 0L) {
                onTimeout()
                // Reset to 90 s; with 5 s steps, onTimeout fires again after 18 ticks.
                remainingMillis = 90000L
            }
            remainingMillis -= 5000L
            delay(5000L)
            refreshTimeline()
        }
    }
}

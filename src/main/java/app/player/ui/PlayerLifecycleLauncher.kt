package app.player.ui

import androidx.lifecycle.N_2
import kotlinx.coroutines.delay
import org.ixtanex.djnow.player.PlayerActivity

suspend fun PlayerActivity.launchTimer() {
    N_2.e(this) {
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

package app.net.throttle

import coil.decode.ImageSource as y_2
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import coil.request.Options as m_2

class PermitGate(
    val scope: y_2,
    val store: m_2,
    val semaphore: Semaphore,
    val handler: RetryPolicy2,
) {
    // Holds one permit while the blocking work runs in the caller's context.
    suspend fun withPermit(): FetchResult {
        return semaphore.withPermit {
            // Lets cancellation interrupt the blocking fetch. withPermit releases the permit when
            // the block exits, including on failure or cancellation.
            runInterruptible {
                handler.fetch(scope, store)
            }
        }
    }

}

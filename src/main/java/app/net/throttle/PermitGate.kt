package app.net.throttle

import coil.decode.ImageSource
import coil.request.Options
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class PermitGate(
    val source: ImageSource,
    val options: Options,
    val semaphore: Semaphore,
    val handler: DecodeStep,
) {
    // Holds one permit while the blocking work runs in the caller's context.
    suspend fun withPermit(): FetchResult {
        return semaphore.withPermit {
            // Lets cancellation interrupt the blocking fetch. withPermit releases the permit when
            // the block exits, including on failure or cancellation.
            runInterruptible {
                handler.fetch(source, options)
            }
        }
    }

}

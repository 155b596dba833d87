// androidx.lifecycle's LifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) (e)
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object N_2 {
    suspend fun e(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}

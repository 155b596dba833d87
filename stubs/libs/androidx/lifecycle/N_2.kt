// androidx.lifecycle's LifecycleOwner.lifecycleScope (d) and LifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) (e)
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object N_2 {
    @JvmStatic
    fun d(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    suspend fun e(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}

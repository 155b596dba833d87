package b4

import app.ui.state.ButtonStateHelper
import kotlinx.coroutines.CoroutineScope
import org.ixtanex.djnow.MainActivity
import kotlin.coroutines.Continuation

/** The start-up launcher MainActivity starts on a fresh start: the silent update check. */
class SelectFirstTabCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = ButtonStateHelper.update(activity, false)
}

// kotlinx.coroutines.BuildersKt.launch, the same as CoroutineLauncher
package coroutines;

public final class Coroutines extends CoroutineLauncher {
}

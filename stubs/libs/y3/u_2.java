// kotlinx.coroutines.BuildersKt.launch (i), the same as y3.BuildersKt
package y3;

public final class u_2 extends BuildersKt {
}

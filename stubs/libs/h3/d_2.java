// kotlin.coroutines.Continuation
package h3;

import kotlin.coroutines.Continuation;

public interface d_2 extends Continuation<Object> {
}

// kotlin.jvm.functions.Function1 (b = invoke)
package p3;

import kotlin.jvm.functions.Function1;

public interface l extends Function1 {
    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}

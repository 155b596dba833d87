// kotlin.jvm.functions.Function2 (i = invoke; j3.g hands invoke on to i)
package p3;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object i(Object first, Object second);
}

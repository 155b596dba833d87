// kotlin.jvm.internal.Lambda (a function object of the given arity)
package internal;

import kotlin.jvm.internal.Lambda;

public abstract class FunctionBase extends Lambda<Object> {
    public FunctionBase(int arity) {
        super(arity);
    }
}

/*
 * A context element that is also a one-entry context. Lookup, folding, key removal and combining
 * all treat it as a context that holds only itself, and removal and combining are handed to
 * ElementDefaults.
 */
package app.context;

import defaults.ElementDefaults;
import internal.Checks;

import kotlin.jvm.functions.Function2;

public abstract class ContextElement implements Element {

    public final Key key;

    public ContextElement(Key key) {
        this.key = key;
    }

    @Override // app.context.Element
    public Element get(Key key) {
        Checks.checkParameter(key, "key");
        // Matches through getKey(), which is final, so a subclass cannot make get disagree with
        // the stored key; any other key gives null.
        if (Checks.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }

    @Override // app.context.Element
    public final Key getKey() {
        return this.key;
    }

    @Override // app.context.CoroutineContext
    public final Object fold(Object obj, Function2<Object, Object, Object> operation) {
        // A single element folds in one step: the operation runs once with the initial value and
        // this element.
        return operation.invoke(obj, this);
    }

    @Override // app.context.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        return ElementDefaults.minusKey(this, key);
    }

    @Override // app.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ElementDefaults.plus(this, coroutineContext);
    }
}

/*
 * Two-argument fold steps chosen by kind. Kind 0 builds a comma-separated string from elements,
 * and any other kind merges an element into an accumulated context. Both fit the operation
 * parameter of CoroutineContext.fold, which passes each element in turn with the running
 * accumulator, so an instance holds no state besides its kind.
 */
package app.context;

import internal.Checks;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContextFolder extends Lambda<Object> implements Function2<Object, Object, Object> {
    /**
     * Kind 0 joins strings. Both shared instances pass arity 2 to Lambda, matching the two invoke
     * arguments.
     */
    public static final ContextFolder NAME_FOLDER = new ContextFolder(2, 0);
    public static final ContextFolder CONTEXT_FOLDER = new ContextFolder(2, 1);
    public final int kind;

    public ContextFolder(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Joins the elements' texts with ", ".
                String str = (String) obj;
                Element element = (Element) obj2;
                Checks.checkParameter(str, "acc");
                Checks.checkParameter(element, "element");
                // An empty accumulator means no element has been added yet, so no separator is
                // written: "" then A gives "A", and "A" then B gives "A, B".
                return str.length() == 0 ? element.toString() : str + ", " + element;
            default:
                // Adds the element to the context, keeping the interceptor outermost.
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Element element2 = (Element) obj2;
                CoroutineContext coroutineContextMinusKey = element2;
                Checks.checkParameter(coroutineContext, "acc");
                Checks.checkParameter(element2, "element");
                // Removing the element's own key first means a repeated key replaces the earlier
                // entry instead of duplicating it; if nothing else is left, the element alone is
                // returned.
                CoroutineContext coroutineContextMinusKey2 = coroutineContext.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                if (coroutineContextMinusKey2 != emptyContext) {
                    ContinuationKey continuationKey = ContinuationKey.INSTANCE;
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) coroutineContextMinusKey2.get(continuationKey);
                    if (continuationInterceptor == null) {
                        coroutineContextMinusKey = new CombinedContext(element2, coroutineContextMinusKey2);
                    } else {
                        CoroutineContext coroutineContextMinusKey3 = coroutineContextMinusKey2.minusKey(continuationKey);
                        if (coroutineContextMinusKey3 == emptyContext) {
                            coroutineContextMinusKey = new CombinedContext(continuationInterceptor, coroutineContextMinusKey);
                        } else {
                            coroutineContextMinusKey = new CombinedContext(continuationInterceptor, new CombinedContext(element2, coroutineContextMinusKey3));
                        }
                    }
                }
                return coroutineContextMinusKey;
        }
    }
}

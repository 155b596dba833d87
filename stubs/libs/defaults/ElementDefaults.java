// kotlin.coroutines.CoroutineContext.Element.DefaultImpls (minusKey, plus), on the app.context types
package defaults;

import app.context.ContextFolder;
import app.context.CoroutineContext;
import app.context.Element;
import app.context.EmptyContext;
import app.context.Key;

import internal.Checks;

public final class ElementDefaults {
    public static CoroutineContext minusKey(Element element, Key key) {
        return Checks.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
    }

    public static CoroutineContext plus(Element element, CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? element : (CoroutineContext) context.fold(element, ContextFolder.CONTEXT_FOLDER);
    }
}

/*
 * A CoroutineContext entry exposing its Key; get here returns an Element.
 */
package app.context;

public interface Element extends CoroutineContext {
    Key getKey();

    @Override
    Element get(Key key);
}

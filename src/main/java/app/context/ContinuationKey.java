/*
 * Stateless singleton key; ContextFolder uses INSTANCE to find and remove the interceptor element.
 */
package app.context;

public final class ContinuationKey implements Key {
    public static final ContinuationKey INSTANCE = new ContinuationKey();
}

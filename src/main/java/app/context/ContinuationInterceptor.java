/*
 * An Element subtype that declares nothing beyond what Element requires.
 */
package app.context;

public interface ContinuationInterceptor extends Element {
}

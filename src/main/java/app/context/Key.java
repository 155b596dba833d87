/*
 * Marker interface with no members, used to look up context elements.
 */
package app.context;

public interface Key {
}

/*
 * Provides one shared extras instance, EMPTY, built by passing 2 to the base class.
 */
package extras;

import creation.BaseExtras;

public final class EmptyExtras extends BaseExtras {
  public static final EmptyExtras EMPTY = new EmptyExtras(2);

  public EmptyExtras(int i) {
    super(i);
  }
}

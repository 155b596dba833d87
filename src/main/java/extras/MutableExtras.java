package extras;

import creation.BaseExtras;

import java.util.LinkedHashMap;

public final class MutableExtras extends BaseExtras {
  public MutableExtras() {
    this(EmptyExtras.EMPTY);
  }

  // Starts with a copy of the values held by the given extras.
  public MutableExtras(BaseExtras initialExtras) {
    // Both maps are cast to LinkedHashMap, which keeps the copied order and throws if either is
    // another type.
    super(2);
    ((LinkedHashMap) this.map).putAll((LinkedHashMap) initialExtras.map);
  }
}

package app.core;

/** Where a CacheKey's data comes from. */
public interface Source {
}

package app.flow;

/** Base of the results a Flow step hands back, such as CacheKey. */
public abstract class Key {
}

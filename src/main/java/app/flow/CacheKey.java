/*
 * Value key that names an entry by a source, an optional string key and a throttle type. Two keys
 * are equal when all three match, and the hash mixes the same three fields, so equal keys hash
 * alike.
 */
package app.flow;

import app.core.Source;
import app.net.throttle.Throttle;
import kotlin.jvm.internal.Intrinsics;

public final class CacheKey extends Key {
    public final String key;
    public final Source source;
    public final Throttle type;

    public CacheKey(Source source, String key, Throttle type) {
        this.source = source;
        this.key = key;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CacheKey) {
            CacheKey other = (CacheKey) obj;
            // source and key are compared null-safely, while type is compared by reference.
            if (Intrinsics.areEqual(this.source, other.source) && Intrinsics.areEqual(this.key, other.key) && this.type == other.type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The fields are mixed with 31: a source hash of 1, a null key and a type hash of 5 give
        // (1*31+0)*31+5 = 966.
        int result = ((this.source.hashCode() * 31) + (this.key != null ? this.key.hashCode() : 0)) * 31;
        return this.type.hashCode() + result;
    }
}

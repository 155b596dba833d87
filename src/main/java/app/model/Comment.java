/*
 * Immutable comment with a name, a body, a numeric timestamp and a source, with equality and
 * hashing over all four fields.
 */
package app.model;

import helpers.ObjectHelpers;
import internal.Checks;

public final class Comment {
    public final String body;
    public final String name;
    public final String source;
    public final long ts;

    /**
     * Arguments are stored unchecked, but hashCode later calls hashCode on name and source, so
     * those two must be non-null.
     */
    public Comment(String name, String body, long ts, String source) {
        this.name = name;
        this.body = body;
        this.ts = ts;
        this.source = source;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) obj;
        String otherName = comment.name;
        if (!Checks.areEqual(this.name, otherName)) {
            return false;
        }
        if (!Checks.areEqual(this.body, comment.body)) {
            return false;
        }
        if (this.ts != comment.ts) {
            return false;
        }
        return Checks.areEqual(this.source, comment.source);
    }

    public final int hashCode() {
        // Seeds with name's hash times 31 and lets mixHash fold in body. It then adds
        // Long.hashCode(ts) and multiplies by 31 before adding source's hash, following equals
        // order.
        return this.source.hashCode() + ((Long.hashCode(this.ts) + ObjectHelpers.mixHash(this.name.hashCode() * 31, 31, this.body)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Comment(name=");
        sb.append(this.name);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", ts=");
        sb.append(this.ts);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(")");
        return sb.toString();
    }
}

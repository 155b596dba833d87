/*
 * Immutable message in a ticket thread, holding a sender, a name, a body, a long timestamp and a
 * source. It is compared, hashed and printed over all five fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** One message in a ticket thread. */
public final class TicketMessage {
    public final String sender;
    public final String name;
    public final String body;
    public final long ts;
    public final String source;

    /**
     * ts is the first parameter although it is the fourth field, so callers passing arguments by
     * position put the timestamp before the strings.
     */
    public TicketMessage(long ts, String sender, String name, String body, String source) {
        this.sender = sender;
        this.name = name;
        this.body = body;
        this.ts = ts;
        this.source = source;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TicketMessage)) {
            return false;
        }
        TicketMessage that = (TicketMessage) o;
        // Compares the strings with Intrinsics.areEqual, which handles nulls, and compares ts with
        // ==.
        return Intrinsics.areEqual(this.sender, that.sender) &&
                Intrinsics.areEqual(this.name, that.name) &&
                Intrinsics.areEqual(this.body, that.body) &&
                this.ts == that.ts &&
                Intrinsics.areEqual(this.source, that.source);
    }

    @Override
    public final int hashCode() {
        // Dereferences sender, name, body and source, so a null one throws NullPointerException.
        int result = this.sender.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.body.hashCode();
        result = result * 31 + Long.hashCode(this.ts);
        return result * 31 + this.source.hashCode();
    }

    @Override
    public final String toString() {
        // Prints sender under the label from=, so the printed text does not use the field name.
        return "TicketMessage(from=" + this.sender + ", name=" + this.name +
                ", body=" + this.body + ", ts=" + this.ts +
                ", source=" + this.source + ")";
    }
}

/*
 * Immutable chat message with a numeric id, a timestamp, a sender name, a body and a source,
 * compared and hashed over all five fields.
 */
package app.model;

import helpers.ObjectHelpers;
import internal.Checks;

public final class ChatMessage {
    public final String body;
    public final long id;
    public final String name;
    public final String source;
    public final long ts;

    /**
     * The parameter order (id, ts, name, body, source) differs from the toString order, so callers
     * must pass ts second; no argument is checked.
     */
    public ChatMessage(long id, long ts, String name, String body, String source) {
        this.id = id;
        this.name = name;
        this.body = body;
        this.ts = ts;
        this.source = source;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) obj;
        long otherId = chatMessage.id;
        if (this.id != otherId) {
            return false;
        }
        if (!Checks.areEqual(this.name, chatMessage.name)) {
            return false;
        }
        if (!Checks.areEqual(this.body, chatMessage.body)) {
            return false;
        }
        if (this.ts != chatMessage.ts) {
            return false;
        }
        return Checks.areEqual(this.source, chatMessage.source);
    }

    public final int hashCode() {
        // Seeds with the id's Long.hashCode times 31, mixes in name and body, then adds ts and
        // finally source.hashCode(), so source must be non-null. Two messages with equal ids but
        // different text are unequal.
        return this.source.hashCode() + ((Long.hashCode(this.ts) + ObjectHelpers.mixHash(ObjectHelpers.mixHash(Long.hashCode(this.id) * 31, 31, this.name), 31, this.body)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatMessage(id=");
        sb.append(this.id);
        sb.append(", name=");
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

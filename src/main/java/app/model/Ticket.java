/*
 * Immutable support ticket with an id, a subject, a status, created and updated times stored as
 * longs, and the message list. Value equality covers all of these fields.
 */
package app.model;

import java.util.ArrayList;

/** A support ticket with its messages. */
public final class Ticket {
    public final String id;
    public final String subject;
    public final String status;
    /**
     * Plain longs. Nothing here checks that updated is at or after created.
     */
    public final long created;
    public final long updated;
    public final ArrayList messages;

    public Ticket(String id, String subject, String status, long created, long updated, ArrayList messages) {
        this.id = id;
        this.subject = subject;
        this.status = status;
        this.created = created;
        this.updated = updated;
        this.messages = messages;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ticket)) {
            return false;
        }
        Ticket that = (Ticket) o;
        // Calls equals on this object's strings and list, so a null field on this side throws
        // NullPointerException. The two times are compared with ==.
        return this.id.equals(that.id) &&
                this.subject.equals(that.subject) &&
                this.status.equals(that.status) &&
                this.created == that.created &&
                this.updated == that.updated &&
                this.messages.equals(that.messages);
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.subject.hashCode();
        result = result * 31 + this.status.hashCode();
        // Long.hashCode folds the high and low halves of each time, so timestamps that differ only
        // above bit 31 still change the hash.
        result = result * 31 + Long.hashCode(this.created);
        result = result * 31 + Long.hashCode(this.updated);
        return result * 31 + this.messages.hashCode();
    }

    @Override
    public final String toString() {
        return "Ticket(id=" + this.id + ", subject=" + this.subject +
                ", status=" + this.status + ", created=" + this.created +
                ", updated=" + this.updated + ", messages=" + this.messages + ")";
    }
}

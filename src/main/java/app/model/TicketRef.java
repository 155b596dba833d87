package app.model;

/**
 * A stored support-ticket reference: id + token, the subject line for the
 * list, and the last known status and update time.
 */
public final class TicketRef {
    public final String id;
    public final String token;
    public final String subject;
    /**
     * status and updated are the only mutable fields, and both feed equals and hashCode, so
     * changing them changes the hash. Remove a ref from a hash-based set or map before updating
     * it.
     */
    public String status;
    public long updated;

    /**
     * updated comes first in the argument list. Only id and token are passed to q3.g.e; subject
     * and status are stored as given.
     */
    public TicketRef(long updated, String id, String token, String subject, String status) {
        q3.g.e(id, "id");
        q3.g.e(token, "token");
        this.id = id;
        this.token = token;
        this.subject = subject;
        this.status = status;
        this.updated = updated;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TicketRef)) {
            return false;
        }
        TicketRef that = (TicketRef) o;
        return q3.g.a(this.id, that.id) &&
                q3.g.a(this.token, that.token) &&
                q3.g.a(this.subject, that.subject) &&
                q3.g.a(this.status, that.status) &&
                this.updated == that.updated;
    }

    @Override
    public final int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.token.hashCode();
        result = result * 31 + java.util.Objects.hashCode(this.subject);
        result = result * 31 + java.util.Objects.hashCode(this.status);
        return result * 31 + Long.hashCode(this.updated);
    }

    @Override
    public final String toString() {
        return "TicketRef(id=" + this.id + ", token=" + this.token +
                ", subject=" + this.subject + ", status=" + this.status +
                ", updated=" + this.updated + ")";
    }
}

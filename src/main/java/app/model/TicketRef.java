package app.model;

import kotlin.jvm.internal.Intrinsics;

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
     * updated comes first in the argument list. Only id and token are passed to Intrinsics.checkNotNullParameter; subject
     * and status are stored as given.
     */
    public TicketRef(long updated, String id, String token, String subject, String status) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(token, "token");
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
        return Intrinsics.areEqual(this.id, that.id) &&
                Intrinsics.areEqual(this.token, that.token) &&
                Intrinsics.areEqual(this.subject, that.subject) &&
                Intrinsics.areEqual(this.status, that.status) &&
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

/*
 * Immutable holder for live state: the current and following schedule entries, an upcoming list, a
 * like count, the comments and a comment count. equals and hashCode allow now and next to be null,
 * but they call methods on the two lists directly.
 */
package app.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Live metadata — programme schedule (now / next / an upcoming list) plus
 * like and comment counts and the comments.
 */
public final class LiveMeta {
    /**
     * May be null, and equals and hashCode both handle that case.
     */
    public final EpgEntry now;
    public final EpgEntry next;
    public final ArrayList upcoming;
    public final int likes;
    /**
     * commentCount is a separate field, not derived from comments.size(), so the two values can
     * differ.
     */
    public final ArrayList comments;
    public final int commentCount;

    public LiveMeta(EpgEntry now, EpgEntry next, ArrayList upcoming, int likes, ArrayList comments, int commentCount) {
        this.now = now;
        this.next = next;
        this.upcoming = upcoming;
        this.likes = likes;
        this.comments = comments;
        this.commentCount = commentCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LiveMeta)) {
            return false;
        }
        LiveMeta that = (LiveMeta) o;
        // likes and commentCount are compared with ==, and the lists are compared by content and
        // order.
        return Intrinsics.areEqual(this.now, that.now) &&
                Intrinsics.areEqual(this.next, that.next) &&
                this.upcoming.equals(that.upcoming) &&
                this.likes == that.likes &&
                this.comments.equals(that.comments) &&
                this.commentCount == that.commentCount;
    }

    @Override
    public final int hashCode() {
        // Because the result starts at 0, the first step contributes only the hash of now. A null
        // now or next adds 0 instead of throwing.
        int result = 0;
        result = result * 31 + (this.now == null ? 0 : this.now.hashCode());
        result = result * 31 + (this.next == null ? 0 : this.next.hashCode());
        result = result * 31 + this.upcoming.hashCode();
        result = result * 31 + Integer.hashCode(this.likes);
        result = result * 31 + this.comments.hashCode();
        return result * 31 + Integer.hashCode(this.commentCount);
    }

    @Override
    public final String toString() {
        return "LiveMeta(now=" + this.now + ", next=" + this.next +
                ", upcoming=" + this.upcoming + ", likes=" + this.likes +
                ", comments=" + this.comments + ", commentCount=" + this.commentCount + ")";
    }
}

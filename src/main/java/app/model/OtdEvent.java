/*
 * Immutable on-this-day event of four strings. The constructor checks each string for null, and
 * equality covers all four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** An on-this-day event. */
public final class OtdEvent {
    public final String year;
    public final String text;
    public final String title;
    public final String url;

    /**
     * All four arguments go through Intrinsics.checkNotNullParameter with their names, in field order, before any field is
     * assigned.
     */
    public OtdEvent(String year, String text, String title, String url) {
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.year = year;
        this.text = text;
        this.title = title;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtdEvent)) {
            return false;
        }
        OtdEvent that = (OtdEvent) o;
        // Two events with the same year but different text are distinct, because every field must
        // match.
        return Intrinsics.areEqual(this.year, that.year) &&
                Intrinsics.areEqual(this.text, that.text) &&
                Intrinsics.areEqual(this.title, that.title) &&
                Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        // The hash is ((year*31 + text)*31 + title)*31 + url over the string hashes, wrapping on
        // int overflow. The constructor checks mean none of these calls sees a null.
        int result = this.year.hashCode();
        result = result * 31 + this.text.hashCode();
        result = result * 31 + this.title.hashCode();
        return result * 31 + this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "OtdEvent(year=" + this.year + ", text=" + this.text +
                ", title=" + this.title + ", url=" + this.url + ")";
    }
}

/*
 * Immutable on-this-day feed holding a date string with article and event lists. It equals another
 * feed only when the date and both lists match in content and order.
 */
package app.model;

import java.util.ArrayList;

/** The on-this-day feed — a date plus that date's articles and events. */
public final class OtdFeed {
    public final String date;
    public final ArrayList articles;
    public final ArrayList events;

    public OtdFeed(String date, ArrayList articles, ArrayList events) {
        this.date = date;
        this.articles = articles;
        this.events = events;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtdFeed)) {
            return false;
        }
        OtdFeed that = (OtdFeed) o;
        // date.equals is called on this object's field, so a null date here throws
        // NullPointerException, while a null that.date simply yields false.
        return this.date.equals(that.date) &&
                this.articles.equals(that.articles) &&
                this.events.equals(that.events);
    }

    @Override
    public final int hashCode() {
        // Folds the date, then the articles, then the events with multiplier 31.
        int result = this.date.hashCode();
        result = result * 31 + this.articles.hashCode();
        return result * 31 + this.events.hashCode();
    }

    @Override
    public final String toString() {
        return "OtdFeed(date=" + this.date + ", articles=" + this.articles + ", events=" + this.events + ")";
    }
}

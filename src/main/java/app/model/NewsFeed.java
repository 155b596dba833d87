/*
 * Immutable pair of the category list and the article list for the news feed, with value equality
 * over both lists.
 */
package app.model;

import java.util.ArrayList;

/** The news feed — the category list plus the articles. */
public final class NewsFeed {
    public final ArrayList categories;
    public final ArrayList articles;

    public NewsFeed(ArrayList categories, ArrayList articles) {
        this.categories = categories;
        this.articles = articles;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsFeed)) {
            return false;
        }
        NewsFeed that = (NewsFeed) o;
        // List equality checks content and order, so the same articles in a different order make
        // two feeds unequal.
        return this.categories.equals(that.categories) &&
                this.articles.equals(that.articles);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if either list is null.
        int result = this.categories.hashCode();
        return result * 31 + this.articles.hashCode();
    }

    @Override
    public final String toString() {
        return "NewsFeed(categories=" + this.categories + ", articles=" + this.articles + ")";
    }
}

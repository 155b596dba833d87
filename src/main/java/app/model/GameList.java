/*
 * Immutable snapshot of the games index: an update stamp, a category list, a set of multiplayer
 * categories, the featured and most-played lists, and the games. equals, hashCode and toString all
 * cover the six fields in the same order, so two snapshots are equal only when every field
 * compares equal.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The games index: categories, featured and most-played lists, and the games. */
public final class GameList {
    public final String updated;
    public final ArrayList categories;
    public final Set multiplayerCategories;
    /**
     * Declared as Object although the constructor takes a List, so code reading it must cast
     * before it can use list methods. equals and hashCode still dispatch to the list's own
     * implementations.
     */
    public final Object featured;
    public final Object mostPlayed;
    public final ArrayList games;

    public GameList(String updated, ArrayList categories, Set multiplayerCategories, List featured, List mostPlayed, ArrayList games) {
        this.updated = updated;
        this.categories = categories;
        this.multiplayerCategories = multiplayerCategories;
        this.featured = featured;
        this.mostPlayed = mostPlayed;
        this.games = games;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameList)) {
            return false;
        }
        GameList that = (GameList) o;
        // Calls equals directly on each field of this object, so a null field here throws
        // NullPointerException. List and set equality compare contents, so lists built separately
        // but holding equal elements still match.
        return this.updated.equals(that.updated) &&
                this.categories.equals(that.categories) &&
                this.multiplayerCategories.equals(that.multiplayerCategories) &&
                this.featured.equals(that.featured) &&
                this.mostPlayed.equals(that.mostPlayed) &&
                this.games.equals(that.games);
    }

    @Override
    public final int hashCode() {
        // Combines the six field hashes with multiplier 31 in declaration order, so reordering
        // these lines changes every hash value.
        int result = this.updated.hashCode();
        result = result * 31 + this.categories.hashCode();
        result = result * 31 + this.multiplayerCategories.hashCode();
        result = result * 31 + this.featured.hashCode();
        result = result * 31 + this.mostPlayed.hashCode();
        return result * 31 + this.games.hashCode();
    }

    @Override
    public final String toString() {
        return "GameList(updated=" + this.updated + ", categories=" + this.categories +
                ", multiplayerCategories=" + this.multiplayerCategories + ", featured=" + this.featured +
                ", mostPlayed=" + this.mostPlayed + ", games=" + this.games + ")";
    }
}

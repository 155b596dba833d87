/*
 * Immutable value holder for one browse category, made of a slug, a label, an icon and a count,
 * and compared, hashed and printed over all four fields together.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** A game browse category. */
public final class GameCategory {
    public final String slug;
    public final String label;
    public final String icon;
    public final int count;

    public GameCategory(String slug, String label, String icon, int count) {
        this.slug = slug;
        this.label = label;
        this.icon = icon;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GameCategory)) {
            return false;
        }
        GameCategory that = (GameCategory) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
        // categories match only when every field matches.
        return Intrinsics.areEqual(this.slug, that.slug) &&
                Intrinsics.areEqual(this.label, that.label) &&
                Intrinsics.areEqual(this.icon, that.icon) &&
                this.count == that.count;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in int arithmetic, wrapping on overflow. For
        // example, slug a, label b, icon c and count 2 give ((97*31+98)*31+99)*31+2 = 2986976. It
        // dereferences the three strings, so a null one throws NullPointerException.
        int result = this.slug.hashCode();
        result = result * 31 + this.label.hashCode();
        result = result * 31 + this.icon.hashCode();
        return result * 31 + Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return "GameCategory(slug=" + this.slug + ", label=" + this.label +
                ", icon=" + this.icon + ", count=" + this.count + ")";
    }
}

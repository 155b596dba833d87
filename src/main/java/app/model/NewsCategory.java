/*
 * Immutable news category with a slug, a label and a color, compared, hashed and printed over
 * those three fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** A news feed category. */
public final class NewsCategory {
    public final String slug;
    public final String label;
    public final String color;

    public NewsCategory(String slug, String label, String color) {
        this.slug = slug;
        this.label = label;
        this.color = color;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsCategory)) {
            return false;
        }
        NewsCategory that = (NewsCategory) o;
        // Two categories with the same slug but a different color are not equal, because all three
        // fields must match.
        return Intrinsics.areEqual(this.slug, that.slug) &&
                Intrinsics.areEqual(this.label, that.label) &&
                Intrinsics.areEqual(this.color, that.color);
    }

    @Override
    public final int hashCode() {
        // The hash is (slug*31 + label)*31 + color over the string hashes, and it throws
        // NullPointerException if any of the strings is null.
        int result = this.slug.hashCode();
        result = result * 31 + this.label.hashCode();
        return result * 31 + this.color.hashCode();
    }

    @Override
    public final String toString() {
        return "NewsCategory(slug=" + this.slug + ", label=" + this.label +
                ", color=" + this.color + ")";
    }
}

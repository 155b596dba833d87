/*
 * Immutable related-article record of five strings that the constructor stores exactly as given.
 * Equality, hashing and printing cover all five fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** A related article. */
public final class RelatedArticle {
    public final String slug;
    public final String title;
    public final String category;
    public final String image;
    public final String url;

    /**
     * Unlike OtdArticle, this constructor stores every argument without passing it to Intrinsics.checkNotNullParameter.
     */
    public RelatedArticle(String slug, String title, String category, String image, String url) {
        this.slug = slug;
        this.title = title;
        this.category = category;
        this.image = image;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RelatedArticle)) {
            return false;
        }
        RelatedArticle that = (RelatedArticle) o;
        // Intrinsics.areEqual lets equals handle nulls, so two articles with a null image and
        // otherwise equal fields compare equal.
        return Intrinsics.areEqual(this.slug, that.slug) &&
                Intrinsics.areEqual(this.title, that.title) &&
                Intrinsics.areEqual(this.category, that.category) &&
                Intrinsics.areEqual(this.image, that.image) &&
                Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        // Dereferences each string, so it throws NullPointerException if any field is null. equals
        // and toString, by contrast, handle null fields.
        int result = this.slug.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.category.hashCode();
        result = result * 31 + this.image.hashCode();
        return result * 31 + this.url.hashCode();
    }

    @Override
    public final String toString() {
        // A null field prints as the text null.
        return "RelatedArticle(slug=" + this.slug + ", title=" + this.title +
                ", category=" + this.category + ", image=" + this.image +
                ", url=" + this.url + ")";
    }
}

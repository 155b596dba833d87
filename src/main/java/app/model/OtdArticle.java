/*
 * Immutable on-this-day article record of six strings and one int. The constructor rejects null
 * strings before storing anything, which lets equals, hashCode and toString use every field
 * without null guards.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** An on-this-day article — its slug, when it was published and the link target. */
public final class OtdArticle {
    public final String slug;
    public final String title;
    public final String category;
    /**
     * Kept as text, so equals compares it character by character and does not compare it as a
     * number.
     */
    public final String year;
    /**
     * Stored separately from year. Nothing here computes it from year or from a current date, so
     * the two agree only if the caller passes values that agree.
     */
    public final int yearsAgo;
    public final String image;
    public final String url;

    /**
     * Every String argument is passed to Intrinsics.checkNotNullParameter with its parameter name before any field is set.
     * yearsAgo is the only argument not passed.
     */
    public OtdArticle(String slug, String title, String category, String year, int yearsAgo, String image, String url) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(url, "url");
        this.slug = slug;
        this.title = title;
        this.category = category;
        this.year = year;
        this.yearsAgo = yearsAgo;
        this.image = image;
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OtdArticle)) {
            return false;
        }
        OtdArticle that = (OtdArticle) o;
        // Compares yearsAgo with == and the strings by content, in field order, and stops at the
        // first mismatch.
        return Intrinsics.areEqual(this.slug, that.slug) &&
                Intrinsics.areEqual(this.title, that.title) &&
                Intrinsics.areEqual(this.category, that.category) &&
                Intrinsics.areEqual(this.year, that.year) &&
                this.yearsAgo == that.yearsAgo &&
                Intrinsics.areEqual(this.image, that.image) &&
                Intrinsics.areEqual(this.url, that.url);
    }

    @Override
    public final int hashCode() {
        // The constructor's checks guarantee the strings are non-null, so each hashCode call
        // succeeds. yearsAgo contributes its own value through Integer.hashCode.
        int result = this.slug.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.category.hashCode();
        result = result * 31 + this.year.hashCode();
        result = result * 31 + Integer.hashCode(this.yearsAgo);
        result = result * 31 + this.image.hashCode();
        return result * 31 + this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "OtdArticle(slug=" + this.slug + ", title=" + this.title +
                ", category=" + this.category + ", year=" + this.year +
                ", yearsAgo=" + this.yearsAgo + ", image=" + this.image +
                ", url=" + this.url + ")";
    }
}

/*
 * Immutable article summary with value equality over all nine fields, a readable toString, and
 * toJson, which writes every field under its own name into an org.json object. equals, hashCode
 * and toString visit the fields in the same order; keeping them aligned when a field is added
 * keeps equal articles hashing equally.
 */
package app.model;

import org.json.JSONObject;

import helpers.ObjectHelpers;
import internal.Checks;

public final class Article {
    public final String category;
    public final String excerpt;
    public final String image;
    public final boolean breaking;
    public final String published;
    public final int readingTime;
    public final String slug;
    public final String title;
    public final String url;

    /**
     * The seven string arguments go through Checks.checkParameter; readingTime and breaking are
     * primitives and are stored as given.
     */
    public Article(String slug, String title, String excerpt, String category, String published, String image, int readingTime, String url, boolean breaking) {
        Checks.checkParameter(slug, "slug");
        Checks.checkParameter(title, "title");
        Checks.checkParameter(excerpt, "excerpt");
        Checks.checkParameter(category, "category");
        Checks.checkParameter(published, "published");
        Checks.checkParameter(image, "image");
        Checks.checkParameter(url, "url");
        this.slug = slug;
        this.title = title;
        this.excerpt = excerpt;
        this.category = category;
        this.published = published;
        this.image = image;
        this.readingTime = readingTime;
        this.url = url;
        this.breaking = breaking;
    }

    /**
     * Fields are compared one at a time, and the method returns false at the first mismatch;
     * strings use Checks.areEqual, and the number and the flag use ==.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Article)) {
            return false;
        }
        Article article = (Article) obj;
        String otherSlug = article.slug;
        if (!Checks.areEqual(this.slug, otherSlug)) {
            return false;
        }
        if (!Checks.areEqual(this.title, article.title)) {
            return false;
        }
        if (!Checks.areEqual(this.excerpt, article.excerpt)) {
            return false;
        }
        if (!Checks.areEqual(this.category, article.category)) {
            return false;
        }
        if (!Checks.areEqual(this.published, article.published)) {
            return false;
        }
        if (!Checks.areEqual(this.image, article.image)) {
            return false;
        }
        if (this.readingTime != article.readingTime) {
            return false;
        }
        if (!Checks.areEqual(this.url, article.url)) {
            return false;
        }
        return this.breaking == article.breaking;
    }

    public final int hashCode() {
        // Folds the fields in equals order. It seeds with slug's hash times 31 and passes 31 with
        // each later string to mixHash; readingTime and breaking are added through
        // Integer.hashCode and Boolean.hashCode.
        int iE = ObjectHelpers.mixHash((Integer.hashCode(this.readingTime) + ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(this.slug.hashCode() * 31, 31, this.title), 31, this.excerpt), 31, this.category), 31, this.published), 31, this.image)) * 31, 31, this.url);
        return Boolean.hashCode(this.breaking) + iE;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Article(slug=");
        sb.append(this.slug);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", excerpt=");
        sb.append(this.excerpt);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", published=");
        sb.append(this.published);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", readingTime=");
        sb.append(this.readingTime);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", breaking=");
        sb.append(this.breaking);
        sb.append(")");
        return sb.toString();
    }

    public final JSONObject toJson() {
        try {
            // JSONObject.put returns the same object, so the chain fills one object with all nine
            // keys; readingTime is stored as a number and breaking as a boolean.
            JSONObject jSONObjectPut = new JSONObject().put("slug", this.slug).put("title", this.title).put("excerpt", this.excerpt).put("category", this.category).put("published", this.published).put("image", this.image).put("readingTime", this.readingTime).put("url", this.url).put("breaking", this.breaking);
            Checks.checkValue(jSONObjectPut, "put(...)");
            return jSONObjectPut;
        } catch (Throwable th) {
            // Any throwable from building the object is rethrown as it is, so toJson declares no
            // checked exceptions.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original throwable leaves unchanged. The RuntimeException return type lets callers write
        // throw rethrow(th).
        throw (T) thrown;
    }
}

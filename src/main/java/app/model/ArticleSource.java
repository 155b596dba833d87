/*
 * Title and link pair with value equality over both fields and a readable toString; the
 * constructor stores its arguments without checks.
 */
package app.model;

import internal.Checks;

public final class ArticleSource {
    public final String title;
    public final String url;

    public ArticleSource(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArticleSource)) {
            return false;
        }
        ArticleSource articleSource = (ArticleSource) obj;
        String otherTitle = articleSource.title;
        if (!Checks.areEqual(this.title, otherTitle)) {
            return false;
        }
        return Checks.areEqual(this.url, articleSource.url);
    }

    public final int hashCode() {
        // Needs both fields to be non-null. Example: title "a" (hash 97) and url "b" (hash 98)
        // give 98 + 31 * 97 = 3105.
        return this.url.hashCode() + (this.title.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ArticleSource(title=");
        sb.append(this.title);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }
}

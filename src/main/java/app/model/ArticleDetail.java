/*
 * Immutable full article view: text and metadata, counters, an HTML body, and three lists for
 * takeaways, sources and related items. equals and hashCode cover all seventeen fields in
 * constructor order, so two details are equal only when every field matches, including list
 * contents and their order. toString prints everything, including the whole HTML body.
 */
package app.model;

import java.util.ArrayList;

import helpers.ObjectHelpers;
import internal.Checks;

public final class ArticleDetail {
    public final String author;
    public final String bodyHtml;
    public final String category;
    public final String categoryLabel;
    public final int commentCount;
    public final String image;
    public final String imageCredit;
    /**
     * The three lists are raw ArrayLists stored by reference, not copied here, so later changes to
     * a passed list show through this object and change its hash.
     */
    public final ArrayList keyTakeaways;
    public final int likes;
    public final String published;
    public final int readingTime;
    public final ArrayList related;
    public final String slug;
    public final ArrayList sources;
    public final String thread;
    public final String title;
    public final String url;

    /**
     * Eleven strings are passed to Checks.checkParameter. The three counts and three lists are
     * not, yet equals and hashCode call methods on the lists, so the lists must be non-null.
     */
    public ArticleDetail(String slug, String title, String category, String categoryLabel, String author, String published, int readingTime, String image, String imageCredit, String url, String thread, int likes, int commentCount, String bodyHtml, ArrayList keyTakeaways, ArrayList sources, ArrayList related) {
        Checks.checkParameter(slug, "slug");
        Checks.checkParameter(title, "title");
        Checks.checkParameter(category, "category");
        Checks.checkParameter(categoryLabel, "categoryLabel");
        Checks.checkParameter(author, "author");
        Checks.checkParameter(published, "published");
        Checks.checkParameter(image, "image");
        Checks.checkParameter(imageCredit, "imageCredit");
        Checks.checkParameter(url, "url");
        Checks.checkParameter(thread, "thread");
        Checks.checkParameter(bodyHtml, "bodyHtml");
        this.slug = slug;
        this.title = title;
        this.category = category;
        this.categoryLabel = categoryLabel;
        this.author = author;
        this.published = published;
        this.readingTime = readingTime;
        this.image = image;
        this.imageCredit = imageCredit;
        this.url = url;
        this.thread = thread;
        this.likes = likes;
        this.commentCount = commentCount;
        this.bodyHtml = bodyHtml;
        this.keyTakeaways = keyTakeaways;
        this.sources = sources;
        this.related = related;
    }

    /**
     * Uses a type pattern to bind otherDetail, then returns false at the first differing field;
     * strings are compared by Checks.areEqual and ints by ==.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleDetail otherDetail)) {
            return false;
        }
        String oSlug = otherDetail.slug;
        if (!Checks.areEqual(this.slug, oSlug)) {
            return false;
        }
        if (!Checks.areEqual(this.title, otherDetail.title)) {
            return false;
        }
        if (!Checks.areEqual(this.category, otherDetail.category)) {
            return false;
        }
        if (!Checks.areEqual(this.categoryLabel, otherDetail.categoryLabel)) {
            return false;
        }
        if (!Checks.areEqual(this.author, otherDetail.author)) {
            return false;
        }
        if (!Checks.areEqual(this.published, otherDetail.published)) {
            return false;
        }
        if (this.readingTime != otherDetail.readingTime) {
            return false;
        }
        if (!Checks.areEqual(this.image, otherDetail.image)) {
            return false;
        }
        if (!Checks.areEqual(this.imageCredit, otherDetail.imageCredit)) {
            return false;
        }
        if (!Checks.areEqual(this.url, otherDetail.url)) {
            return false;
        }
        if (!Checks.areEqual(this.thread, otherDetail.thread)) {
            return false;
        }
        if (this.likes != otherDetail.likes) {
            return false;
        }
        if (this.commentCount != otherDetail.commentCount) {
            return false;
        }
        if (!Checks.areEqual(this.bodyHtml, otherDetail.bodyHtml)) {
            return false;
        }
        // ArrayList.equals compares size and then the elements pairwise in order, so the same
        // items in another order make the details unequal.
        if (!this.keyTakeaways.equals(otherDetail.keyTakeaways)) {
            return false;
        }
        return this.sources.equals(otherDetail.sources) && this.related.equals(otherDetail.related);
    }

    public final int hashCode() {
        // The hash is built in three stages that follow equals order. iE covers slug through
        // published, iE1 adds readingTime, image, imageCredit, url and thread, and the return adds
        // the counts, the body and the lists.
        int iE = ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(this.slug.hashCode() * 31, 31, this.title), 31, this.category), 31, this.categoryLabel), 31, this.author), 31, this.published);
        int iE1 = ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash((Integer.hashCode(this.readingTime) + iE) * 31, 31, this.image), 31, this.imageCredit), 31, this.url), 31, this.thread);
        // Each list contributes its ArrayList.hashCode, which depends on element order and on each
        // element's hashCode; an empty list contributes 1.
        return this.related.hashCode() + ((this.sources.hashCode() + ((this.keyTakeaways.hashCode() + ObjectHelpers.mixHash((Integer.hashCode(this.commentCount) + ((Integer.hashCode(this.likes) + iE1) * 31)) * 31, 31, this.bodyHtml)) * 31)) * 31);
    }

    /**
     * The lists appear in their ArrayList.toString form, so the text for each element depends on
     * that element type's toString.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ArticleDetail(slug=");
        sb.append(this.slug);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", categoryLabel=");
        sb.append(this.categoryLabel);
        sb.append(", author=");
        sb.append(this.author);
        sb.append(", published=");
        sb.append(this.published);
        sb.append(", readingTime=");
        sb.append(this.readingTime);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", imageCredit=");
        sb.append(this.imageCredit);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", thread=");
        sb.append(this.thread);
        sb.append(", likes=");
        sb.append(this.likes);
        sb.append(", commentCount=");
        sb.append(this.commentCount);
        sb.append(", bodyHtml=");
        sb.append(this.bodyHtml);
        sb.append(", keyTakeaways=");
        sb.append(this.keyTakeaways);
        sb.append(", sources=");
        sb.append(this.sources);
        sb.append(", related=");
        sb.append(this.related);
        sb.append(")");
        return sb.toString();
    }
}

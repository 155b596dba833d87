/*
 * Immutable promo card made of eight strings. The constructor rejects any null argument, naming
 * that argument in the exception, before it stores any field, so the value methods below never
 * meet a null field. Equality covers all eight fields, so two promos with the same id but
 * different text are distinct.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

/** One in-app promo card. */
public final class Promo {
    public final String id;
    public final String eyebrow;
    public final String title;
    public final String blurb;
    public final String cta;
    public final String kicker;
    public final String url;
    public final String track;

    /**
     * Every argument goes through Intrinsics.checkNotNullParameter with its name, in parameter order, before the fields are
     * set.
     */
    public Promo(String id, String eyebrow, String title, String blurb, String cta, String kicker, String url, String track) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(eyebrow, "eyebrow");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(blurb, "blurb");
        Intrinsics.checkNotNullParameter(cta, "cta");
        Intrinsics.checkNotNullParameter(kicker, "kicker");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(track, "track");
        this.id = id;
        this.eyebrow = eyebrow;
        this.title = title;
        this.blurb = blurb;
        this.cta = cta;
        this.kicker = kicker;
        this.url = url;
        this.track = track;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Promo)) {
            return false;
        }
        Promo that = (Promo) o;
        // The id alone does not decide equality. Changing any other field, such as title or track,
        // makes two cards unequal and usually changes the hash.
        return Intrinsics.areEqual(this.id, that.id) &&
                Intrinsics.areEqual(this.eyebrow, that.eyebrow) &&
                Intrinsics.areEqual(this.title, that.title) &&
                Intrinsics.areEqual(this.blurb, that.blurb) &&
                Intrinsics.areEqual(this.cta, that.cta) &&
                Intrinsics.areEqual(this.kicker, that.kicker) &&
                Intrinsics.areEqual(this.url, that.url) &&
                Intrinsics.areEqual(this.track, that.track);
    }

    @Override
    public final int hashCode() {
        // Folds the eight string hashes with multiplier 31 and int wraparound. The last field adds
        // its hash as it is, and the first field's hash ends up multiplied by 31 to the seventh
        // power modulo 2^32.
        int result = this.id.hashCode();
        result = result * 31 + this.eyebrow.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.blurb.hashCode();
        result = result * 31 + this.cta.hashCode();
        result = result * 31 + this.kicker.hashCode();
        result = result * 31 + this.url.hashCode();
        return result * 31 + this.track.hashCode();
    }

    @Override
    public final String toString() {
        // Prints every field, including url and track, so logging a promo prints its link.
        return "Promo(id=" + this.id + ", eyebrow=" + this.eyebrow +
                ", title=" + this.title + ", blurb=" + this.blurb +
                ", cta=" + this.cta + ", kicker=" + this.kicker +
                ", url=" + this.url + ", track=" + this.track + ")";
    }
}

package app.model;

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
     * Every argument goes through q3.g.e with its name, in parameter order, before the fields are
     * set.
     */
    public Promo(String id, String eyebrow, String title, String blurb, String cta, String kicker, String url, String track) {
        q3.g.e(id, "id");
        q3.g.e(eyebrow, "eyebrow");
        q3.g.e(title, "title");
        q3.g.e(blurb, "blurb");
        q3.g.e(cta, "cta");
        q3.g.e(kicker, "kicker");
        q3.g.e(url, "url");
        q3.g.e(track, "track");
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
        // id is compared first, but two promos with the same id are still unequal if any other
        // field differs.
        return q3.g.a(this.id, that.id) &&
                q3.g.a(this.eyebrow, that.eyebrow) &&
                q3.g.a(this.title, that.title) &&
                q3.g.a(this.blurb, that.blurb) &&
                q3.g.a(this.cta, that.cta) &&
                q3.g.a(this.kicker, that.kicker) &&
                q3.g.a(this.url, that.url) &&
                q3.g.a(this.track, that.track);
    }

    @Override
    public final int hashCode() {
        // Hashes all eight fields in declaration order, the same set equals compares. Dropping a
        // field from one method but not the other would let equal promos hash differently.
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
        return "Promo(id=" + this.id + ", eyebrow=" + this.eyebrow +
                ", title=" + this.title + ", blurb=" + this.blurb +
                ", cta=" + this.cta + ", kicker=" + this.kicker +
                ", url=" + this.url + ", track=" + this.track + ")";
    }
}

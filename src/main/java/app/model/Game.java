/*
 * Parcelable game entry: identifiers, display text, category, orientation, artwork, an embed
 * string and a play count. It offers value equality over all ten fields, a readable toString, and
 * getSlugKey, which turns the slug into a prefixed lowercase key. writeToParcel flattens the
 * fields in constructor order: nine strings followed by the int count.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.regex.Pattern;

import helpers.ObjectHelpers;
import internal.Checks;

public final class Game implements Parcelable {
    public static final Parcelable.Creator<Game> CREATOR = new android.support.v4.media.c_2(20);
    public final String banner;
    public final String category;
    public final String desc;
    public final String embed;
    public final String icon;
    public final String id;
    public final String orientation;
    public final int plays;
    public final String slug;
    public final String title;

    /**
     * Nine strings are passed to Checks.checkParameter; plays is a primitive int and is stored as
     * given, including negative values.
     */
    public Game(String id, String slug, String title, String desc, String category, String orientation, String banner, String icon, String embed, int plays) {
        Checks.checkParameter(id, "id");
        Checks.checkParameter(slug, "slug");
        Checks.checkParameter(title, "title");
        Checks.checkParameter(desc, "desc");
        Checks.checkParameter(category, "category");
        Checks.checkParameter(orientation, "orientation");
        Checks.checkParameter(banner, "banner");
        Checks.checkParameter(icon, "icon");
        Checks.checkParameter(embed, "embed");
        this.id = id;
        this.slug = slug;
        this.title = title;
        this.desc = desc;
        this.category = category;
        this.orientation = orientation;
        this.banner = banner;
        this.icon = icon;
        this.embed = embed;
        this.plays = plays;
    }

    public final String getSlugKey() {
        // Lowercasing happens before filtering and uses Locale.ROOT, so capital letters are kept
        // as letters and the result does not vary with the device locale.
        String strLowerCase = this.slug.toLowerCase(Locale.ROOT);
        Checks.checkValue(strLowerCase, "toLowerCase(...)");
        Pattern patternCompile = Pattern.compile("[^a-z0-9-]");
        Checks.checkValue(patternCompile, "compile(...)");
        // Characters outside a-z, 0-9 and hyphen are deleted rather than replaced, and underscores
        // are deleted too, unlike Channel.getLiveKey. Example: slug "Space Run_2!" becomes "space
        // run_2!", then "spacerun2", so the key is "game_spacerun2". A slug made only of such
        // characters yields just "game_".
        String strReplaceAll = patternCompile.matcher(strLowerCase).replaceAll("");
        Checks.checkValue(strReplaceAll, "replaceAll(...)");
        return "game_".concat(strReplaceAll);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false at the first field that differs; plays, the only number, is compared last.
        if (!(obj instanceof Game)) {
            return false;
        }
        Game game = (Game) obj;
        String otherId = game.id;
        if (!Checks.areEqual(this.id, otherId)) {
            return false;
        }
        if (!Checks.areEqual(this.slug, game.slug)) {
            return false;
        }
        if (!Checks.areEqual(this.title, game.title)) {
            return false;
        }
        if (!Checks.areEqual(this.desc, game.desc)) {
            return false;
        }
        if (!Checks.areEqual(this.category, game.category)) {
            return false;
        }
        if (!Checks.areEqual(this.orientation, game.orientation)) {
            return false;
        }
        if (!Checks.areEqual(this.banner, game.banner)) {
            return false;
        }
        if (!Checks.areEqual(this.icon, game.icon)) {
            return false;
        }
        if (!Checks.areEqual(this.embed, game.embed)) {
            return false;
        }
        return this.plays == game.plays;
    }

    public final int hashCode() {
        // plays is added last through Integer.hashCode, which returns the value itself, after
        // mixHash folds the nine strings in equals order.
        return Integer.hashCode(this.plays) + ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(this.id.hashCode() * 31, 31, this.slug), 31, this.title), 31, this.desc), 31, this.category), 31, this.orientation), 31, this.banner), 31, this.icon), 31, this.embed);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Game(id=");
        sb.append(this.id);
        sb.append(", slug=");
        sb.append(this.slug);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", banner=");
        sb.append(this.banner);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", embed=");
        sb.append(this.embed);
        sb.append(", plays=");
        sb.append(this.plays);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Checks.checkParameter(dest, "dest");
        // Parcel data is read back by position, so any reader must consume the nine strings and
        // then the int in exactly this order; changing the order changes the parcel layout.
        dest.writeString(this.id);
        dest.writeString(this.slug);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.category);
        dest.writeString(this.orientation);
        dest.writeString(this.banner);
        dest.writeString(this.icon);
        dest.writeString(this.embed);
        dest.writeInt(this.plays);
    }
}

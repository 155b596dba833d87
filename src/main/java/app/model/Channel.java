/*
 * Parcelable description of a channel: labels and artwork, grouping and country, a main URL plus a
 * list of alternative URLs, and an optional now value. Besides value equality and a readable
 * toString, it derives two things: an ordered, de-duplicated list of https URLs to try, and a
 * lowercase key built from the id. writeToParcel flattens every field in a fixed order so the
 * object can be passed between Android components.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import helpers.ObjectHelpers;
import internal.Checks;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class Channel implements Parcelable {
    public static final Parcelable.Creator<Channel> CREATOR = new android.support.v4.media.c_2(19);
    public final String accent;
    /**
     * Declared as Object, but the constructor takes a List, and both getHttpsCandidates and
     * writeToParcel cast it back to List.
     */
    public final Object candidates;
    public final String country;
    public final String desc;
    public final String format;
    public final String group;
    public final String icon;
    public final String id;
    public final String label;
    public final String logo;
    /**
     * The only field not passed to Checks.checkParameter, so it may be null; hashCode maps null to
     * 0.
     */
    public final String now;
    public final String quality;
    public final String site;
    public final String url;

    public Channel(String id, String label, String group, String quality, String icon, String logo, String accent, String format, String desc, String country, String site, String url, List candidates, String now) {
        Checks.checkParameter(id, "id");
        Checks.checkParameter(label, "label");
        Checks.checkParameter(group, "group");
        Checks.checkParameter(quality, "quality");
        Checks.checkParameter(icon, "icon");
        Checks.checkParameter(logo, "logo");
        Checks.checkParameter(accent, "accent");
        Checks.checkParameter(format, "format");
        Checks.checkParameter(desc, "desc");
        Checks.checkParameter(country, "country");
        Checks.checkParameter(site, "site");
        Checks.checkParameter(url, "url");
        Checks.checkParameter(candidates, "candidates");
        this.id = id;
        this.label = label;
        this.group = group;
        this.quality = quality;
        this.icon = icon;
        this.logo = logo;
        this.accent = accent;
        this.format = format;
        this.desc = desc;
        this.country = country;
        this.site = site;
        this.url = url;
        this.candidates = candidates;
        this.now = now;
    }

    // The main URL followed by the candidates, https only, without duplicates.
    public final List getHttpsCandidates() {
        List list = (List) this.candidates;
        // The main URL goes first, so it keeps priority over the candidates after filtering and
        // de-duplication.
        ArrayList allUrls = (ArrayList) CollectionsKt.plus(CollectionsKt.listOf(this.url), list);
        ArrayList httpsUrls = new ArrayList();
        for (Object obj : allUrls) {
            // The prefix check is case-sensitive (ignoreCase is false), so plain http entries and
            // upper-case HTTPS entries are dropped.
            if (StringsKt.startsWith((String) obj, "https://", false)) {
                httpsUrls.add(obj);
            }
        }
        return CollectionsKt.toList(new LinkedHashSet(httpsUrls));
    }

    public final String getLiveKey() {
        // The pattern is compiled on every call; it matches any character other than a lowercase
        // ASCII letter, digit, underscore or hyphen.
        Pattern patternCompile = Pattern.compile("[^a-z0-9_-]");
        Checks.checkValue(patternCompile, "compile(...)");
        // Locale.ROOT keeps the lowercasing the same under every device locale, so the key does
        // not change with the user's language setting.
        String strLowerCase = this.id.toLowerCase(Locale.ROOT);
        Checks.checkValue(strLowerCase, "toLowerCase(...)");
        // Each unmatched character becomes its own underscore, with no collapsing, and lowercasing
        // comes first so capital letters survive as letters. Example: id "News 24.HD" becomes
        // "news 24.hd", then "news_24_hd", and the method returns "live_news_24_hd". Ids such as
        // "a.b" and "a b" give the same key.
        String strReplaceAll = patternCompile.matcher(strLowerCase).replaceAll("_");
        Checks.checkValue(strReplaceAll, "replaceAll(...)");
        return "live_".concat(strReplaceAll);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares all fourteen fields in constructor order and returns false at the first difference.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Channel)) {
            return false;
        }
        Channel channel = (Channel) obj;
        String otherId = channel.id;
        if (!Checks.areEqual(this.id, otherId)) {
            return false;
        }
        if (!Checks.areEqual(this.label, channel.label)) {
            return false;
        }
        if (!Checks.areEqual(this.group, channel.group)) {
            return false;
        }
        if (!Checks.areEqual(this.quality, channel.quality)) {
            return false;
        }
        if (!Checks.areEqual(this.icon, channel.icon)) {
            return false;
        }
        if (!Checks.areEqual(this.logo, channel.logo)) {
            return false;
        }
        if (!Checks.areEqual(this.accent, channel.accent)) {
            return false;
        }
        if (!Checks.areEqual(this.format, channel.format)) {
            return false;
        }
        if (!Checks.areEqual(this.desc, channel.desc)) {
            return false;
        }
        if (!Checks.areEqual(this.country, channel.country)) {
            return false;
        }
        if (!Checks.areEqual(this.site, channel.site)) {
            return false;
        }
        if (!Checks.areEqual(this.url, channel.url)) {
            return false;
        }
        return Checks.areEqual(this.candidates, channel.candidates) && Checks.areEqual(this.now, channel.now);
    }

    public final int hashCode() {
        int iE = ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(ObjectHelpers.mixHash(this.id.hashCode() * 31, 31, this.label), 31, this.group), 31, this.quality), 31, this.icon), 31, this.logo), 31, this.accent), 31, this.format), 31, this.desc), 31, this.country), 31, this.site), 31, this.url);
        // candidates adds its List hash, which depends on URL order, so the same URLs in another
        // order hash differently.
        int iHashCode = (this.candidates.hashCode() + iE) * 31;
        String str = this.now;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Channel(id=");
        sb.append(this.id);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", group=");
        sb.append(this.group);
        sb.append(", quality=");
        sb.append(this.quality);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", logo=");
        sb.append(this.logo);
        sb.append(", accent=");
        sb.append(this.accent);
        sb.append(", format=");
        sb.append(this.format);
        sb.append(", desc=");
        sb.append(this.desc);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", site=");
        sb.append(this.site);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", candidates=");
        sb.append(this.candidates);
        sb.append(", now=");
        return ObjectHelpers.finish(sb, this.now, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Checks.checkParameter(dest, "dest");
        // Parcel values are read back by position, so this order (twelve strings, the candidate
        // list, then now) is the parcel format. Adding or reordering fields must be matched
        // wherever Channels are read from a Parcel.
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeString(this.group);
        dest.writeString(this.quality);
        dest.writeString(this.icon);
        dest.writeString(this.logo);
        dest.writeString(this.accent);
        dest.writeString(this.format);
        dest.writeString(this.desc);
        dest.writeString(this.country);
        dest.writeString(this.site);
        dest.writeString(this.url);
        dest.writeStringList((List) this.candidates);
        dest.writeString(this.now);
    }
}

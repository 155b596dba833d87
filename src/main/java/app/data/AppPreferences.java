/*
 * Keeps the app's user state in a private SharedPreferences file named "djnow", opened through the
 * application context. Display name, recent games, favourites and liked threads are read from or
 * written to prefs on every call. Saved articles, reading history and recently read articles are
 * JSON arrays that are decoded once and then kept in fields, so later calls return the in-memory
 * list. Tickets are decoded again on every getTickets call, and saveTicket rewrites the whole
 * array. Every write goes through apply(), so the field is updated at once and the disk write
 * finishes in the background.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.Companion;
import app.model.Article;
import app.model.TicketRef;
import app.news.NewsParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppPreferences {
    public static volatile AppPreferences instance;
    public static final Companion Companion = new Companion(12);
    /**
     * Null until getSavedArticles first loads the list or setSavedArticles assigns one. After that
     * it is returned as is, and callers cast it to List because the field is typed Object.
     */
    public Object savedArticles;
    /**
     * Null until addReadingHistory first runs. After that it holds at most 100 slugs, newest
     * first.
     */
    public List readingHistory;
    public List recentReadArticles;


    public final SharedPreferences prefs;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE. The context itself is not kept, only the preferences
        // object.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("djnow", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
    }

    public static AppPreferences getInstance(Context context) {
        return Companion.getInstance(context);
    }

    /**
     * Scans the cached saved list linearly, so the first call also triggers the one-time load.
     * Intrinsics.areEqual treats two nulls as equal, so a null slug matches an article whose slug
     * is null.
     */
    public final boolean isSaved(String slug) {
        for (Object article : getSavedArticles()) {
            if (Intrinsics.areEqual(((Article) article).slug, slug)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the set again on each call, so a toggleGameFavourite is visible immediately.
     */
    public final boolean isGameFavourite(String slug) {
        Set emptySet = EmptySet.INSTANCE;
        Set stringSet = this.prefs.getStringSet("game_favourites", emptySet);
        return stringSet != null && stringSet.contains(slug);
    }

    /**
     * Uses player_name only when display_name is missing, empty or whitespace. For example,
     * display_name "  " with player_name "p1" returns "p1". When both are absent the result is "".
     */
    public final String getDisplayName() {
        String name = this.prefs.getString("display_name", "");
        if (name == null) {
            name = "";
        }
        if (StringsKt.isBlank(name)) {
            String player = this.prefs.getString("player_name", "");
            if (player == null) {
                return "";
            }
            return player;
        }
        return name;
    }
    

    public final ArrayList getRecentGames() {

        String recentGames = this.prefs.getString("recent_games", "");
        if (recentGames == null) {
            recentGames = "";
        }
        // Pieces are not trimmed, and blank ones are dropped below. So "a,,b, " gives [a, b] and
        // "a, b" gives ["a", " b"]. An empty value gives an empty list.
        Iterable iterable = StringsKt.split(recentGames, new char[]{','}, false, 0);
        ArrayList newList = new ArrayList<>();
        for (Object element : iterable) {
            if (!StringsKt.isBlank((String) element)) {
                newList.add(element);
            }
        }
        return newList;
    }

    /**
     * Decodes the array fresh on every call, with no caching. Any exception, such as malformed
     * JSON or an element that is not an object, makes the whole result EmptyList.INSTANCE, not a
     * partial list.
     */
    public final List<TicketRef> getTickets() {
        String str;
        try {
            String string = this.prefs.getString("tickets", "[]");
            if (string != null) {
                str = string;
            } else {
                str = "[]";
            }
            JSONArray jSONArray = new JSONArray(str);
            u3.a_2 intRange = T3.l.f0(0, jSONArray.length());
            int size2 = CollectionsKt.collectionSizeOrDefault(intRange, 10);
            ArrayList arrayList2 = new ArrayList(size2);
            u3.b_2 it = (u3.b_2) intRange.iterator();
            while (it.o) {
                JSONObject jSONObject = jSONArray.getJSONObject(it.a());
                Intrinsics.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
                // optString gives "" for a missing key and optLong gives 0 for a missing
                // "updated", so incomplete entries still become TicketRefs instead of failing.
                String string2 = jSONObject.optString("id");
                Intrinsics.checkNotNullExpressionValue(string2, "optString(...)");
                String string3 = jSONObject.optString("token");
                Intrinsics.checkNotNullExpressionValue(string3, "optString(...)");
                String string4 = jSONObject.optString("subject");
                Intrinsics.checkNotNullExpressionValue(string4, "optString(...)");
                String string5 = jSONObject.optString("status");
                Intrinsics.checkNotNullExpressionValue(string5, "optString(...)");
                // The constructor takes updated first, before id, token, subject and status, which
                // is not the order of the JSON keys.
                arrayList2.add(new TicketRef(
                        jSONObject.optLong("updated"),
                        string2,
                        string3,
                        string4,
                        string5)
                );
            }
            return arrayList2;
        } catch (Exception unused) {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * The first result is kept in recentReadArticles and returned on every later call. This
     * includes the EmptyList.INSTANCE fallback after a parse error.
     */
    public final List getRecentReadArticles() {
        String str;
        List arrayList;
        // Returns the cached list, which can be the empty fallback from an earlier failed parse.
        // The stored value is then not read again.
        List list = this.recentReadArticles;
        if (list != null) {
            return list;
        }
        try {
            String string = this.prefs.getString("recent_read_articles", "[]");
            if (string != null) {
                str = string;
            } else {
                str = "[]";
            }
            JSONArray jSONArray = new JSONArray(str);
            u3.a_2 intRange = T3.l.f0(0, jSONArray.length());
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
            u3.b_2 it = (u3.b_2) intRange.iterator();
            while (it.o) {
                JSONObject jSONObject = jSONArray.getJSONObject(it.a());
                Intrinsics.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
                // If one element fails to parse, the whole list is discarded and the empty
                // fallback is cached.
                arrayList2.add(NewsParser.parseArticle(jSONObject));
            }
            arrayList = arrayList2;
        } catch (Exception unused) {
            arrayList = EmptyList.INSTANCE;
        }
        this.recentReadArticles = arrayList;
        return arrayList;
    }

    /**
     * Moves slug to the front of the reading history and persists it. The stored list is loaded
     * only on the first call, and EmptyList.INSTANCE is used if parsing fails.
     */
    public final void addReadingHistory(String slug) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        List list = this.readingHistory;
        // This stays the empty fallback if parsing throws part way, so entries read before the
        // error are dropped as well.
        List list2 = EmptyList.INSTANCE;
        if (list == null) {
            try {
                String string = this.prefs.getString("reading_history", "[]");
                if (string == null) {
                    string = "[]";
                }
                JSONArray jSONArray = new JSONArray(string);
                u3.a_2 intRange = T3.l.f0(0, jSONArray.length());
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
                u3.b_2 it = (u3.b_2) intRange.iterator();
                while (it.o) {
                    arrayList.add(jSONArray.getString(it.a()));
                }
                list2 = arrayList;
            } catch (Exception unused) {
            }
            this.readingHistory = list2;
        }
        List list3 = this.readingHistory;
        if (list3 == null) {
            list3 = list2;
        }
        // Works on a mutable copy because the cached list may be the immutable EmptyList or the
        // result of take.
        ArrayList arrayList2 = (ArrayList) CollectionsKt.toMutableList(list3);
        // remove(Object) drops only the first equal entry. When the list holds no duplicates,
        // reading a slug again moves it to the front: [b, a, c] plus a gives [a, b, c].
        arrayList2.remove(slug);
        arrayList2.add(0, slug);
        // Keeps the newest 100 entries; the 101st, the oldest, is dropped.
        this.readingHistory = CollectionsKt.take(arrayList2, 100);
        JSONArray readingHistoryJson = new JSONArray();
        List list4 = this.readingHistory;
        if (list4 != null) {
            Iterator it2 = list4.iterator();
            while (it2.hasNext()) {
                readingHistoryJson.put((String) it2.next());
            }
        }
        // The whole list is rewritten on every call, not just the new entry.
        this.prefs.edit().putString("reading_history", readingHistoryJson.toString()).apply();
    }

    /**
     * After the first call this returns the same instance held in savedArticles. It also returns
     * the EmptyList.INSTANCE fallback if the first parse failed.
     */
    public final List getSavedArticles() {
        String str;
        Object obj;
        Object obj2 = this.savedArticles;
        if (obj2 != null) {
            return (List) obj2;
        }
        try {
            String string = this.prefs.getString("saved_articles", "[]");
            if (string != null) {
                str = string;
            } else {
                str = "[]";
            }
            JSONArray jSONArray = new JSONArray(str);
            u3.a_2 intRange = T3.l.f0(0, jSONArray.length());
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
            u3.b_2 it = (u3.b_2) intRange.iterator();
            while (it.o) {
                JSONObject jSONObject = jSONArray.getJSONObject(it.a());
                Intrinsics.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
                // Each element goes through NewsParser.parseArticle. setSavedArticles writes the
                // elements with Article.toJson, so the two formats have to stay compatible.
                arrayList.add(NewsParser.parseArticle(jSONObject));
            }
            obj = arrayList;
        } catch (Exception unused) {
            obj = EmptyList.INSTANCE;
        }
        // The fallback is cached too, so after a bad stored value every later call sees an empty
        // list until setSavedArticles replaces it.
        this.savedArticles = obj;
        return (List) obj;
    }

    public final void setDisplayName(String name) {
        // The name is trimmed first and then cut to 32 characters, so "  abc  " is stored as
        // "abc". A blank name is stored as "", which makes getDisplayName fall back to
        // player_name.
        this.prefs.edit().putString("display_name", StringsKt.take(StringsKt.trim(name).toString(), 32)).apply();
    }

    public final void setThreadLiked(String threadId, boolean liked) {
        Set set;
        Set<String> set2;
        set = EmptySet.INSTANCE;
        set2 = this.prefs.getStringSet("liked_threads", set);
        if (set2 != null) {
            set = set2;
        }
        // Edits a new set rather than the one getStringSet returned, because SharedPreferences
        // does not allow changes to the returned set. A new instance also makes sure the change is
        // stored.
        Set<String> linkedHashSet = new LinkedHashSet(set);
        if (liked) {
            linkedHashSet.add(threadId);
        } else {
            linkedHashSet.remove(threadId);
        }
        this.prefs.edit().putStringSet("liked_threads", linkedHashSet).apply();
    }

    /**
     * Flips whether id is a member, so two calls with the same id restore the original set.
     * LinkedHashSet keeps the existing order and puts a new id at the end.
     */
    public final void toggleFavourite(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        Set emptySet = EmptySet.INSTANCE;
        Set stringSet = this.prefs.getStringSet("favourites", emptySet);
        if (stringSet == null) {
            stringSet = emptySet;
        }
        Set<String> linkedHashSet = new LinkedHashSet(stringSet);
        if (linkedHashSet.contains(id)) {
            linkedHashSet.remove(id);
        } else {
            linkedHashSet.add(id);
        }
        this.prefs.edit().putStringSet("favourites", linkedHashSet).apply();
    }

    public final void toggleGameFavourite(String slug) {
        Intrinsics.checkNotNullParameter(slug, "slug");
        Set emptySet = EmptySet.INSTANCE;
        Set stringSet = this.prefs.getStringSet("game_favourites", emptySet);
        if (stringSet == null) {
            stringSet = emptySet;
        }
        Set<String> linkedHashSet = new LinkedHashSet(stringSet);
        if (linkedHashSet.contains(slug)) {
            linkedHashSet.remove(slug);
        } else {
            linkedHashSet.add(slug);
        }
        this.prefs.edit().putStringSet("game_favourites", linkedHashSet).apply();
    }

    /**
     * Stored tickets with the same id are filtered out first, so saving an existing id replaces
     * that entry. If the stored tickets cannot be parsed, getTickets yields EmptyList.INSTANCE and this write
     * replaces the stored value.
     */
    public final void saveTicket(TicketRef ticket) {
        try {
            Iterable iterable = getTickets();
            ArrayList arrayList = new ArrayList();
            for (Object element : iterable) {
                if (!Intrinsics.areEqual(((TicketRef) element).id, ticket.id)) {
                    arrayList.add(element);
                }
            }
            // plus appends at the end, so a replaced ticket moves last. For example, stored [A, B]
            // plus a new A' gives [B, A'].
            ArrayList list = (ArrayList) CollectionsKt.plus(arrayList, ticket);
            JSONArray ticketsJson = new JSONArray();
            for (TicketRef reference : (ArrayList<TicketRef>) list) {
                // Uses the same keys that getTickets reads back, including "updated" as a long.
                JSONObject json = new JSONObject().put("id", reference.id).put("token", reference.token).put("subject", reference.subject).put("status", reference.status).put("updated", reference.updated);
                Intrinsics.checkNotNullExpressionValue(json, "put(...)");
                ticketsJson.put(json);
            }
            this.prefs.edit().putString("tickets", ticketsJson.toString()).apply();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void setSavedArticles(ArrayList<Article> saved) {
        // Keeps the caller's list object itself, so changes the caller makes later show up in
        // getSavedArticles but are not stored until the next call to this method.
        this.savedArticles = saved;
        JSONArray savedJson = new JSONArray();
        Iterator it = saved.iterator();
        while (it.hasNext()) {
            savedJson.put(((Article) it.next()).toJson());
        }
        this.prefs.edit().putString("saved_articles", savedJson.toString()).apply();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}

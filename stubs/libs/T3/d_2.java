// Stands for two things under one name: the app's games-index parser (x) and androidx.core.util.Preconditions.checkArgument (f).
package T3;

import androidx.core.util.Preconditions;

import app.model.Game;
import app.model.GameCategory;
import app.model.GameList;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class d_2 {
    /**
     * Takes the message first and the condition second, the reverse of
     * Preconditions.checkArgument's order; a false condition still throws IllegalArgumentException
     * with that message.
     */
    public static void f(String message, boolean condition) {
        Preconditions.checkArgument(condition, message);
    }

    /** The games index: updated, categories, multiplayer, featured, mostPlayed, games. */
    public static GameList x(JSONObject json) {
        ArrayList<GameCategory> categories = new ArrayList<>();
        JSONArray array = json.optJSONArray("categories");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                categories.add(new GameCategory(str(o, "slug"), str(o, "label"), str(o, "icon"), o.optInt("count")));
            }
        }
        ArrayList<Game> games = new ArrayList<>();
        array = json.optJSONArray("games");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                games.add(new Game(str(o, "id"), str(o, "slug"), str(o, "title"), str(o, "desc"), str(o, "category"),
                        str(o, "orientation"), str(o, "banner"), str(o, "icon"), str(o, "embed"), o.optInt("plays")));
            }
        }
        return new GameList(str(json, "updated"), categories, new LinkedHashSet<>(strings(json, "multiplayer")),
                strings(json, "featured"), strings(json, "mostPlayed"), games);
    }

    private static String str(JSONObject o, String key) {
        return o.isNull(key) ? "" : o.optString(key, "");
    }

    private static ArrayList<String> strings(JSONObject o, String key) {
        ArrayList<String> out = new ArrayList<>();
        JSONArray array = o.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }
}

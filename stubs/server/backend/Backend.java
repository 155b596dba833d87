/*
 * A stand-in for the app's backend: the news desk (https://newsdesk.example) and portal
 * (https://portal.example) servers, which can't be had. It serves, on 127.0.0.1 and one base URL,
 * every endpoint the app calls (replies {"ok":true,...} or {"ok":false,"error":"..."}) from the
 * seed file beside it, keeps real state in memory (likes, comments, chat, players and plays,
 * support tickets, the release) and serves the files the data points at: placeholder PNG images,
 * news/game/live HTML pages, HLS playlists and the release apk.
 * Its https URLs are a second server on 127.0.0.1 with a self-signed key made by the JDK's keytool;
 * each start makes the JVM's HttpsURLConnection trust it, as a test device would that has the
 * stand-in's certificate installed.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.*;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Backend {
    public static final String SEED = "stubs/server/backend/seed.json";

    /** The parsed seed with {base}/{https} filled in; replies are built from it on every request. */
    public final JSONObject seed;
    /** Likes per thread. */
    public final Map<String, Integer> likes = new HashMap<>();
    /** Comments per thread, oldest first: {name, body, ts, source}. */
    public final Map<String, JSONArray> comments = new HashMap<>();
    /** Chat messages per channel id, oldest first: {id, ts, name, body, source}. */
    public final Map<String, JSONArray> chat = new HashMap<>();
    /** Tickets by id, as sent to the app, and their secret tokens. */
    public final Map<String, JSONObject> tickets = new LinkedHashMap<>();
    public final Map<String, String> ticketTokens = new HashMap<>();
    /** Arcade players: token -> name; plays per game slug beyond the seed's; "slug token" solved. */
    public final Map<String, String> players = new HashMap<>();
    public final Map<String, Integer> plays = new HashMap<>();
    public final Set<String> solved = new HashSet<>();

    private final HttpServer server;
    private final HttpsServer httpsServer;
    private final ExecutorService pool;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private String shaOverride;
    private long chatId;
    private int ticketNo = 1000;

    /** Starts a server on 127.0.0.1 with a free port. */
    public static Backend start() {
        try {
            return new Backend();
        } catch (Exception e) {
            throw new IllegalStateException("Backend stand-in failed to start", e);
        }
    }

    /** Runs the stand-in on its own and prints its base URL. */
    public static void main(String[] args) {
        System.out.println(start().base());
    }

    /**
     * Nothing is stored outside these maps and the parsed seed, so each start begins again from
     * seed.json, and stop() loses every like, comment, chat message, ticket, player and play made
     * since.
     */
    private Backend() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        int port = server.getAddress().getPort();
        base = "http://127.0.0.1:" + port;
        httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
        seed = new JSONObject(Files.readString(Path.of(SEED), StandardCharsets.UTF_8)
                .replace("{base}", base).replace("{https}", "https://127.0.0.1:" + httpsServer.getAddress().getPort()));
        long now = now();
        JSONObject l = seed.getJSONObject("likes");
        for (Iterator<String> it = l.keys(); it.hasNext(); ) {
            String k = it.next();
            likes.put(k, l.getInt(k));
        }
        seedMessages(seed.getJSONObject("comments"), comments, now, false);
        seedMessages(seed.getJSONObject("chat"), chat, now, true);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer s : new HttpServer[] {server, httpsServer}) {
            s.setExecutor(pool);
            s.createContext("/", this::handle);
            s.start();
        }
    }

    /**
     * The TLS context of the https server: a self-signed EC key for 127.0.0.1, made once by keytool
     * in the temp dir. The same store is set as the trust of every HttpsURLConnection.
     */
    private static SSLContext tls() throws Exception {
        char[] password = "stand-in".toCharArray();
        Path store = Path.of(System.getProperty("java.io.tmpdir"), "backend-stand-in.p12");
        // The key store is made only when the file is missing, so later starts reuse the same key
        // from the temp dir, and it must still open with the password above.
        if (!Files.exists(store)) {
            Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keyalg", "EC", "-alias", "backend", "-dname", "CN=127.0.0.1",
                    "-ext", "san=ip:127.0.0.1", "-validity", "3650", "-storetype", "PKCS12",
                    "-keystore", store.toString(), "-storepass", new String(password)).inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        // From here on, every new HttpsURLConnection in this JVM trusts only the certificate in
        // this store, not the JDK's usual CA certificates, unless a connection is given its own
        // socket factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return tls;
    }

    private void seedMessages(JSONObject from, Map<String, JSONArray> to, long now, boolean withId)
            throws Exception {
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String k = it.next();
            JSONArray rows = from.getJSONArray(k), list = new JSONArray();
            for (int i = 0; i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                // Seeded rows get made-up times one minute apart, the last one a minute before
                // start: three rows get now-180, now-120 and now-60. Chat rows also take ids from
                // the one chatId counter, which all channels share.
                JSONObject m = msg(r.getString(0), r.getString(1), r.getString(2), now - 60L * (rows.length() - i));
                if (withId) m.put("id", ++chatId);
                list.put(m);
            }
            to.put(k, list);
        }
    }

    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
        httpsServer.stop(0);
        pool.shutdownNow();
    }

    /** Sets a ticket's status (e.g. "answered", "closed") and bumps its "updated" time. */
    public void setTicketStatus(String id, String status) {
        // No /api request reaches this or staffReply, setRelease and markSolved; they change state
        // only from Java. An unknown id makes tickets.get return null, and locked then throws
        // IllegalStateException.
        locked(() -> tickets.get(id).put("status", status).put("updated", bump(tickets.get(id))));
    }

    /** Adds a support staff message to a ticket (status "answered"), as a helpdesk reply would. */
    public void staffReply(String id, String body) {
        locked(() -> tickets.get(id).put("status", "answered").put("updated", bump(tickets.get(id)))
                .getJSONArray("messages").put(msg("DJ Now support", body, "staff", now()).put("from", "staff")));
    }

    /**
     * Sets the release offered by app-version. versionCode follows from the name: "a.b.c" ->
     * a*10000 + b*100 + c (1.6.0 -> 10600). A null sha256 serves the real hash of the apk; any
     * other string is served as given (a wrong hash).
     */
    public void setRelease(String version, String sha256OrNull) {
        locked(() -> {
            seed.getJSONObject("release").put("versionName", version).put("versionCode", versionCode(version));
            shaOverride = sha256OrNull;
        });
    }

    /** Marks the game as solved by the player, as a play with that token does. */
    public synchronized void markSolved(String slug, String token) {
        solved.add(slug + " " + token);
    }

    public static int versionCode(String version) {
        String[] p = version.split("\\.");
        int code = 0;
        for (int i = 0; i < 3; i++) {
            code = code * 100 + (i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "0")) : 0);
        }
        return code;
    }

    private interface Step {
        void run() throws Exception;
    }

    private synchronized void locked(Step step) {
        try {
            step.run();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** An error reply: HTTP status and the text for "error". */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean post = "POST".equals(ex.getRequestMethod());
            if (path.startsWith("/api/")) {
                JSONObject in = null;
                if (post) {
                    try {
                        in = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        throw new Fail(400, "Bad JSON body.");
                    }
                }
                String out;
                synchronized (this) {
                    out = api(path.substring(5), post, q, in).put("ok", true).toString();
                }
                send(ex, 200, "application/json; charset=utf-8", out);
            } else {
                file(ex, path);
            }
        } catch (Fail f) {
            send(ex, f.code, "application/json; charset=utf-8", error(f.getMessage()));
        } catch (Exception e) {
            send(ex, 500, "application/json; charset=utf-8", error("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static String error(String text) {
        return "{\"ok\":false,\"error\":" + JSONObject.quote(text) + "}";
    }

    private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A required non-blank text (trimmed), else 400. */
    private static String need(String value, String what) {
        if (value == null || value.trim().isEmpty()) throw new Fail(400, "Missing " + what + ".");
        return value.trim();
    }

    private static String need(JSONObject in, String key) {
        return need(in.isNull(key) ? null : in.optString(key), key);
    }

    /** A number parameter, the fallback when absent or blank, else 400. */
    private static long num(String value, long fallback, String what) {
        try {
            return value == null || value.isBlank() ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Bad " + what + ".");
        }
    }

    private static String limit(String value, int max, String what) {
        if (value.length() > max) throw new Fail(400, what + " is too long.");
        return value;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long bump(JSONObject ticket) {
        return Math.max(now(), ticket.optLong("updated") + 1);
    }

    private static JSONObject msg(String name, String body, String source, long ts) throws Exception {
        return new JSONObject().put("name", name).put("body", body).put("ts", ts).put("source", source);
    }

    private static List<JSONObject> each(JSONArray a) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    private static JSONObject copy(JSONObject o) throws Exception {
        return new JSONObject(o.toString());
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    // ---------------------------------------------------------------- the API

    private JSONObject api(String name, boolean post, Map<String, String> q, JSONObject in) throws Exception {
        switch (name + (post ? " POST" : "")) {
            case "app-news": return news(q);
            case "app-games": return games();
            case "app-article": return article(need(q.get("slug"), "slug"));
            case "app-otd": return otd();
            case "app-promos": return new JSONObject().put("promos", seed.getJSONArray("promos"));
            case "app-channels": return channels();
            case "app-version": return version(q.get("app"));
            case "live-meta": return liveMeta(channel(q.get("ch")));
            case "chat": return chatPage(channel(q.get("ch")), q.get("since"));
            case "chat POST": return postChat(in);
            case "react": return new JSONObject().put("likes", likes.getOrDefault(need(q.get("thread"), "thread"), 0));
            case "react POST": return react(need(in, "thread"), in.optString("op"));
            case "comments": return commentPage(need(q.get("thread"), "thread"));
            case "comments POST": return postComment(in);
            case "arcade POST": return arcade(in);
            case "support": return new JSONObject().put("ticket", ticket(q.get("id"), q.get("token")));
            case "support POST": return support(in);
            default: throw new Fail(404, "Unknown endpoint: " + (post ? "POST " : "GET ") + "/api/" + name);
        }
    }

    private JSONObject news(Map<String, String> q) throws Exception {
        JSONObject news = seed.getJSONObject("news");
        String cat = q.getOrDefault("cat", "").trim(), text = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        long max = Math.max(1, Math.min(100, num(q.get("limit"), 50, "limit")));
        JSONArray out = new JSONArray();
        for (JSONObject a : each(news.getJSONArray("articles"))) {
            if (!cat.isEmpty() && !cat.equals(a.optString("category"))) continue;
            if (!text.isEmpty() && !(a.optString("title") + "\n" + a.optString("excerpt")).toLowerCase(Locale.ROOT).contains(text)) continue;
            if (out.length() < max) out.put(a);
        }
        return new JSONObject().put("categories", news.getJSONArray("categories")).put("articles", out);
    }

    /** The first object in the array whose key has this value, or null. */
    private static JSONObject find(JSONArray a, String key, String value) throws Exception {
        for (JSONObject o : each(a)) {
            if (o.optString(key).equals(value)) return o;
        }
        return null;
    }

    private JSONObject summary(String slug) throws Exception {
        return find(seed.getJSONObject("news").getJSONArray("articles"), "slug", slug);
    }

    private JSONObject article(String slug) throws Exception {
        JSONObject a = summary(slug), d = seed.getJSONObject("details").optJSONObject(slug);
        if (a == null || d == null) throw new Fail(404, "Article not found.");
        JSONObject out = copy(a);
        out.remove("excerpt");
        out.remove("breaking");
        JSONObject cat = find(seed.getJSONObject("news").getJSONArray("categories"), "slug", a.optString("category"));
        JSONArray related = new JSONArray(), rel = d.optJSONArray("related");
        for (int i = 0; rel != null && i < rel.length(); i++) {
            JSONObject r = summary(rel.optString(i));
            if (r == null) continue;
            related.put(new JSONObject().put("slug", r.get("slug")).put("title", r.get("title"))
                    .put("category", r.get("category")).put("image", r.get("image")).put("url", r.get("url")));
        }
        return out.put("categoryLabel", cat == null ? a.optString("category") : cat.optString("label")).put("author", d.optString("author"))
                .put("imageCredit", d.optString("imageCredit")).put("thread", slug)
                .put("likes", likes.getOrDefault(slug, 0)).put("commentCount", count(slug))
                .put("bodyHtml", d.optString("bodyHtml")).put("keyTakeaways", d.optJSONArray("keyTakeaways"))
                .put("sources", d.optJSONArray("sources")).put("related", related);
    }

    private JSONObject otd() throws Exception {
        JSONObject otd = seed.getJSONObject("otd");
        LocalDate today = LocalDate.now();
        JSONArray articles = new JSONArray();
        for (JSONObject a : each(otd.getJSONArray("articles"))) {
            articles.put(copy(a).put("yearsAgo", today.getYear() - Integer.parseInt(a.getString("year"))));
        }
        return new JSONObject().put("date", today.format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)))
                .put("events", otd.getJSONArray("events")).put("articles", articles);
    }

    private JSONObject games() throws Exception {
        JSONObject g = seed.getJSONObject("games"), out = copy(g);
        JSONArray games = new JSONArray(), cats = new JSONArray();
        for (JSONObject game : each(g.getJSONArray("games"))) {
            games.put(copy(game).put("plays", game.optInt("plays") + plays.getOrDefault(game.optString("slug"), 0)));
        }
        for (JSONObject c : each(g.getJSONArray("categories"))) {
            int n = 0;
            for (JSONObject game : each(g.getJSONArray("games"))) {
                if (game.optString("category").equals(c.optString("slug"))) n++;
            }
            cats.put(copy(c).put("count", n));
        }
        return out.put("games", games).put("categories", cats);
    }

    private JSONObject game(String slug) throws Exception {
        return find(seed.getJSONObject("games").getJSONArray("games"), "slug", slug);
    }

    private JSONObject channels() throws Exception {
        JSONObject c = seed.getJSONObject("channels"), out = copy(c);
        JSONArray list = new JSONArray();
        for (JSONObject ch : each(c.getJSONArray("channels"))) {
            List<JSONObject> s = schedule(ch.getString("id"));
            JSONObject o = copy(ch);
            if (!s.isEmpty()) o.put("now", s.get(0).getString("t"));
            list.put(o);
        }
        return out.put("channels", list);
    }

    /** The channel with this id, else 400/404. */
    private JSONObject channel(String id) throws Exception {
        JSONObject ch = find(seed.getJSONObject("channels").getJSONArray("channels"), "id", need(id, "ch"));
        if (ch == null) throw new Fail(404, "Unknown channel.");
        return ch;
    }

    /** Channel.getLiveKey: the thread of a channel's likes and comments. */
    private static String liveKey(String id) {
        return "live_" + id.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_-]", "_");
    }

    /**
     * The programme from the one running now onwards ({s: start in seconds, t, d}): the seed's
     * entries [title, desc, minutes] repeat back to back from an hour before the current hour.
     */
    private List<JSONObject> schedule(String id) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray p = seed.getJSONObject("programme").optJSONArray(id);
        if (p == null || p.length() == 0) return out;
        // The times are made up: the seed's list is laid end to end from the start of the previous
        // hour. With now at 10:25 and entries of 30 and 90 minutes, the 09:00 slot has ended, so
        // the 09:30–11:00 slot comes first as the one running now, then 11:00, 11:30 and so on
        // until a slot starts six hours after now.
        long now = now(), s = now / 3600 * 3600 - 3600;
        for (int i = 0; s < now + 6 * 3600; i++) {
            JSONArray e = p.getJSONArray(i % p.length());
            long end = s + Math.max(1, e.getInt(2)) * 60L;
            if (end > now) out.add(new JSONObject().put("s", s).put("t", e.getString(0)).put("d", e.getString(1)));
            s = end;
        }
        return out;
    }

    private JSONObject liveMeta(JSONObject ch) throws Exception {
        List<JSONObject> s = schedule(ch.getString("id"));
        String key = liveKey(ch.getString("id"));
        JSONObject out = commentPage(key);
        out.put("comment_count", out.remove("count")).put("likes", likes.getOrDefault(key, 0));
        if (s.size() > 0) out.put("now", s.get(0));
        if (s.size() > 1) out.put("next", s.get(1));
        return out.put("upcoming", new JSONArray(s.subList(Math.min(1, s.size()), Math.min(7, s.size()))));
    }

    /** Messages with an id above "since" (the last id the app has), at most the last 50. */
    private JSONObject chatPage(JSONObject ch, String since) throws Exception {
        long after = num(since, 0, "since");
        JSONArray all = chat.getOrDefault(ch.getString("id"), new JSONArray()), out = new JSONArray();
        Set<String> names = new HashSet<>();
        for (JSONObject m : each(all)) {
            names.add(m.optString("name"));
            if (m.getLong("id") > after) out.put(m);
        }
        while (out.length() > 50) out.remove(0);
        // The viewer count is invented: three plus the number of different names in the channel's
        // whole chat history. It rises only when a new name posts and never falls.
        return new JSONObject().put("watching", 3 + names.size()).put("messages", out);
    }

    private JSONObject postChat(JSONObject in) throws Exception {
        String id = channel(in.optString("ch")).getString("id");
        String name = limit(need(in, "name"), 40, "Name"), body = limit(need(in, "body"), 500, "Message");
        JSONObject m = msg(name, body, "app", now()).put("id", ++chatId);
        chat.computeIfAbsent(id, k -> new JSONArray()).put(m);
        return new JSONObject().put("message", m);
    }

    private JSONObject react(String thread, String op) throws Exception {
        int n = likes.getOrDefault(thread, 0);
        if ("like".equals(op)) n++;
        else if ("unlike".equals(op)) n = Math.max(0, n - 1);
        else throw new Fail(400, "Unknown op.");
        likes.put(thread, n);
        return new JSONObject().put("likes", n);
    }

    private int count(String thread) {
        JSONArray a = comments.get(thread);
        return a == null ? 0 : a.length();
    }

    /** count and the newest 50 comments, newest first. */
    private JSONObject commentPage(String thread) throws Exception {
        JSONArray all = comments.getOrDefault(thread, new JSONArray()), out = new JSONArray();
        for (int i = all.length() - 1; i >= 0 && out.length() < 50; i--) out.put(all.get(i));
        return new JSONObject().put("count", all.length()).put("comments", out);
    }

    private JSONObject postComment(JSONObject in) throws Exception {
        String thread = need(in, "thread");
        String name = limit(need(in, "name"), 40, "Name"), body = limit(need(in, "body"), 2000, "Comment");
        comments.computeIfAbsent(thread, k -> new JSONArray()).put(msg(name, body, "app", now()));
        return commentPage(thread);
    }

    /**
     * register: a new player token for a name. play: counts a play of the game; with a known
     * token the reply's player.scored says whether this player had already played (solved) it,
     * and the play marks it solved for next time.
     */
    private JSONObject arcade(JSONObject in) throws Exception {
        String op = in.optString("op");
        if ("register".equals(op)) {
            String name = limit(need(in, "name"), 24, "Name"), token = token();
            players.put(token, name);
            return new JSONObject().put("token", token).put("name", name);
        }
        if (!"play".equals(op)) throw new Fail(400, "Unknown op.");
        String slug = need(in, "slug");
        JSONObject game = game(slug);
        if (game == null) throw new Fail(404, "Unknown game.");
        plays.merge(slug, 1, Integer::sum);
        JSONObject out = new JSONObject().put("plays", game.optInt("plays") + plays.get(slug));
        String token = in.isNull("token") ? "" : in.optString("token");
        if (players.containsKey(token)) {
            boolean scored = !solved.add(slug + " " + token);
            out.put("player", new JSONObject().put("name", players.get(token)).put("scored", scored));
        }
        return out;
    }

    /** The ticket with this id when the token matches, else 400/404. */
    private JSONObject ticket(String id, String token) {
        String key = need(id, "id");
        JSONObject t = tickets.get(key);
        if (t == null || !need(token, "token").equals(ticketTokens.get(key))) throw new Fail(404, "Ticket not found.");
        return t;
    }

    private JSONObject support(JSONObject in) throws Exception {
        String op = in.optString("op");
        if ("create".equals(op)) {
            String name = limit(need(in, "name"), 60, "Name"), subject = limit(need(in, "subject"), 120, "Subject");
            String body = limit(need(in, "body"), 5000, "Message"), id = "T" + (++ticketNo), token = token();
            long now = now();
            JSONObject t = new JSONObject().put("id", id).put("subject", subject).put("status", "open")
                    .put("created", now).put("updated", now)
                    .put("messages", new JSONArray().put(msg(name, body, "app", now).put("from", "user")))
                    .put("email", in.optString("email")).put("app_version", in.optString("app_version"))
                    .put("device", in.optString("device"));
            tickets.put(id, t);
            ticketTokens.put(id, token);
            return new JSONObject().put("id", id).put("token", token).put("ticket", t);
        }
        if (!"reply".equals(op)) throw new Fail(400, "Unknown op.");
        JSONObject t = ticket(in.optString("id"), in.optString("token"));
        String body = limit(need(in, "body"), 5000, "Message");
        if ("closed".equals(t.optString("status"))) throw new Fail(400, "Ticket is closed.");
        JSONArray msgs = t.getJSONArray("messages");
        String name = msgs.getJSONObject(0).optString("name");
        msgs.put(msg(name, body, "app", now()).put("from", "user"));
        return new JSONObject().put("ticket", t.put("status", "open").put("updated", bump(t)));
    }

    private JSONObject version(String app) throws Exception {
        // Only the app id djnow is known; any other value, or no app parameter, gets 404.
        if (!"djnow".equals(app)) throw new Fail(404, "Unknown app.");
        JSONObject r = seed.getJSONObject("release");
        byte[] apk = apk();
        return new JSONObject().put("versionCode", r.getInt("versionCode")).put("versionName", r.getString("versionName"))
                .put("apkUrl", base + "/download/djnow-" + r.getString("versionName") + ".apk")
                .put("sizeBytes", apk.length).put("sha256", shaOverride != null ? shaOverride
                        : HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)))
                .put("notes", r.optString("notes"));
    }

    /** The release apk: a small zip whose content names the current version. */
    private byte[] apk() throws Exception {
        // The download is only a zip holding release.txt with the version name. It has no
        // AndroidManifest.xml or code, so Android cannot install it, though the size and SHA-256
        // that version() reports are computed from these bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry e = new ZipEntry("release.txt");
            // A fixed entry time makes every call give the same bytes for the same versionName, so
            // the sha256 that app-version reports matches what /download later serves.
            e.setTime(315532800000L);
            zip.putNextEntry(e);
            zip.write(("DJ Now " + seed.getJSONObject("release").getString("versionName") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- files the data points at

    private void file(HttpExchange ex, String path) throws Exception {
        String[] p = path.split("/");
        String dir = p.length > 1 ? p[1] : "", name = p.length > 2 ? p[2] : "", html = "text/html; charset=utf-8";
        byte[] body = null;
        String type = html;
        synchronized (this) {
            if (dir.equals("img") && p.length == 3 && name.endsWith(".png")) {
                // Every image name gets the same 160×90 solid block, whatever picture the data
                // means. Only the colour changes, taken from the name's hashCode, so one name
                // always gives the same bytes.
                body = png(name.hashCode(), 160, 90);
                type = "image/png";
            } else if (dir.equals("news") && p.length == 3 && summary(name) != null) {
                JSONObject a = summary(name), d = seed.getJSONObject("details").optJSONObject(name);
                body = page(a.getString("title"), "<p>" + esc(a.optString("excerpt")) + "</p>" + (d == null ? "" : d.optString("bodyHtml")));
            } else if (dir.equals("games") && p.length == 3 && game(name) != null) {
                JSONObject g = game(name);
                // The game page only looks like a game: Play just sets document.title to played
                // and sends nothing to /api/arcade.
                body = page(g.getString("title"), "<p>" + esc(g.optString("desc")) + "</p><canvas id=c width=320 height=200 "
                        + "style='background:#222'></canvas><p><button onclick=\"document.title='played'\">Play</button></p>"
                        + "<p><a href='https://example.org/games/help'>Help</a></p>");
            } else if (dir.equals("live") && p.length == 3 && name.equals("camera")) {
                body = page("Live camera", "<video controls playsinline width=320 src='/hls/camera/index.m3u8'></video>"
                        + "<p><a href='https://www.youtube.com/watch?v=live'>Watch on YouTube</a> · "
                        + "<a href='https://example.org/camera'>About the camera</a></p>");
            } else if (dir.equals("live") && p.length == 3) {
                JSONObject ch = channel(name);
                body = page(ch.getString("label"), "<p>" + esc(ch.optString("desc")) + "</p>");
            } else if (dir.equals("hls") && p.length == 4 && p[3].endsWith(".m3u8")) {
                // Every .m3u8 two folders under /hls gets this same playlist. Its two 4-second
                // segments and EXT-X-ENDLIST make players treat it as a finished 8-second
                // recording rather than a live playlist they should reload. Every .aac there gets
                // the same silent segment.
                body = ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:4.0,\nseg0.aac\n#EXTINF:4.0,\nseg1.aac\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.apple.mpegurl";
            } else if (dir.equals("hls") && p.length == 4 && p[3].endsWith(".aac")) {
                body = silentAac(4);
                type = "audio/aac";
            } else if (dir.equals("download") && p.length == 3 && name.endsWith(".apk")) {
                // Any .apk name gets the current release, even an older version's URL.
                body = apk();
                type = "application/vnd.android.package-archive";
            }
        }
        if (body == null) throw new Fail(404, "Not found: " + path);
        send(ex, 200, type, body);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] page(String title, String bodyHtml) {
        return ("<!doctype html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body style='font-family:sans-serif'><h1>" + esc(title)
                + "</h1>" + bodyHtml + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Packed audio for an HLS segment: ADTS frames of silent AAC-LC, 44.1 kHz stereo, enough for the
     * given seconds (1024 samples a frame). Each frame is a 7-byte header and a channel pair
     * element whose two channels carry no spectral data.
     */
    static byte[] silentAac(int seconds) {
        byte[] frame = {(byte) 0xff, (byte) 0xf1, 0x50, (byte) 0x80, 0x01, (byte) 0xdf, (byte) 0xfc,
                0x20, 0, 0, 0, 0, 0, 0x0e};
        int frames = (seconds * 44100 + 1023) / 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) out.write(frame, 0, frame.length);
        return out.toByteArray();
    }

    /** A solid-colour RGB PNG; the colour comes from the seed (e.g. the image name's hash). */
    static byte[] png(int seed, int w, int h) throws IOException {
        int r = 60 + (seed & 0x9f), g = 60 + ((seed >>> 8) & 0x9f), b = 60 + ((seed >>> 16) & 0x9f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) r;
                row[2 + 3 * x] = (byte) g;
                row[3 + 3 * x] = (byte) b;
            }
            for (int y = 0; y < h; y++) z.write(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}

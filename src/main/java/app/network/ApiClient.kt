/*
 * Wraps the backend's JSON endpoints as suspend functions that return model objects. Each public
 * function builds a URL or JSON body, switches to Dispatchers.IO and calls get or postJson. Those
 * open an HttpURLConnection, read the whole reply and pass it to parseReply, which throws
 * ApiException unless the reply carries "ok": true. The caller then maps fields into models,
 * mostly with opt* lookups that fill defaults for missing keys. The base URL is re-read from the
 * djnow.api system property on every call. The lazily built store client applies the same override
 * to requests made elsewhere.
 */
package app.network

import app.channels.parseChannels
import app.errors.ApiException
import app.model.ArticleDetail
import app.model.ArticleSource
import app.model.ChatMessage
import app.model.ChatPage
import app.model.Comment
import app.model.EpgEntry
import app.model.LiveMeta
import app.model.OtdArticle
import app.model.OtdEvent
import app.model.OtdFeed
import app.model.Promo
import app.model.RelatedArticle
import app.model.Release
import app.model.Ticket
import app.news.parseNews
import app.support.toTicket
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Thin JSON client for the backend; requests run on IO. */
object ApiClient {
    // The system property djnow.api, when set, sends every request to that base URL instead.
    private val BASE: String get() = System.getProperty("djnow.api") ?: "https://newsdesk.example"

    /**
     * Gives Java callers a static field that points at this same singleton object.
     */
    @JvmField val instance = this

    /** The one shared OkHttp client (repositories and images); djnow.api redirects it too. */
    @JvmStatic val store: OkHttpClient by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val base = System.getProperty("djnow.api")?.toHttpUrlOrNull()
            val req = chain.request()
            chain.proceed(if (base == null) req else req.newBuilder()
                .url(req.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
        }.build()
    }

    /** GET a URL, return the parsed reply. Errors raise [ApiException]. */
    private fun get(url: String): JSONObject {
        // Timeouts are in milliseconds: 10 s to connect and 15 s per read. A timeout is an
        // IOException that is not caught here, so it reaches the caller as is rather than as
        // ApiException.
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 15_000
        }
        val text = try {
            // Reading responseCode sends the request. For a non-2xx status the error stream is
            // read so that the server's JSON error text can still reach parseReply. The error
            // stream can be null, and the fallback to inputStream then throws IOException for
            // 4xx/5xx codes.
            val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
            (stream ?: conn.inputStream).bufferedReader().use { it.readText() }
        } finally {
            // Runs even when reading fails, so the connection is released before any parsing or
            // exception leaves this method.
            conn.disconnect()
        }
        return parseReply(text)
    }

    /** POST a JSON body, return the parsed reply. Errors raise [ApiException]. */
    private fun postJson(url: String, body: JSONObject): JSONObject {
        val conn = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            connectTimeout = 10_000
            readTimeout = 15_000
            doOutput = true
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
        }
        val text = try {
            // The body must be fully written and closed before responseCode is read, because
            // reading the status commits the request. use closes the writer and with it the output
            // stream.
            OutputStreamWriter(conn.outputStream, "UTF-8").use { it.write(body.toString()) }
            val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
            (stream ?: conn.inputStream).bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
        return parseReply(text)
    }

    /** Parses a reply; unparsable text or a missing "ok" flag raises [ApiException]. */
    private fun parseReply(text: String?): JSONObject {
        val reply = try {
            // A null reply is parsed as an empty string, which is not a JSON object, so it fails
            // here too.
            JSONObject(text ?: "")
        } catch (e: Exception) {
            // Any parse failure, such as an HTML error page, is replaced by this generic message,
            // and the original exception is dropped.
            throw ApiException("Unexpected reply from the server.")
        }
        // optBoolean is false when "ok" is missing or not a boolean, so even an HTTP 200 reply
        // counts as a failure without it. {"error":"Rate limited"} raises "Rate limited", while {}
        // raises "Request failed.".
        if (!reply.optBoolean("ok")) {
            val error = reply.optString("error")
            throw ApiException(if (error.isBlank()) "Request failed." else error)
        }
        return reply
    }

    /**
     * Form-encodes each caller-supplied query value, so spaces become "+": "cup final" becomes
     * "cup+final".
     */
    private fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** Reads a string field, treating a missing or JSON null value as [fallback]. */
    private fun JSONObject.optStr(name: String, fallback: String = ""): String =
        if (isNull(name)) fallback else optString(name, fallback)

    /**
     * Blank or null filters are left out. fetchNews("sport", 20, "cup final") requests
     * …/api/app-news?limit=20&cat=sport&q=cup+final. The return type is whatever parseNews
     * produces.
     */
    suspend fun fetchNews(cat: String? = null, limit: Int, query: String? = null) =
        withContext(Dispatchers.IO) {
            var url = "$BASE/api/app-news?limit=$limit"
            if (!cat.isNullOrBlank()) url += "&cat=${encode(cat)}"
            if (!query.isNullOrBlank()) url += "&q=${encode(query)}"
            parseNews(get(url))
        }

    suspend fun fetchLiveMeta(channel: String): LiveMeta = withContext(Dispatchers.IO) {
        val j = get("$BASE/api/live-meta?ch=${encode(channel)}")
        val upcoming = arrayListOf<EpgEntry>()
        j.optJSONArray("upcoming")?.let { arr ->
            for (i in 0 until arr.length()) {
                // getJSONObject throws JSONException for an element that is not an object, and
                // that exception is not turned into ApiException.
                val o = arr.getJSONObject(i)
                // A missing start time becomes 0, and missing or JSON-null text fields become ""
                // through optStr.
                upcoming += EpgEntry(o.optLong("s"), o.optStr("t"), o.optStr("d"))
            }
        }
        val comments = arrayListOf<Comment>()
        j.optJSONArray("comments")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                // Comment fields use plain optString, so unlike optStr a JSON-null value is not
                // mapped to the fallback.
                comments += Comment(o.optString("name"), o.optString("body"), o.optLong("ts"), o.optString("source"))
            }
        }
        // now and next are null when the key is absent or not an object. The counts default to 0,
        // and the comment total comes from "comment_count" rather than from the list size.
        LiveMeta(
            j.optJSONObject("now")?.let { EpgEntry(it.optLong("s"), it.optStr("t"), it.optStr("d")) },
            j.optJSONObject("next")?.let { EpgEntry(it.optLong("s"), it.optStr("t"), it.optStr("d")) },
            upcoming,
            j.optInt("likes"),
            comments,
            j.optInt("comment_count"),
        )
    }

    suspend fun fetchChatMessages(channel: String, since: Long): ChatPage =
        withContext(Dispatchers.IO) {
            // since is passed through unencoded as a number, for the server to filter messages by.
            val j = get("$BASE/api/chat?ch=${encode(channel)}&since=$since")
            val msgs = arrayListOf<ChatMessage>()
            j.optJSONArray("messages")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    msgs += ChatMessage(
                        o.optLong("id"),
                        o.optLong("ts"),
                        o.optString("name"),
                        o.optString("body"),
                        o.optString("source"),
                    )
                }
            }
            // The viewer count defaults to 0 when absent.
            ChatPage(j.optInt("watching"), msgs)
        }

    /** POST a chat message. Raises [ApiException] on failure. */
    suspend fun postChatMessage(channel: String, name: String, body: String) {
        // The reply body is discarded, and only the ok check in parseReply decides success.
        withContext(Dispatchers.IO) {
            postJson(
                "$BASE/api/chat",
                JSONObject().apply {
                    put("ch", channel)
                    put("name", name)
                    put("body", body)
                    put("url", "")
                },
            )
        }
    }

    suspend fun setLike(thread: String, like: Boolean): Int = withContext(Dispatchers.IO) {
        val j = postJson(
            "$BASE/api/react",
            JSONObject().apply {
                put("thread", thread)
                // The boolean chooses the op, and the server's updated like count is returned, or
                // 0 if it sends none.
                put("op", if (like) "like" else "unlike")
            },
        )
        j.optInt("likes")
    }

    suspend fun fetchLikes(thread: String): Int = withContext(Dispatchers.IO) {
        get("$BASE/api/react?thread=${encode(thread)}").optInt("likes")
    }

    /** Returns (comment count, comments). */
    suspend fun fetchComments(thread: String): Pair<Int, List<Comment>> = withContext(Dispatchers.IO) {
        // The count comes from "count" independently of the list, so it can exceed the number of
        // comments returned.
        val j = get("$BASE/api/comments?thread=${encode(thread)}")
        val list = mutableListOf<Comment>()
        j.optJSONArray("comments")?.let { arr ->
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                list += Comment(o.optString("name"), o.optString("body"), o.optLong("ts"), o.optString("source"))
            }
        }
        Pair(j.optInt("count"), list)
    }

    /** Posts a comment; returns (comment count, comments). */
    suspend fun postComment(thread: String, name: String, body: String): Pair<Int, List<Comment>> =
        withContext(Dispatchers.IO) {
            // The POST reply is parsed exactly like fetchComments, so the caller gets the
            // refreshed thread without a second request.
            val j = postJson(
                "$BASE/api/comments",
                JSONObject().apply {
                    put("thread", thread)
                    put("name", name)
                    put("body", body)
                    put("url", "")
                },
            )
            val list = mutableListOf<Comment>()
            j.optJSONArray("comments")?.let { arr ->
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    list += Comment(o.optString("name"), o.optString("body"), o.optLong("ts"), o.optString("source"))
                }
            }
            Pair(j.optInt("count"), list)
        }

    suspend fun fetchArticle(slug: String): ArticleDetail = withContext(Dispatchers.IO) {
        val j = get("$BASE/api/app-article?slug=${encode(slug)}")
        val takeaways = arrayListOf<String>()
        j.optJSONArray("keyTakeaways")?.let { a ->
            for (i in 0 until a.length()) takeaways += a.optString(i)
        }
        val sources = arrayListOf<ArticleSource>()
        j.optJSONArray("sources")?.let { a ->
            for (i in 0 until a.length()) {
                // Elements that are not objects are skipped instead of throwing, unlike the lists
                // above that use getJSONObject.
                val o = a.optJSONObject(i) ?: continue
                sources += ArticleSource(
                    if (o.isNull("title")) "" else o.optString("title", ""),
                    if (o.isNull("url")) "" else o.optString("url", ""),
                )
            }
        }
        val related = arrayListOf<RelatedArticle>()
        j.optJSONArray("related")?.let { a ->
            for (i in 0 until a.length()) {
                val o = a.optJSONObject(i) ?: continue
                related += RelatedArticle(
                    if (o.isNull("slug")) "" else o.optString("slug", ""),
                    if (o.isNull("title")) "" else o.optString("title", ""),
                    if (o.isNull("category")) "news" else o.optString("category", "news"),
                    if (o.isNull("image")) "" else o.optString("image", ""),
                    if (o.isNull("url")) "" else o.optString("url", ""),
                )
            }
        }
        // Arguments are positional, so their order must match ArticleDetail's constructor. Keys
        // here are camelCase, for example "commentCount", whereas live-meta uses "comment_count".
        ArticleDetail(
            j.optStr("slug"),
            j.optStr("title"),
            j.optStr("category", "news"),
            j.optStr("categoryLabel"),
            j.optStr("author"),
            j.optStr("published"),
            j.optInt("readingTime"),
            j.optStr("image"),
            j.optStr("imageCredit"),
            j.optStr("url"),
            j.optStr("thread"),
            j.optInt("likes"),
            j.optInt("commentCount"),
            j.optStr("bodyHtml"),
            takeaways,
            sources,
            related,
        )
    }

    suspend fun fetchChannels() = withContext(Dispatchers.IO) {
        parseChannels(get("$BASE/api/app-channels"))
    }

    suspend fun fetchAppVersion(): Release = withContext(Dispatchers.IO) {
        // The app identifier is a fixed query value.
        val j = get("$BASE/api/app-version?app=djnow")
        // Missing numeric fields become 0, and missing strings become "".
        Release(
            j.optInt("versionCode"),
            j.optString("versionName"),
            j.optString("apkUrl"),
            j.optLong("sizeBytes"),
            j.optString("sha256"),
            j.optString("notes"),
        )
    }

    suspend fun fetchPromos(app: String): List<Promo> = withContext(Dispatchers.IO) {
        val j = get("$BASE/api/app-promos?app=${encode(app)}")
        val out = mutableListOf<Promo>()
        j.optJSONArray("promos")?.let { arr ->
            for (i in 0 until arr.length()) {
                // A missing call-to-action label defaults to "Open". Every other field defaults to
                // "".
                val o = arr.getJSONObject(i)
                out += Promo(
                    o.optStr("id"),
                    o.optStr("eyebrow"),
                    o.optStr("title"),
                    o.optStr("blurb"),
                    o.optStr("cta", "Open"),
                    o.optStr("kicker"),
                    o.optStr("url"),
                    o.optStr("track"),
                )
            }
        }
        out
    }

    suspend fun fetchOnThisDay(): OtdFeed = withContext(Dispatchers.IO) {
        val j = get("$BASE/api/app-otd")
        val articles = arrayListOf<OtdArticle>()
        j.optJSONArray("articles")?.let { a ->
            for (i in 0 until a.length()) {
                val o = a.getJSONObject(i)
                articles += OtdArticle(
                    o.optStr("slug"),
                    o.optStr("title"),
                    o.optStr("category", "news"),
                    o.optStr("year"),
                    o.optInt("yearsAgo"),
                    o.optStr("image"),
                    o.optStr("url"),
                )
            }
        }
        // Events use optStrNoDefault, which gives "" for missing or null fields, the same result
        // optStr gives without a fallback.
        val events = arrayListOf<OtdEvent>()
        j.optJSONArray("events")?.let { a ->
            for (i in 0 until a.length()) {
                val o = a.getJSONObject(i)
                events += OtdEvent(
                    o.optStrNoDefault("year"),
                    o.optStrNoDefault("text"),
                    o.optStrNoDefault("title"),
                    o.optStrNoDefault("url"),
                )
            }
        }
        // date defaults to "" when the key is absent.
        OtdFeed(j.optString("date", ""), articles, events)
    }

    /**
     * Same result as optStr(name) with its default fallback of "".
     */
    private fun JSONObject.optStrNoDefault(name: String): String =
        if (isNull(name)) "" else optString(name, "")

    /** Registers an arcade player; returns (token, name). */
    suspend fun registerArcadeUser(name: String): Pair<String, String> = withContext(Dispatchers.IO) {
        val j = postJson(
            "$BASE/api/arcade",
            JSONObject().apply {
                put("op", "register")
                put("name", name)
            },
        )
        // Returns the token and the name as echoed by the server, not the argument that was passed
        // in.
        Pair(j.optString("token"), j.optString("name"))
    }

    /** Records a play; returns (plays, whether the player scored). */
    suspend fun playArcade(slug: String, token: String?): Pair<Int, Boolean> = withContext(Dispatchers.IO) {
        val j = postJson(
            "$BASE/api/arcade",
            JSONObject().apply {
                put("op", "play")
                put("slug", slug)
                // A null or blank token leaves the key out, so the play is sent without a player.
                if (!token.isNullOrBlank()) put("token", token)
            },
        )
        val you = j.optJSONObject("player")
        // scored is true only when a player object is present and its "scored" is true. Otherwise,
        // including when no token was sent, it is false.
        Pair(j.optInt("plays"), you?.optBoolean("scored") == true)
    }

    /** Create a ticket; returns (id, secret token, ticket). Errors raise [ApiException]. */
    suspend fun createSupportTicket(
        name: String, email: String, subject: String, body: String,
        appVersion: String, device: String
    ): Triple<String, String, Ticket> = withContext(Dispatchers.IO) {
        val j = postJson(
            "$BASE/api/support",
            JSONObject().apply {
                put("op", "create")
                put("name", name)
                put("email", email)
                put("subject", subject)
                put("body", body)
                put("app_version", appVersion)
                put("device", device)
                put("url", "")
            },
        )
        // Unlike the opt lookups, getJSONObject throws JSONException when "ticket" is missing or
        // not an object. Conversion to Ticket is done by toTicket.
        Triple(j.optString("id"), j.optString("token"), j.getJSONObject("ticket").toTicket())
    }

    /** Fetch a ticket by id and token. */
    @Throws(JSONException::class)
    suspend fun fetchTicket(id: String, token: String): Ticket = withContext(Dispatchers.IO) {
        // Both the id and the token go in the query string, and the server needs both to return
        // the ticket.
        val j = get("$BASE/api/support?id=${encode(id)}&token=${encode(token)}")
        j.getJSONObject("ticket").toTicket()
    }

    /** Adds a reply to a ticket; returns the updated ticket. */
    suspend fun replyToTicket(id: String, token: String, body: String): Ticket =
        withContext(Dispatchers.IO) {
            val j = postJson(
                "$BASE/api/support",
                JSONObject().apply {
                    // The reply op reuses the support endpoint, and the server answers with the
                    // whole updated ticket.
                    put("op", "reply")
                    put("id", id)
                    put("token", token)
                    put("body", body)
                },
            )
            j.getJSONObject("ticket").toTicket()
        }
}

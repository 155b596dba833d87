@file:JvmName("NewsParser")

package app.news

import app.model.Article
import app.model.NewsCategory
import app.model.NewsFeed
import org.json.JSONObject

/** Reads a string field, treating a missing or JSON null value as [fallback]. */
private fun JSONObject.optStr(name: String, fallback: String = ""): String =
    if (isNull(name)) fallback else optString(name, fallback)

/** One article in the keys Article.toJson writes. */
fun parseArticle(o: JSONObject): Article = Article(
    o.optStr("slug"), o.optStr("title"), o.optStr("excerpt"), o.optStr("category", "news"),
    o.optStr("published"), o.optStr("image"), o.optInt("readingTime"), o.optStr("url"), o.optBoolean("breaking"),
)

/** The feed: categories and articles; missing arrays are empty and non-object entries are skipped. */
fun parseFeed(j: JSONObject): NewsFeed {
    val categories = arrayListOf<NewsCategory>()
    j.optJSONArray("categories")?.let { a ->
        for (i in 0 until a.length()) {
            val o = a.optJSONObject(i) ?: continue
            categories += NewsCategory(o.optStr("slug"), o.optStr("label"), o.optStr("color"))
        }
    }
    val articles = arrayListOf<Article>()
    j.optJSONArray("articles")?.let { a ->
        for (i in 0 until a.length()) articles += parseArticle(a.optJSONObject(i) ?: continue)
    }
    return NewsFeed(categories, articles)
}

fun parseNews(j: JSONObject): NewsFeed = parseFeed(j)

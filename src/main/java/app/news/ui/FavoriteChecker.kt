package app.news.ui

import app.data.AppPreferences

/** The bound references `prefs::isGameFavourite` (id 1) and `prefs::isSaved` (id 2) that the list adapters call. */
class FavoriteChecker(
    arity: Int,
    private val receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val id: Int
) {
    fun isFavorite(slug: String): Boolean {
        val prefs = receiver as AppPreferences
        return if (id == 1) prefs.isGameFavourite(slug) else prefs.isSaved(slug)
    }
}

/*
 * Each instance is built with a fixed type and the fragment whose state it reads and changes:
 * prefs, adapter, category and categoryColors. Types 0 and 1 write through AppPreferences and
 * throw when prefs has not yet been set by onViewCreated. Type 2 returns an Integer colour, and
 * the other types return Unit.
 */
package app.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.ixtanex.djnow.R;
import org.json.JSONArray;

import app.data.AppPreferences;

import app.model.Article;
import app.model.OtdArticle;

/**
 * Callback for four roles of ArticleListFragment, picked by type: 0 opens an article and records
 * it as read, 1 toggles its saved state, 2 maps a category slug to a color, and any other value
 * opens an OtdArticle.
 */
public final class ArticleFragmentMapper implements Function1 {
    public final int type;
    public final ArticleListFragment fragment;

    public ArticleFragmentMapper(ArticleListFragment articleListFragment, int i) {
        this.type = i;
        this.fragment = articleListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                Article article = (Article) obj;
                Intrinsics.checkNotNullParameter(article, "it");
                ArticleListFragment articleListFragment = this.fragment;
                AppPreferences appPreferences = articleListFragment.prefs;
                if (appPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The history is rebuilt with the list from T3.l.P(article) in front of the old
                // entries minus any with the same slug, so one slug never appears twice, and take
                // caps the result at 40 entries by cutting from the end.
                List listOf = T3.l.P(article);
                Iterable iterable = appPreferences.getRecentReadArticles();
                String str2 = article.slug;
                ArrayList arrayList = new ArrayList();
                for (Object obj3 : iterable) {
                    if (!Intrinsics.areEqual(((Article) obj3).slug, str2)) {
                        arrayList.add(obj3);
                    }
                }
                // The field is assigned directly, so the JSON written below under
                // recent_read_articles is what persists it; apply queues the write without
                // blocking the click.
                appPreferences.recentReadArticles = CollectionsKt.take(CollectionsKt.plus(listOf, arrayList), 40);
                JSONArray jSONArray = new JSONArray();
                Iterable recent = appPreferences.recentReadArticles;
                if (recent != null) {
                    for (Article article2 : (Iterable<Article>) recent) {
                        jSONArray.put(article2.toJson());
                    }
                }
                appPreferences.prefs.edit().putString("recent_read_articles", jSONArray.toString()).apply();
                appPreferences.addReadingHistory(str2);
                articleListFragment.openArticle(article.url, article.title, str2);
                return Unit.INSTANCE;
            }
            case 1: {
                Article article3 = (Article) obj;
                Intrinsics.checkNotNullParameter(article3, "article");
                ArticleListFragment articleListFragment2 = this.fragment;
                AppPreferences appPreferences2 = articleListFragment2.prefs;
                if (appPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                List savedArticles = appPreferences2.getSavedArticles();
                String str = article3.slug;
                boolean saved = false;
                // Saved state is decided by slug, not by object identity, so any Article carrying
                // a saved slug toggles it off.
                for (Object item : savedArticles) {
                    if (Intrinsics.areEqual(((Article) item).slug, str)) {
                        saved = true;
                        break;
                    }
                }
                // Unsaving removes every entry with this slug; saving puts the article in front of
                // the current saved list.
                if (saved) {
                    ArrayList arrayList2 = new ArrayList();
                    for (Object t : savedArticles) {
                        if (!Intrinsics.areEqual(((Article) t).slug, str)) {
                            arrayList2.add(t);
                        }
                    }
                    appPreferences2.setSavedArticles(arrayList2);
                } else {
                    appPreferences2.setSavedArticles((ArrayList) CollectionsKt.plus(T3.l.P(article3), savedArticles));
                }
                // On the saved tab the whole list is rebuilt, since the toggled article may have
                // to vanish from it; elsewhere only the matching position is passed on.
                if (Intrinsics.areEqual(articleListFragment2.category, "__saved")) {
                    articleListFragment2.updateList(false);
                } else {
                    ArticleAdapter articleAdapter = articleListFragment2.adapter;
                    if (articleAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(str, "slug");
                    List currentList = articleAdapter.d.f;
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    Iterator it2 = currentList.iterator();
                    // A linear search yields the first position with this slug, or -1; for example
                    // a match in the third row gives 2, which goes to articleAdapter.a.d with a
                    // count of 1.
                    int i = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            i = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((Article) it2.next()).slug, str)) {
                            break;
                        }
                        i++;
                    }
                    if (i >= 0) {
                        articleAdapter.a.d(i, 1);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "slug");
                ArticleListFragment articleListFragment3 = this.fragment;
                // categoryColors holds only slugs whose colour parsed, so an unknown slug, or any
                // slug before a feed arrives, gets the accent colour.
                Integer num = (Integer) ((Map) articleListFragment3.categoryColors).get(str3);
                return Integer.valueOf(num != null ? num.intValue() : articleListFragment3.getResources().getColor(R.color.accent, null));
            }
            default: {
                // Unlike type 0, an on-this-day entry is opened without touching the saved or
                // recent lists.
                OtdArticle entry = (OtdArticle) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                String str4 = entry.slug;
                this.fragment.openArticle(entry.url, entry.title, str4);
                return Unit.INSTANCE;
            }
        }
    }
}

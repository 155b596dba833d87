/*
 * Drives the news tab of MainActivity end to end under Robolectric, against a local Backend
 * reached through djnow.api. openTab selects the news item and waits for ArticleListFragment to
 * show articles or its empty text. The fragment's RecyclerView holds the on-this-day rows first,
 * then the promo rows, then one row per article, which is why row offsets article positions by the
 * first two counts. Tests click stars, chips and rows and read the intents the activity starts.
 * Preferences and the news memory copy are reset before each test.
 */
package app.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static app.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppPreferences;
import app.data.NewsRepository;
import app.model.Article;
import app.view.SectionBinding;
import backend.Backend;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ixtanex.djnow.MainActivity;
import org.ixtanex.djnow.R;
import org.ixtanex.djnow.news.ArticleActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The news tab, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class NewsTest {
    /**
     * The Backend's eight titles in feed order; both the all chip and the cache fallback must give
     * back exactly this list.
     */
    static final List<String> ALL = List.of("Storm closes the harbour for two days", "City votes for a new tram line",
            "Chipmaker unveils a low-power CPU", "Open source maps reach a milestone", "Home side wins the derby",
            "Marathon course record falls", "Museum reopens its north wing", "Jazz festival announces its line-up");
    Backend backend;
    MainActivity main;
    ArticleListFragment tab;

    @Before
    public void start() {
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        AppPreferences.instance = null;
        NewsRepository.cached = null;
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("djnow.api");
    }

    void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_news);
        settle(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ArticleListFragment);
        tab = (ArticleListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Load errors also appear in emptyText, so the wait ends on failure as well as on success.
        settle(() -> tab.adapter.getItemCount() > 0 || tab.binding.emptyText.getVisibility() == View.VISIBLE);
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Article a : tab.adapter.getCurrentList()) titles.add(a.title);
        return titles;
    }

    void chip(String tag, List<String> expected) {
        tab.binding.chipGroup.findViewWithTag(tag).performClick();
        settle(() -> titles().equals(expected));
    }

    RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Scrolling first gets the row laid out, so a position off screen still yields a holder.
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    SectionBinding row(int i) {
        // The on-this-day and promo rows sit above the articles, so article i is at i plus their
        // counts; after a category chip both counts are 0.
        int before = tab.otdAdapter.getItemCount() + tab.promoAdapter.getItemCount();
        return ((SectionViewHolder) holder(tab.binding.recyclerView, before + i)).binding;
    }

    String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    Intent started() {
        // getNextStartedActivity consumes the intent, so each call reads the next one in order.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void feedListsArticlesWithLabelsAndImages() {
        openTab();
        assertEquals(ALL, titles());
        assertEquals(View.GONE, tab.binding.hintView.getVisibility());
        // The first article's label reads BREAKING instead of a category name; the second shows
        // its category label and a meta line of time and reading minutes.
        assertEquals("BREAKING", text(row(0).category));
        SectionBinding row = row(1);
        assertEquals("World", text(row.category));
        assertEquals("2025-05-31 18:05  ·  4 min read", text(row.meta));
        settle(() -> row.image.getDrawable() != null);
    }

    @Test
    public void chipsShowACategoryAndTheLocalLists() {
        openTab();
        // Seven chips in all. tech narrows the feed to two articles and hides the on-this-day and
        // promo rows. __saved and __recent are local lists that start empty, each with its own
        // text. The empty tag is the all chip and restores the full feed.
        assertEquals(3 + 4, tab.binding.chipGroup.getChildCount());
        chip("tech", List.of("Chipmaker unveils a low-power CPU", "Open source maps reach a milestone"));
        assertEquals(0, tab.otdAdapter.getItemCount() + tab.promoAdapter.getItemCount());
        chip("__saved", List.of());
        assertEquals(View.VISIBLE, tab.binding.emptyText.getVisibility());
        assertEquals(main.getString(R.string.news_no_saved), text(tab.binding.emptyText));
        chip("__recent", List.of());
        assertEquals(main.getString(R.string.news_no_recent), text(tab.binding.emptyText));
        chip("", ALL);
    }

    @Test
    public void searchShowsTheMatchingArticles() {
        openTab();
        // Case and spaces are ignored for the local filter; a forced reload then carries the query
        // to the server, so the fetched feed itself holds one article.
        tab.binding.searchInput.setText("  TRAM ");
        settle(() -> titles().equals(List.of("City votes for a new tram line")));
        tab.loadArticles(true);
        settle(() -> tab.articleFeed.articles.size() == 1);
        // A search with no match shows news_no_items, unlike the saved and recent texts.
        tab.binding.searchInput.setText("nothing like this");
        settle(() -> titles().isEmpty());
        assertEquals(main.getString(R.string.news_no_items), text(tab.binding.emptyText));
    }

    @Test
    public void starSavesAndUnsaves() {
        openTab();
        // Row 2 is the chipmaker article; starring it saves it, and in the saved list it becomes
        // row 0, where unstarring removes it at once.
        assertEquals("☆", text(row(2).favorite));
        row(2).favorite.performClick();
        settle(() -> text(row(2).favorite).equals("★"));
        chip("__saved", List.of("Chipmaker unveils a low-power CPU"));
        row(0).favorite.performClick();
        settle(() -> titles().isEmpty());
    }

    @Test
    public void rowOpensTheArticleAndGoesToRecent() {
        openTab();
        // Two opens in a row: the first intent is only consumed, the second is checked. Reading
        // history lists the newest first, and the recent chip shows the same order.
        row(2).root.performClick();
        started();
        row(1).root.performClick();
        Intent intent = started();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("city-votes-new-tram-line", intent.getStringExtra("slug"));
        assertEquals("City votes for a new tram line", intent.getStringExtra("title"));
        // The url extra is the API base plus /news/ and the slug.
        assertEquals(backend.base() + "/news/city-votes-new-tram-line", intent.getStringExtra("url"));
        assertEquals(List.of("city-votes-new-tram-line", "chipmaker-unveils-low-power-cpu"), tab.prefs.readingHistory);
        chip("__recent", List.of("City votes for a new tram line", "Chipmaker unveils a low-power CPU"));
    }

    @Test
    public void onThisDayAndPromoShowAndOpenTheirLinks() {
        openTab();
        // The on-this-day block is row 0 and the promo is row 1. The second event opens its link
        // as the intent data, and the first card of the block's nested list opens ArticleActivity
        // with its slug. The promo opens its article page through an ACTION_VIEW intent.
        settle(() -> tab.otdAdapter.getItemCount() == 1 && tab.promoAdapter.getItemCount() == 1);
        X1.i_2 otd = ((TopicViewHolder) holder(tab.binding.recyclerView, 0)).binding;
        assertEquals(tab.otdItem.date, text(otd.n));
        LinearLayout events = (LinearLayout) otd.o;
        assertEquals(2, events.getChildCount());
        events.getChildAt(1).performClick();
        assertEquals("https://example.org/wiki/moon", started().getDataString());
        X1.i_2 card = ((ItemHolder) holder((RecyclerView) otd.p, 0)).binding;
        assertEquals("Museum reopens its north wing", text(card.o));
        settle(() -> ((android.widget.ImageView) card.n).getDrawable() != null);
        ((View) card.m).performClick();
        assertEquals("museum-reopens-north-wing", started().getStringExtra("slug"));
        app.databinding.PromoTabItemBinding promo = ((EntryHolder) holder(tab.binding.recyclerView, 1)).binding;
        assertEquals("Jazz festival: the line-up", text(promo.titleView));
        promo.root.performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.base() + "/news/jazz-festival-lineup", view.getDataString());
    }

    @Test
    public void serverDownShowsTheCacheElseTheError() {
        openTab();
        // The first open wrote news.json. With the API on a port nothing answers and memory
        // cleared, the reopened tab shows the full feed from that file. Deleting the file too
        // leaves only the error text, with the search hint hidden.
        System.setProperty("djnow.api", "http://127.0.0.1:9");
        NewsRepository.cached = null;
        openTab();
        assertEquals(ALL, titles());
        NewsRepository.cached = null;
        assertTrue(new File(main.getCacheDir(), "news.json").delete());
        openTab();
        assertEquals(0, tab.adapter.getItemCount());
        assertEquals(View.VISIBLE, tab.binding.emptyText.getVisibility());
        assertEquals(View.GONE, tab.binding.hintView.getVisibility());
        assertEquals(main.getString(R.string.news_error), text(tab.binding.emptyText));
    }
}

/*
 * Robolectric tests of ArticleActivity, opened with the url, title and slug extras that a news row
 * sends and served by a local Backend. open() waits until either the content or the error text is
 * visible, so each test starts after the load has ended. Small helpers read a view's text, take
 * the next started Intent, and hand a URL to the page's WebViewClient as if the page had tried to
 * navigate there. The tests cover the rendered article and its links, likes that count at once,
 * saving shared with the news tab, related articles and an unknown slug.
 */
package org.ixtanex.djnow.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.Settle.settle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.data.AppPreferences;
import app.data.NewsRepository;
import app.databinding.ArticleBinding;
import app.list.ArticleListFragment;
import app.list.SectionViewHolder;
import backend.Backend;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import org.ixtanex.djnow.MainActivity;
import org.ixtanex.djnow.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The article screen, opened with a news row's extras (NewsTest checks the row sends them), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class ArticleTest {
    Backend backend;
    ArticleActivity screen;
    ArticleBinding b;

    @Before
    public void start() {
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        // Drops the preferences singleton so saved articles and likes from another test do not
        // show.
        AppPreferences.instance = null;
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("djnow.api");
    }

    void open(Intent intent) {
        screen = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        b = screen.binding;
        // Either outcome counts as loaded, so the same helper also serves the error test.
        settle(() -> b.content.getVisibility() == View.VISIBLE || b.errorText.getVisibility() == View.VISIBLE);
    }

    /** The extras a news row sends. */
    void open(String slug, String title) {
        open(new Intent().putExtra("url", backend.base() + "/news/" + slug).putExtra("title", title).putExtra("slug", slug));
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    Intent started() {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Builds a WebResourceRequest through a dynamic proxy: getUrl returns the given URL and every
     * other method returns Boolean.TRUE. The result is the client's answer, true when it takes the
     * navigation away from the WebView.
     */
    boolean follow(String url) {
        WebViewClient client = shadowOf(b.webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(b.webView, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : Boolean.TRUE));
    }

    @Test
    public void showsTheArticleWithItsLinks() {
        open("storm-closes-harbour", "Storm closes the harbour for two days");
        assertEquals("Storm closes the harbour for two days", text(b.title));
        assertEquals("World", text(b.category));
        // The meta line joins author, publication time and reading time, with two spaces, a middle
        // dot and two spaces between them.
        assertEquals("Ana Ruiz  ·  2025-06-01 07:40  ·  3 min read", text(b.meta));
        assertEquals("• Ferries suspended until Tuesday", text(b.takeaways.getChildAt(0)));
        assertEquals("♥ 7", text(b.likeButton));
        settle(() -> b.image.getDrawable() != null);
        // One header view plus two source links, so the first link is child 1.
        assertEquals(1 + 2, b.sources.getChildCount());
        b.sources.getChildAt(1).performClick();
        assertEquals("https://example.org/coastguard", started().getDataString());
        b.originalButton.performClick();
        assertEquals(backend.base() + "/news/storm-closes-harbour", started().getDataString());
        // A link to another site is sent to an outside viewer and kept out of the WebView. The
        // article's own page URL returns false and loads in place.
        assertTrue(follow("https://example.org/weather"));
        assertEquals("https://example.org/weather", started().getDataString());
        assertFalse(follow("https://newshub.example/news/storm-closes-harbour"));
        // Finishing a page load hides the loading indicator.
        shadowOf(b.webView).getWebViewClient().onPageFinished(b.webView, "about:blank");
        assertEquals(View.GONE, b.loading.getVisibility());
    }

    @Test
    public void likeCountsAtOnceThenTheServerCount() {
        open("storm-closes-harbour", "Storm closes the harbour for two days");
        b.likeButton.performClick();
        assertEquals("♥ 8", text(b.likeButton));
        // Waits until the server holds 8 and the screen has no request outstanding, so the second
        // click starts from a settled state.
        settle(() -> backend.likes.getOrDefault("storm-closes-harbour", 0) == 8 && screen.pendingCount == 0);
        b.likeButton.performClick();
        // The second click does not lower the count for good. The label ends back at the server's
        // 8, and the server still stores 8.
        settle(() -> text(b.likeButton).equals("♥ 8"));
        assertEquals(8, (int) backend.likes.get("storm-closes-harbour"));
    }

    @Test
    public void saveTogglesTheNewsTabsSavedListAndStar() {
        NewsRepository.cached = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationView) main.get().findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_news);
        Supplier<String> star = () -> {
            if (!(main.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ArticleListFragment tab)) return null;
            // The target row comes after every on-this-day item and every promo item, plus one
            // more position. For example, 1 and 2 such items put it at position 4. The row is
            // scrolled into view, and the lambda returns null until a bound row has the expected
            // title, so settle keeps retrying.
            int position = tab.otdAdapter.getItemCount() + tab.promoAdapter.getItemCount() + 1;
            tab.binding.recyclerView.scrollToPosition(position);
            return tab.binding.recyclerView.findViewHolderForAdapterPosition(position) instanceof SectionViewHolder row
                    && text(row.binding.title).equals("City votes for a new tram line") ? text(row.binding.favorite) : null;
        };
        settle(() -> "☆".equals(star.get()));
        // The news tab is stopped while the article screen is in front and resumed afterwards, and
        // at that point its star must show the saved state.
        main.pause().stop();
        open("city-votes-new-tram-line", "City votes for a new tram line");
        b.saveButton.performClick();
        assertEquals(screen.getString(R.string.article_saved), text(b.saveButton));
        // The saved article is first in the saved list and carries this slug.
        assertEquals("city-votes-new-tram-line", ((app.model.Article) screen.prefs.getSavedArticles().get(0)).slug);
        main.restart().resume();
        settle(() -> "★".equals(star.get()));
        b.saveButton.performClick();
        assertFalse(screen.prefs.isSaved("city-votes-new-tram-line"));
    }

    @Test
    public void relatedArticleOpensAnotherScreen() {
        open("storm-closes-harbour", "Storm closes the harbour for two days");
        // Child 2 of the related list opens the marathon article through a new ArticleActivity
        // Intent that carries its url, title and slug.
        b.related.getChildAt(2).performClick();
        Intent intent = started();
        assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("marathon-record-falls", intent.getStringExtra("slug"));
        assertEquals("Marathon course record falls", intent.getStringExtra("title"));
        assertEquals(backend.base() + "/news/marathon-record-falls", intent.getStringExtra("url"));
        open(intent);
        // The second screen loads its own sources, and its first link is labelled Results.
        assertEquals("Results", text(b.sources.getChildAt(1)));
    }

    @Test
    public void unknownSlugShowsTheError() {
        // There is no url extra, only an unknown slug, so loading fails and only the error text is
        // left visible.
        open(new Intent().putExtra("slug", "no-such-article").putExtra("title", "Gone"));
        assertEquals(View.VISIBLE, b.errorText.getVisibility());
        assertEquals(View.GONE, b.content.getVisibility());
        assertEquals(View.GONE, b.loading.getVisibility());
    }
}

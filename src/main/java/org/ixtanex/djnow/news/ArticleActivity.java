/*
 * Shows one news article. onCreate inflates the binding, reads the slug, url and title extras,
 * wires the like and save buttons, and launches a coroutine built from LoadArticleContinuation
 * with the slug in the lifecycle scope. showArticle stores the loaded detail and fills text,
 * image, the three row sections and the WebView body, and showError swaps the content for the
 * error text. The like button shows likeCount plus pendingCount, and toggle rewrites the
 * saved-article list in AppPreferences, so it and updateSaveButton rely on detail having been set
 * by showArticle.
 */
package org.ixtanex.djnow.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import j.AppCompatActivity;

import app.data.AppPreferences;
import app.databinding.ArticleBinding;
import app.games.ui.PageWebViewClient;
import app.list.ArticleClickListener;
import app.list.ArticleOpenAction;
import app.list.LoadArticleContinuation;
import app.model.Article;
import app.model.ArticleDetail;
import app.model.ArticleSource;
import app.model.RelatedArticle;
import app.news.ui.ViewClickHandler;

import coil.Coil;
import coil.request.ImageRequest;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;

/**
 * One article, loaded by the "slug" extra: title, meta, image, key takeaways, body, sources and
 * related articles, with like, save and "open original".
 */
public final class ArticleActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;
    public static final int NONE = 0;

    public ArticleBinding binding;
    public AppPreferences prefs;
    public ArticleDetail detail;
    public String currentSlug;
    public String url;
    /** Set by the first like; one like per screen. */
    public boolean loading;
    /** Likes sent from here and not yet counted by the server. */
    public int pendingCount;
    public int likeCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ArticleBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        prefs = AppPreferences.getInstance(this);
        // The slug drives the load launched below, and url is kept as the base URL for the article
        // body in showArticle.
        currentSlug = getIntent().getStringExtra("slug");
        url = getIntent().getStringExtra("url");
        // The title extra shows at once and is replaced by the loaded title when showArticle runs.
        binding.title.setText(getIntent().getStringExtra("title"));
        binding.webView.setWebViewClient(new PageWebViewClient(1, this));
        binding.likeButton.setOnClickListener(new ArticleClickListener(this, 1));
        binding.saveButton.setOnClickListener(new ArticleClickListener(this, 0));
        // Launched in the lifecycle scope, so the load is cancelled if the activity is destroyed
        // first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadArticleContinuation(this, currentSlug, null));
    }

    public final void showArticle(ArticleDetail articleDetail) {
        detail = articleDetail;
        binding.title.setText(articleDetail.title);
        binding.category.setText(articleDetail.categoryLabel);
        // E.g. author X, published P and readingTime 5 give "X  ·  P  ·  " followed by the
        // news_min_read text for 5; a readingTime of 0 or less drops that last part.
        String meta = articleDetail.author + "  ·  " + articleDetail.published;
        if (articleDetail.readingTime > 0) {
            meta += "  ·  " + getString(R.string.news_min_read, articleDetail.readingTime);
        }
        binding.meta.setText(meta);
        // An empty image string hides the view and skips the Coil request entirely.
        binding.image.setVisibility(articleDetail.image.isEmpty() ? View.GONE : View.VISIBLE);
        if (!articleDetail.image.isEmpty()) {
            Coil.imageLoader(this).enqueue(new ImageRequest.Builder(this).data(articleDetail.image).target(binding.image).build());
        }
        binding.imageCredit.setText(articleDetail.imageCredit);
        // updateLikeCount clears pendingCount, so the button then shows just this fetched number.
        likeCount = articleDetail.likes;
        updateLikeCount();
        updateSaveButton();
        binding.originalButton.setOnClickListener(new ViewClickHandler(this, 2, articleDetail));
        // Each section is a LinearLayout that gets one TextView row per entry, appended to
        // whatever it already holds, and is hidden when its list is empty.
        for (Object takeaway : articleDetail.keyTakeaways) {
            addRow(binding.takeaways, "• " + takeaway);
        }
        binding.takeaways.setVisibility(articleDetail.keyTakeaways.isEmpty() ? View.GONE : View.VISIBLE);
        for (Object o : articleDetail.sources) {
            ArticleSource source = (ArticleSource) o;
            // The lambda captures this iteration's source, so each row opens its own entry.
            addRow(binding.sources, source.title).setOnClickListener(v -> new ArticleOpenAction(this, source).invoke());
        }
        binding.sources.setVisibility(articleDetail.sources.isEmpty() ? View.GONE : View.VISIBLE);
        for (Object o : articleDetail.related) {
            RelatedArticle related = (RelatedArticle) o;
            addRow(binding.related, related.title).setOnClickListener(new ViewClickHandler(this, 3, related));
        }
        binding.related.setVisibility(articleDetail.related.isEmpty() ? View.GONE : View.VISIBLE);
        // The body HTML is loaded with the intent's url as base, so relative links and images
        // resolve against that address.
        binding.webView.loadDataWithBaseURL(url, articleDetail.bodyHtml, "text/html", "utf-8", null);
        binding.content.setVisibility(View.VISIBLE);
    }

    public final void showError() {
        binding.loading.setVisibility(View.GONE);
        binding.content.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
    }

    /** The count at once, before the server's reply. */
    public final void showLoading() {
        // E.g. likeCount 12 with one pending like shows 13; setSelected(loading) marks the button
        // once this screen has liked.
        binding.likeButton.setText(getString(R.string.arcade_like_count, likeCount + pendingCount));
        binding.likeButton.setSelected(loading);
    }

    /** The server's count, which includes the likes sent from here. */
    public final void updateLikeCount() {
        pendingCount = 0;
        showLoading();
    }

    public final ArticleActivity getFavoriteController() {
        return this;
    }

    /** Saves or unsaves this article in the news tab's saved list. */
    public final void toggle() {
        // Copies every saved article except this one. If nothing was dropped the sizes match,
        // meaning it was not saved, so a new entry goes to the front; e.g. 3 saved including it
        // leaves 2, while 3 without it becomes 4.
        ArrayList<Article> saved = new ArrayList<>();
        for (Object o : prefs.getSavedArticles()) {
            if (!((Article) o).slug.equals(detail.slug)) {
                saved.add((Article) o);
            }
        }
        if (saved.size() == prefs.getSavedArticles().size()) {
            saved.add(0, new Article(detail.slug, detail.title, "", detail.category, detail.published, detail.image, detail.readingTime, detail.url, false));
        }
        prefs.setSavedArticles(saved);
        updateSaveButton();
    }

    private void updateSaveButton() {
        // Reads the stored state back, so the label follows whatever toggle just wrote.
        binding.saveButton.setText(prefs.isSaved(detail.slug) ? R.string.article_saved : R.string.article_save);
    }

    public final void openArticle(String link) {
        openUrl(link);
    }

    public final void openLink(String link) {
        openUrl(link);
    }

    /** Opens a link outside the app; without an app for it the tap does nothing. */
    public final void openUrl(String link) {
        // The catch takes every Exception, not only the case where no app handles the link.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception unused) {
        }
    }

    /**
     * Builds a plain TextView with 8 px top and bottom padding (setPadding takes pixels), appends
     * it and returns it so callers can attach a click listener.
     */
    private TextView addRow(LinearLayout parent, String text) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setPadding(0, 8, 0, 8);
        parent.addView(row);
        return row;
    }
}

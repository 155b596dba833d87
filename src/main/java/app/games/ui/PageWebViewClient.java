/*
 * WebView client shared by three screens, chosen by mode: 0 for GameActivity, 1 for
 * ArticleActivity, and any other value for PlayerActivity, with host cast to that screen. When a
 * page finishes, it hides that screen's loading indicator. It also decides which main-frame loads
 * stay in the WebView. Games keep the provider's pages and all sub-frames, and open other pages in
 * an external app. Articles keep pages on the site's own domain and pass other main-frame URLs to
 * openArticle. The player keeps a short host list and hands everything else to an external VIEW
 * intent.
 */
package app.games.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.binding.OverlayBinding;
import app.databinding.ArticleBinding;
import app.databinding.GameBinding;
import app.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;

import org.ixtanex.djnow.games.GameActivity;
import org.ixtanex.djnow.news.ArticleActivity;

public final class PageWebViewClient extends WebViewClient {

    public final int mode;
    public final Object host;

    public PageWebViewClient(int i, Object obj) {
        super();
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                GameBinding gameBinding = ((GameActivity) this.host).binding;
                if (gameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = gameBinding.loading;
                Intrinsics.checkNotNullExpressionValue(view2, "loading");
                // 8 is View.GONE.
                view2.setVisibility(8);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                ArticleBinding articleBinding = ((ArticleActivity) this.host).binding;
                if (articleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view3 = articleBinding.loading;
                Intrinsics.checkNotNullExpressionValue(view3, "loading");
                view3.setVisibility(8);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                OverlayBinding overlayBinding = ((PlayerActivity) this.host).overlay;
                // The overlay or its progress bar may be absent; in either case nothing is hidden.
                if (overlayBinding != null) {
                    ProgressBar progressBar = (ProgressBar) overlayBinding.progress;
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                }
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        int mode = this.mode;
        Object obj = this.host;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(request, "request");
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullExpressionValue(request.getUrl().toString(), "toString(...)");
                String host = request.getUrl().getHost();
                // Game provider pages and sub-frames stay in the WebView; other pages open externally.
                boolean z2 = (host != null && StringsKt.endsWith(host, "gamepix.com", false)) || !request.isForMainFrame();
                // For example, a main-frame link to another host makes z2 false. The link is then
                // sent to an external app, and true is returned so the WebView skips it.
                if (!z2) {
                    GameActivity gameActivity = (GameActivity) obj;
                    try {
                        // Launch failures, such as no app for the link, are swallowed, and the
                        // WebView still does not load the page.
                        gameActivity.startActivity(new Intent("android.intent.action.VIEW", request.getUrl()));
                    } catch (Exception unused) {
                    }
                }
                return !z2;
            case 1:
                String host2 = request.getUrl().getHost();
                // A missing host becomes empty, which fails the suffix check and sends a
                // main-frame load to openArticle.
                if (host2 == null) {
                    host2 = "";
                }
                boolean isForMainFrame = request.isForMainFrame();
                // Sub-frame requests always stay in the WebView. This suffix check is
                // case-sensitive, unlike the lowercased check in the player mode.
                if (isForMainFrame && !StringsKt.endsWith(host2, "newshub.example", false)) {
                    String uri = request.getUrl().toString();
                    Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                    int i = ArticleActivity.NONE;
                    ((ArticleActivity) obj).openArticle(uri);
                    return true;
                }
                return false;
            default:
                // Only main-frame loads are checked; sub-frames always load in place.
                if (request.isForMainFrame()) {
                    String host3 = request.getUrl().getHost();
                    String hostName = host3 != null ? host3 : "";
                    PlayerActivity playerActivity = (PlayerActivity) obj;
                    // The host is lowercased with Locale.ROOT so mixed-case hosts match. Each
                    // entry accepts the bare domain or any subdomain: a.b.example matches an entry
                    // b.example, but xb.example does not.
                    String lowerHost = hostName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
                    // Hosts outside this list are handed to an external app.
                    if (!lowerHost.equals("newshub.example") && !StringsKt.endsWith(lowerHost, ".newshub.example", false)
                            && !lowerHost.equals("youtube-nocookie.com") && !StringsKt.endsWith(lowerHost, ".youtube-nocookie.com", false)
                            && !lowerHost.equals("youtube.com") && !StringsKt.endsWith(lowerHost, ".youtube.com", false)
                            && !lowerHost.equals("google.com") && !StringsKt.endsWith(lowerHost, ".google.com", false)) {
                        // The external app is reached through PlayerActivity.startActivity.
                        try {
                            playerActivity.startActivity(new Intent("android.intent.action.VIEW", request.getUrl()));
                            return true;
                        } catch (Exception e) {
                            // A failed launch still returns true, so such a page never loads
                            // inside the player.
                            return true;
                        }
                    }
                }
                // Listed hosts and all sub-frames return false and load in the WebView.
                return false;
        }
    }
}

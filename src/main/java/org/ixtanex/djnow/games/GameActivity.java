package org.ixtanex.djnow.games;

import T3.l;

import X1.HeaderBinding;
import X1.f_2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import e3.i_2;
import e3.t_2;

import app.data.AppPreferences;

import f4.GameBinding;

import app.games.ui.CheckLoginCoroutine;
import app.games.ui.GameClickListener;
import app.games.ui.LoadScoreCoroutine;
import app.games.ui.PageWebViewClient;
import app.games.ui.VideoChromeClient;

import app.model.Game;

import j.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.player.ui.ArticleAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Plays a game in a WebView, with like, favourite, comment and share buttons, and records the game
 * in the recent list.
 */
public final class GameActivity extends AppCompatActivity {

    public Game game;
    public GameBinding binding;
    public AppPreferences prefs;

    public static final int NONE = 0;

    public int commentCount;

    public View contentView;

    /**
     * The count label shows the count argument, not comments.size(), so the two can differ; the
     * empty view shows only when the list is empty.
     */
    public static final void bindCommentList(ArticleAdapter adapter, HeaderBinding binding, GameActivity owner, int count, List comments) {
        adapter.submitList(comments);
        ((TextView)binding.countView).setText(owner.getString(2131886174, new Object[]{Integer.valueOf(count)}));
        ((TextView)binding.emptyView).setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558429, null, false);
        // missingId follows each lookup so the final exception names the first view that was
        // absent.
        int missingId = 2131361905;
        Button shareButton = (Button) f_2.x(view, 2131361905);
        if (shareButton != null) {
            missingId = 2131361906;
            Button favouriteButton = (Button) f_2.x(view, 2131361906);
            if (favouriteButton != null) {
                missingId = 2131361907;
                Button likeButton = (Button) f_2.x(view, 2131361907);
                if (likeButton != null) {
                    missingId = 2131361908;
                    Button commentButton = (Button) f_2.x(view, 2131361908);
                    if (commentButton != null) {
                        missingId = 2131361938;
                        TextView labelView = (TextView) f_2.x(view, 2131361938);
                        if (labelView != null) {
                            missingId = 2131361943;
                            TextView backButton = (TextView) f_2.x(view, 2131361943);
                            if (backButton != null) {
                                missingId = 2131362101;
                                FrameLayout frameLayout = (FrameLayout) f_2.x(view, 2131362101);
                                if (frameLayout != null) {
                                    missingId = 2131362155;
                                    ProgressBar progressBar = (ProgressBar) f_2.x(view, 2131362155);
                                    if (progressBar != null) {
                                        missingId = 2131362352;
                                        LinearLayout contentLayout = (LinearLayout) f_2.x(view, 2131362352);
                                        if (contentLayout != null) {
                                            missingId = 2131362439;
                                            TextView titleView = (TextView) f_2.x(view, 2131362439);
                                            if (titleView != null) {
                                                missingId = 2131362480;
                                                WebView webView = (WebView) f_2.x(view, 2131362480);
                                                if (webView != null) {
                                                    // Every required view was found; the binding is
                                                    // assigned before the game check, so onDestroy can
                                                    // rely on it.
                                                    FrameLayout root = (FrameLayout) view;
                                                    binding = new GameBinding(root, shareButton, favouriteButton,
                                                            likeButton, commentButton, labelView, backButton,
                                                            frameLayout, progressBar, contentLayout, titleView,
                                                            webView);
                                                    setContentView(root);
                                                    b_2.E(binding.contentLayout);
                                                    prefs = AppPreferences.Companion.getInstance(this);
                                                    Game game = getIntent().getParcelableExtra("game");
                                                    // Without a "game" extra the activity finishes with
                                                    // no further setup; the return keeps later code from
                                                    // reading an unset game.
                                                    if (game == null) {
                                                        finish();
                                                        return;
                                                    }

                                                    this.game = game;

                                                    setRequestedOrientation(
                                                            Intrinsics.areEqual(game.orientation, "landscape") ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                                                            Intrinsics.areEqual(game.orientation, "portrait") ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT :
                                                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                                    );

                                                    binding.titleView.setText(game.title);
                                                    binding.backButton.setOnClickListener(new GameClickListener(this, 0));

                                                    WebView wv = binding.webView;
                                                    WebSettings s = wv.getSettings();
                                                    // The embedded page may run scripts and use DOM
                                                    // storage, and media may start playing without a
                                                    // tap.
                                                    s.setJavaScriptEnabled(true);
                                                    s.setDomStorageEnabled(true);
                                                    s.setMediaPlaybackRequiresUserGesture(false);
                                                    // Wide viewport with overview mode scales the page
                                                    // to fit the screen width.
                                                    s.setUseWideViewPort(true);
                                                    s.setLoadWithOverviewMode(true);

                                                    wv.setWebViewClient(new PageWebViewClient(NONE, this));

                                                    wv.setWebChromeClient(new VideoChromeClient(NONE, this));
                                                    binding.loading.setVisibility(View.VISIBLE);
                                                    wv.loadUrl(game.embed);

                                                    // commentCount is still its default 0 here, so the
                                                    // first label shows zero.
                                                    updateThreadState();
                                                    updateFavouriteButton();

                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadScoreCoroutine(this, null));

                                                    // The mode number passed to GameClickListener
                                                    // selects the action: 0 is back, 1 like, 2
                                                    // favourite, 3 share, 4 comments. The fields are
                                                    // named the other way round: commentButton is
                                                    // btnShare, shareButton is btnComments.
                                                    binding.likeButton.setOnClickListener(new GameClickListener(this, 1));
                                                    binding.favouriteButton.setOnClickListener(new GameClickListener(this, 2));
                                                    binding.commentButton.setOnClickListener(new GameClickListener(this, 3));
                                                    binding.shareButton.setOnClickListener(new GameClickListener(this, 4));

                                                    // prefs and game are checked again as uninitialised
                                                    // properties before the recent-games update.
                                                    AppPreferences prefs = this.prefs;
                                                    if (prefs == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                                        throw null;
                                                    }

                                                    Game g = this.game;
                                                    if (g == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("game");
                                                        throw null;
                                                    }
                                                    {

                                                        String slug = g.slug;
                                                        Intrinsics.checkNotNullParameter(slug, "slug");
                                                        List recent = l.P(slug);
                                                        ArrayList existing = prefs.getRecentGames();

                                                        // Removing every stored copy of this slug first
                                                        // keeps it from appearing twice once it is combined
                                                        // with the new entry.
                                                        ArrayList<String> filtered = new ArrayList<>();
                                                        for (Object element : existing) {
                                                            Object item = element;
                                                            if (!Intrinsics.areEqual((String) item, slug)) {
                                                                filtered.add((String) item);
                                                            }
                                                        }

                                                        ArrayList updated = i_2.x0(recent, filtered);
                                                        // Slugs are stored as one string with "," as the
                                                        // separator.
                                                        prefs.prefs.edit().putString("recent_games", i_2.u0(i_2.z0(12, updated), ",", null, null, null, 62)).apply();
                                                    }

                                                    // The login check starts only after the page,
                                                    // buttons and recent list are set up.
                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CheckLoginCoroutine(this, null));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity still holds it.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The WebView is paused with the activity and resumed with it in onResume.
        binding.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * Favourites are keyed by slug; likes in updateThreadState are keyed by getSlugKey, so the two
     * sets use different keys.
     */
    public final void updateFavouriteButton() {
        GameBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppPreferences prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        Game g = this.game;
        if (g == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            throw null;
        }
        String slug = g.slug;
        Intrinsics.checkNotNullParameter(slug, "slug");
        Set empty = t_2.m;
        Set<String> stored = prefs.prefs.getStringSet("game_favourites", empty);
        // A missing preference falls back to the empty set, so an unfavourited game shows the
        // hollow star.
        Set fav = stored != null ? stored : empty;
        ((Button)binding.favouriteButton).setText(fav.contains(slug) ? "★" : "☆");
    }

    /**
     * Sets the like button label from commentCount and marks it selected when this game's thread
     * is in "liked_threads".
     */
    public final void updateThreadState() {
        GameBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int count = commentCount;
        Button button = binding.likeButton;
        String text = getString(2131886124, new Object[]{Integer.valueOf(count)});
        button.setText(text);
        GameBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppPreferences prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        Game g = this.game;
        if (g == null) {
            Intrinsics.throwUninitializedPropertyAccessException("game");
            throw null;
        }
        String thread = g.getSlugKey();
        Intrinsics.checkNotNullParameter(thread, "thread");
        Set empty = t_2.m;
        Set<String> stored = prefs.prefs.getStringSet("liked_threads", empty);
        Set liked = stored != null ? stored : empty;
        binding2.likeButton.setSelected(liked.contains(thread));
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

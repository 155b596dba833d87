/*
 * Plays a web game in a WebView, with back, like, favourite, share and comment buttons around it.
 * onCreate builds GameBinding from the inflated layout and reads the Game from the intent's "game"
 * extra, finishing at once if it is absent. It then sets orientation and WebView settings, loads
 * the embed URL, draws button states from AppPreferences, moves the game to the front of the
 * recent-games list and starts score and login coroutines. updateFavouriteButton and
 * updateThreadState read the binding, prefs and game fields and throw if any is unset, so they can
 * run only after onCreate has assigned all three.
 */
package org.ixtanex.djnow.games;

import T3.l;

import X1.HeaderBinding;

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
import androidx.viewbinding.ViewBindings;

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

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;

public final class GameActivity extends AppCompatActivity {

    /**
     * Read from the intent in onCreate. Its slug keys favourites and recent games, getSlugKey()
     * keys likes, and orientation, title and embed shape the page.
     */
    public Game game;
    public GameBinding binding;
    /**
     * The favourite, like and recent-games state all live in this object's prefs.
     */
    public AppPreferences prefs;

    /**
     * Mode value passed to both PageWebViewClient and VideoChromeClient.
     */
    public static final int NONE = 0;

    /**
     * Starts at 0; updateThreadState formats it into the like button's text through
     * arcade_like_count.
     */
    public int commentCount;

    public View contentView;

    /**
     * The count text uses the count argument, not the list size, and the empty view is shown only
     * for an empty list. Example: count 3 with an empty list formats 3 into comments_count and
     * makes the empty view visible.
     */
    public static final void bindCommentList(ArticleAdapter adapter, HeaderBinding binding, GameActivity owner, int count, List comments) {
        adapter.submitList(comments);
        ((TextView)binding.countView).setText(owner.getString(R.string.comments_count, new Object[]{Integer.valueOf(count)}));
        ((TextView)binding.emptyView).setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookups run in a fixed order and missingId is updated before each one, so the final
        // exception names the first absent view.
        View view = getLayoutInflater().inflate(R.layout.activity_game, null, false);
        int missingId = R.id.btnComments;
        Button shareButton = (Button) ViewBindings.findChildViewById(view, R.id.btnComments);
        if (shareButton != null) {
            missingId = R.id.btnFavourite;
            Button favouriteButton = (Button) ViewBindings.findChildViewById(view, R.id.btnFavourite);
            if (favouriteButton != null) {
                missingId = R.id.btnLike;
                Button likeButton = (Button) ViewBindings.findChildViewById(view, R.id.btnLike);
                if (likeButton != null) {
                    missingId = R.id.btnShare;
                    Button commentButton = (Button) ViewBindings.findChildViewById(view, R.id.btnShare);
                    if (commentButton != null) {
                        missingId = R.id.namePromptBar;
                        TextView labelView = (TextView) ViewBindings.findChildViewById(view, R.id.namePromptBar);
                        if (labelView != null) {
                            missingId = R.id.backButton;
                            TextView backButton = (TextView) ViewBindings.findChildViewById(view, R.id.backButton);
                            if (backButton != null) {
                                missingId = R.id.customViewContainer;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.customViewContainer);
                                if (frameLayout != null) {
                                    missingId = R.id.loading;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading);
                                    if (progressBar != null) {
                                        missingId = R.id.gameContent;
                                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.gameContent);
                                        if (contentLayout != null) {
                                            missingId = R.id.title;
                                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                            if (titleView != null) {
                                                missingId = R.id.webView;
                                                WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                                                if (webView != null) {
                                                    FrameLayout root = (FrameLayout) view;
                                                    // The constructor arguments are positional and
                                                    // follow the lookup order; swapping two Buttons here
                                                    // would change which field each listener below is
                                                    // attached to.
                                                    binding = new GameBinding(root, shareButton, favouriteButton,
                                                            likeButton, commentButton, labelView, backButton,
                                                            frameLayout, progressBar, contentLayout, titleView,
                                                            webView);
                                                    setContentView(root);
                                                    b_2.E(binding.contentLayout);
                                                    // prefs and binding are both set before the game
                                                    // check, so onDestroy, onPause and onResume still
                                                    // find a WebView after the early finish.
                                                    prefs = AppPreferences.Companion.getInstance(this);
                                                    Game game = getIntent().getParcelableExtra("game");
                                                    if (game == null) {
                                                        // finish() does not end onCreate by itself; the
                                                        // return stops the rest of the setup, all of which
                                                        // needs a Game.
                                                        finish();
                                                        return;
                                                    }

                                                    this.game = game;

                                                    // Matching is exact and null-safe: "landscape" or
                                                    // "portrait" selects the sensor-driven variant, and
                                                    // any other value, null included, leaves the
                                                    // orientation unspecified.
                                                    setRequestedOrientation(
                                                            Intrinsics.areEqual(game.orientation, "landscape") ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
                                                            Intrinsics.areEqual(game.orientation, "portrait") ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT :
                                                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                                    );

                                                    binding.titleView.setText(game.title);
                                                    binding.backButton.setOnClickListener(new GameClickListener(this, 0));

                                                    WebView wv = binding.webView;
                                                    WebSettings s = wv.getSettings();
                                                    // JavaScript and DOM storage are turned on, media
                                                    // may start without a tap, and wide viewport with
                                                    // overview mode scales the page to the view's width.
                                                    s.setJavaScriptEnabled(true);
                                                    s.setDomStorageEnabled(true);
                                                    s.setMediaPlaybackRequiresUserGesture(false);
                                                    s.setUseWideViewPort(true);
                                                    s.setLoadWithOverviewMode(true);

                                                    wv.setWebViewClient(new PageWebViewClient(NONE, this));

                                                    wv.setWebChromeClient(new VideoChromeClient(NONE, this));
                                                    // The spinner is made visible before loadUrl, so it
                                                    // is showing when the load begins.
                                                    binding.loading.setVisibility(View.VISIBLE);
                                                    wv.loadUrl(game.embed);

                                                    // Both calls read binding, prefs and game, which are
                                                    // all assigned by this point, so neither throws
                                                    // here.
                                                    updateThreadState();
                                                    updateFavouriteButton();

                                                    // Launched on the lifecycle scope, so the coroutine
                                                    // is cancelled when the activity is destroyed.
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

                                                    // The fields are re-read and checked; both were set
                                                    // above, so these checks pass on this path.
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
                                                        // Throws if the game has no slug, before the stored
                                                        // recent list is read or written.
                                                        Intrinsics.checkNotNullParameter(slug, "slug");
                                                        List recent = l.P(slug);
                                                        ArrayList existing = prefs.getRecentGames();

                                                        // Every existing copy of the slug is dropped, so it
                                                        // is not carried over from its old position.
                                                        ArrayList<String> filtered = new ArrayList<>();
                                                        for (Object element : existing) {
                                                            Object item = element;
                                                            if (!Intrinsics.areEqual((String) item, slug)) {
                                                                filtered.add((String) item);
                                                            }
                                                        }

                                                        // The list from l.P(slug) is placed ahead of the
                                                        // filtered entries, and only the first 12 are
                                                        // stored, comma-joined. Example: existing "a,b,c"
                                                        // with slug b gives filtered [a, c], placed after
                                                        // l.P(b). The -1 limit means joinToString does no
                                                        // truncation of its own, so the "..." marker is
                                                        // never added; take is what caps the count.
                                                        ArrayList updated = (ArrayList) CollectionsKt.plus(recent, filtered);
                                                        prefs.prefs.edit().putString("recent_games", CollectionsKt.joinToString(CollectionsKt.take(updated, 12), ",", "", "", -1, "...", null)).apply();
                                                    }

                                                    // Started last, after the recent list has been
                                                    // saved.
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
        // binding is assigned before the missing-game early finish in onCreate, so this also runs
        // cleanly after that path.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the activity, so the page's pausable
        // work stops while the activity is not in the foreground.
        binding.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * Shows a filled star when game_favourites contains the game's slug and an empty star
     * otherwise; a missing set counts as empty. Example: with {"chess"} stored and slug "chess",
     * the button shows ★.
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
        Set empty = EmptySet.INSTANCE;
        // The default covers a missing key; the null check after it covers a null return.
        Set<String> stored = prefs.prefs.getStringSet("game_favourites", empty);
        Set fav = stored != null ? stored : empty;
        ((Button)binding.favouriteButton).setText(fav.contains(slug) ? "★" : "☆");
    }

    /**
     * Sets the like button's text from commentCount and its selected state from whether
     * liked_threads holds getSlugKey(). Likes are keyed by that value, while favourites use the
     * plain slug.
     */
    public final void updateThreadState() {
        GameBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int count = commentCount;
        Button button = binding.likeButton;
        // Example: with commentCount 5, the value 5 is formatted into arcade_like_count.
        String text = getString(R.string.arcade_like_count, new Object[]{Integer.valueOf(count)});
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
        Set empty = EmptySet.INSTANCE;
        Set<String> stored = prefs.prefs.getStringSet("liked_threads", empty);
        Set liked = stored != null ? stored : empty;
        // selected is true only when the thread key is in the stored set; an absent set leaves the
        // button unselected.
        binding2.likeButton.setSelected(liked.contains(thread));
    }

    /**
     * Uses the short duration, with this activity as the context.
     */
    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

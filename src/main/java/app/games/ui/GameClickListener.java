/*
 * Click handler for the GameActivity screen. Its mode picks one action: close the screen, toggle a
 * like on the game's thread, toggle the game as a favourite, share a link, open a bottom sheet of
 * comments, or ask for a name before posting. Each action except closing reads late-initialised
 * activity fields such as game and prefs, which throw if not yet set. The like and comment actions
 * change the screen at once and hand the remaining work to coroutines in the activity's lifecycle
 * scope. The comments sheet wires its own CommentSubmitListener to its post button.
 */
package app.games.ui;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.HeaderBinding;
import app.data.AppPreferences;
import app.model.Game;
import app.player.ui.ArticleAdapter;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;
import org.ixtanex.djnow.games.GameActivity;

public final class GameClickListener implements View.OnClickListener {

    /**
     * 0 closes, 1 toggles the like, 2 toggles the favourite, 3 shares, 4 opens the comments, and
     * any other value opens the name dialog.
     */
    public final int mode;
    public final GameActivity activity;

    public GameClickListener(GameActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GameActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = GameActivity.NONE;
                activity.finish();
                return;
            case 1:
                Game game = activity.game;
                if (game == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("game");
                    throw null;
                }
                // The thread whose like is toggled is identified by the game's slug key.
                String slug = game.getSlugKey();
                AppPreferences appPreferences = activity.prefs;
                if (appPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(slug, "thread");
                // Liked threads are stored as a string set under "liked_threads". A missing set
                // reads as empty, so the first tap on a thread likes it.
                Set<String> stringSet = appPreferences.prefs.getStringSet("liked_threads", EmptySet.INSTANCE);
                if (stringSet == null) {
                    stringSet = EmptySet.INSTANCE;
                }
                boolean contains = stringSet.contains(slug);
                // The new state is the opposite of the stored one. It is saved locally and also
                // passed to ToggleLikeTask, so the screen changes before the task runs.
                boolean z = !contains;
                AppPreferences appPreferences2 = activity.prefs;
                if (appPreferences2 != null) {
                    appPreferences2.setThreadLiked(slug, z);
                    // The count moves by one in the toggled direction and is clamped at zero:
                    // unliking at 0 gives max(0, -1) = 0, and liking at 4 gives 5.
                    activity.commentCount = Math.max(0, activity.commentCount + (contains ? -1 : 1));
                    // updateThreadState runs after both the preference and the count have changed.
                    activity.updateThreadState();
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleLikeTask(activity, slug, z, null));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            case 2:
                AppPreferences appPreferences3 = activity.prefs;
                if (appPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Game game2 = activity.game;
                if (game2 != null) {
                    // Favourites are keyed by slug, while likes use getSlugKey;
                    // updateFavouriteButton is called only after the toggle is stored.
                    appPreferences3.toggleGameFavourite(game2.slug);
                    activity.updateFavouriteButton();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("game");
                throw null;
            case 3:
                Game game3 = activity.game;
                if (game3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("game");
                    throw null;
                }
                // The share text is a fixed link prefix followed by the game's slug.
                String url = "https://newshub.example/play/" + game3.slug;
                Intent type = new Intent("android.intent.action.SEND").setType("text/plain");
                Game game4 = activity.game;
                if (game4 != null) {
                    // A plain-text SEND intent goes through a chooser. Its subject is
                    // share_game_subject filled with the title, and its body is the link.
                    activity.startActivity(Intent.createChooser(type.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.share_game_subject, game4.title)).putExtra("android.intent.extra.TEXT", url), activity.getString(R.string.share_game)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("game");
                    throw null;
                }
            case 4:
                int i2 = GameActivity.NONE;
                TypedValue outValue = new TypedValue();
                // Uses the theme's bottomSheetDialogTheme when the attribute resolves, and
                // Theme_Jux_Modal otherwise.
                int theme = activity.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, outValue, true) ? outValue.resourceId : R.style.Theme_Jux_Modal;
                y2.e_2 bottomSheetDialog = new y2.e_2(activity, theme);
                bottomSheetDialog.v = true;
                bottomSheetDialog.w = true;
                bottomSheetDialog.B = new y2.c_2(bottomSheetDialog);
                bottomSheetDialog.d().g(1);
                bottomSheetDialog.z = bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.shl_immersive_dialogs_enabled}).getBoolean(0, false);
                bottomSheetDialog.z = bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.shl_immersive_dialogs_enabled}).getBoolean(0, false);
                // Inflated without a parent. Each required child is then looked up in turn, and i3
                // is set to the id being looked up so the failure below can name it.
                View inflate = activity.getLayoutInflater().inflate(R.layout.dlg_comments, null, false);
                int i3 = R.id.dialogTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.dialogTitle);
                if (textView != null) {
                    i3 = R.id.gameTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.gameTitle);
                    if (textView2 != null) {
                        i3 = R.id.inputName;
                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.inputName);
                        if (editText != null) {
                            i3 = R.id.list;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list);
                            if (recyclerView != null) {
                                i3 = R.id.login;
                                EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.login);
                                if (editText2 != null) {
                                    i3 = R.id.post;
                                    Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.post);
                                    if (button != null) {
                                        i3 = R.id.progress;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.progress);
                                        if (textView3 != null) {
                                            // The binding gets the text and input fields. The
                                            // list and post button are used directly below.
                                            HeaderBinding headerBinding = new HeaderBinding();
                                            headerBinding.dialogTitle = textView;
                                            headerBinding.gameTitle = textView2;
                                            headerBinding.nameInput = editText;
                                            headerBinding.guessInput = editText2;
                                            // nameInput and commentInput both hold the inputName
                                            // field; guessInput holds the login field, which
                                            // CommentSubmitListener reads as the name.
                                            headerBinding.commentInput = editText;
                                            // The progress line becomes the comment count; the
                                            // gameTitle line is the empty and error text.
                                            headerBinding.countView = textView3;
                                            headerBinding.emptyView = textView2;
                                            headerBinding.errorText = textView2;
                                            bottomSheetDialog.setContentView((LinearLayout) inflate);
                                            ArticleAdapter adapter = new ArticleAdapter();
                                            // Orientation 1 is vertical, not reversed.
                                            recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
                                            recyclerView.setAdapter(adapter);
                                            Game game5 = activity.game;
                                            if (game5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("game");
                                                throw null;
                                            }
                                            // The progress line first shows loading_comments
                                            // filled with the game title.
                                            textView3.setText(activity.getString(R.string.loading_comments, game5.title));
                                            AppPreferences appPreferences4 = activity.prefs;
                                            if (appPreferences4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                                                throw null;
                                            }
                                            // The login field is pre-filled with the saved display
                                            // name, which CommentSubmitListener writes back on
                                            // post.
                                            editText2.setText(appPreferences4.getDisplayName());
                                            // Loading starts before the post button is wired and
                                            // the sheet is shown. The task and the listener share
                                            // the same binding and adapter instances.
                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCommentsTask(activity, headerBinding, adapter, null));
                                            button.setOnClickListener(new CommentSubmitListener(headerBinding, activity, adapter));
                                            bottomSheetDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the seven child lookups returned null. i3 then holds
                // that child's id; for example, a missing post button reports the resource name of
                // R.id.post.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            default:
                int i4 = GameActivity.NONE;
                EditText editText3 = new EditText(activity);
                editText3.setHint(activity.getString(R.string.hint_name));
                // Padding is in pixels: 48 left and right, 32 top and bottom.
                editText3.setPadding(48, 32, 48, 32);
                F2.b_2 alertDialogBuilder = new F2.b_2(activity);
                j.b_2 alertParams = alertDialogBuilder.a;
                alertParams.d = alertParams.a.getText(R.string.unlock_requires_name);
                alertParams.f = alertParams.a.getText(R.string.enter_name_to_post);
                // The positive button uses DialogClickListener mode 0 with this EditText and the
                // activity; that listener checks the name and starts SubmitNameTask.
                alertDialogBuilder.d(editText3).b(R.string.save_and_post, new DialogClickListener(editText3, activity, 0)).a().create().show();
                return;
        }
    }
}

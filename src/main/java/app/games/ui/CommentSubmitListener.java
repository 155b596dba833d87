/*
 * Handles the post button of the comments sheet. It reads and trims two inputs of the shared
 * HeaderBinding and rejects, with a toast, a guessInput text under 2 characters or a nameInput
 * text under 3. Otherwise it saves the first value as the display name and starts PostCommentTask
 * in the activity's lifecycle scope with both texts, the binding and the adapter.
 */
package app.games.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.HeaderBinding;
import app.data.AppPreferences;
import app.player.ui.ArticleAdapter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;
import org.ixtanex.djnow.games.GameActivity;

public final class CommentSubmitListener implements View.OnClickListener {

    public final HeaderBinding binding;
    public final GameActivity activity;
    public final ArticleAdapter adapter;

    public CommentSubmitListener(HeaderBinding headerBinding, GameActivity gameActivity, ArticleAdapter articleAdapter) {
        this.binding = headerBinding;
        this.activity = gameActivity;
        this.adapter = articleAdapter;
    }

    @Override
    public final void onClick(View view) {
        int i = GameActivity.NONE;
        HeaderBinding headerBinding = this.binding;
        Editable text = ((EditText) headerBinding.guessInput).getText();
        // A null Editable becomes an empty string, which then fails the length check. For example,
        // "  a " trims to "a", has length 1, and gets the name_too_short_comment toast.
        String trim = text == null ? null : StringsKt.trim(text.toString()).toString();
        if (trim == null) {
            trim = "";
        }
        Editable text2 = ((EditText) headerBinding.nameInput).getText();
        String trim2 = text2 == null ? null : StringsKt.trim(text2.toString()).toString();
        if (trim2 == null) {
            trim2 = "";
        }
        GameActivity gameActivity = this.activity;
        // The first value is checked before the second, so when both are short only the first
        // toast appears.
        if (trim.length() < 2) {
            String string = gameActivity.getString(R.string.name_too_short_comment);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            gameActivity.showToast(string);
            return;
        }
        if (trim2.length() < 3) {
            String string2 = gameActivity.getString(R.string.comment_too_short);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            gameActivity.showToast(string2);
            return;
        }
        // prefs is a late-initialised field of the activity; reading it before it is set throws.
        AppPreferences appPreferences = gameActivity.prefs;
        if (appPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The name is written synchronously here, before PostCommentTask is launched.
        appPreferences.setDisplayName(trim);
        // Launched in the activity's lifecycle scope, so the task is cancelled when that lifecycle
        // ends.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(gameActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostCommentTask(gameActivity, trim, trim2, headerBinding, this.adapter, null));
    }
}

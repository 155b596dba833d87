/*
 * Handles clicks on the player screen with a single listener class whose kind picks the action: 0
 * posts a comment, 1 sends a chat message, 2 toggles the like, 3 toggles the favourite, and any
 * other value shares the channel. Each branch reads the activity's binding, prefs and channel
 * fields directly. If a field it needs is still null, it throws an uninitialized-property
 * exception, so clicks must arrive only after the activity has set them. Kinds 0 to 2 finish by
 * launching a coroutine in the activity's lifecycle scope, which is cancelled when that lifecycle
 * is destroyed.
 */
package app.player.ui;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;
import org.ixtanex.djnow.player.PlayerActivity;

import app.model.Channel;
import databinding.PlayerBinding;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.data.AppPreferences;

/**
 * Shared click listener for the player screen's buttons: comment, chat
 * message, like, favourite and share, selected by {@code kind}.
 */
public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 to 3 select their own branch and every other value falls through to
     * sharing.
     */
    public final int kind;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                PlayerActivity instance = this.activity;
                PlayerBinding b = instance.binding;
                if (b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The name is trimmed, and a null Editable becomes "", so the checks below always
                // get a non-null string.
                Editable inputName = b.nameInput.getText();
                String s1 = inputName != null ? inputName.toString() : null;
                if (s1 != null) {
                    s1 = StringsKt.trim(s1).toString();
                }
                String name = s1 == null ? "" : s1;
                // A blank name falls back to the saved display name; for example, input "   "
                // trims to "" and is replaced by prefs.getDisplayName().
                if (StringsKt.isBlank(name)) {
                    AppPreferences appPreferences = instance.prefs;
                    if (appPreferences != null) {
                        name = appPreferences.getDisplayName();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                }
                PlayerBinding binding = instance.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = binding.commentInput.getText();
                String body = text != null ? text.toString() : null;
                if (body != null) {
                    body = StringsKt.trim(body).toString();
                }
                String safeTextBody = body == null ? "" : body;
                // The checks run in order, name first with at least 2 characters, then body with
                // at least 3. Each failure shows a toast and stops, so name "Al" with body "ok"
                // gets the write-comment toast.
                if (name.length() < 2) {
                    String toast = instance.getString(R.string.toast_enter_name);
                    Intrinsics.checkNotNullExpressionValue(toast, "getString(...)");
                    instance.showToast(toast);
                    return;
                }
                if (safeTextBody.length() < 3) {
                    String str3 = instance.getString(R.string.toast_write_comment);
                    Intrinsics.checkNotNullExpressionValue(str3, "getString(...)");
                    instance.showToast(str3);
                    return;
                }
                AppPreferences appPreferences2 = instance.prefs;
                if (appPreferences2 != null) {
                    // The name is saved before the launch, so a later click with a blank name
                    // field reuses it; this branch does not clear either input.
                    appPreferences2.setDisplayName(name);
                    // PlayerCommentsLoader receives the activity with the trimmed name and body.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(instance), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerCommentsLoader(instance, name, safeTextBody, null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
            }
            case 1: {
                PlayerActivity instance2 = this.activity;
                PlayerBinding binding2 = instance2.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Unlike the comment branch, a blank name gets no prefs fallback here, so it fails
                // the two-character check below.
                Editable inputNameText = binding2.nameInput.getText();
                String s2 = inputNameText != null ? inputNameText.toString() : null;
                if (s2 != null) {
                    s2 = StringsKt.trim(s2).toString();
                }
                String nameChannel = s2 == null ? "" : s2;
                PlayerBinding binding3 = instance2.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable inputMessageText = binding3.messageInput.getText();
                String s3 = inputMessageText != null ? inputMessageText.toString() : null;
                if (s3 != null) {
                    s3 = StringsKt.trim(s3).toString();
                }
                String messageText = s3 == null ? "" : s3;
                if (nameChannel.length() < 2) {
                    String str4 = instance2.getString(R.string.toast_enter_name);
                    Intrinsics.checkNotNullExpressionValue(str4, "getString(...)");
                    instance2.showToast(str4);
                    return;
                }
                // An empty message simply returns with no toast.
                if (messageText.length() == 0) {
                    return;
                }
                AppPreferences appPreferences3 = instance2.prefs;
                if (appPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The name is saved and the message field is cleared before the launch; the
                // trimmed text is already captured in messageText, so clearing the field does not
                // lose it.
                appPreferences3.setDisplayName(nameChannel);
                PlayerBinding binding4 = instance2.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding4.messageInput.setText("");
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(instance2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerChannelFetcher(instance2, nameChannel, messageText, null));
                return;
            }
            case 2:
                PlayerActivity instance3 = this.activity;
                Channel channel = instance3.channel;
                if (channel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                // Like state is keyed by the channel's live key rather than its id.
                String thread = channel.getLiveKey();
                String wantLiked = thread;
                Set<String> currentLikedThreads = EmptySet.INSTANCE;
                AppPreferences appPreferences4 = instance3.prefs;
                if (appPreferences4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(wantLiked, "thread");
                // Reads the liked_threads string set directly from the underlying
                // SharedPreferences; a missing key returns the empty default, and a null result is
                // also mapped to empty.
                currentLikedThreads = appPreferences4.prefs.getStringSet("liked_threads", currentLikedThreads);
                if (currentLikedThreads == null) {
                    currentLikedThreads = EmptySet.INSTANCE;
                }
                // XOR with true inverts membership: a key already in the set gives liked2 false,
                // which means unlike.
                boolean liked2 = true ^ currentLikedThreads.contains(wantLiked);
                AppPreferences appPreferences5 = instance3.prefs;
                if (appPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                appPreferences5.setThreadLiked(wantLiked, liked2);
                // The local count is changed and shown before the coroutine starts, and it is
                // clamped at zero: count 0 with an unlike stays 0, and count 4 with a like becomes
                // 5.
                int n2 = instance3.likeCount + (liked2 ? 1 : -1);
                if (n2 < 0) {
                    n2 = 0;
                }
                instance3.likeCount = n2;
                instance3.refreshLikes();
                // PlayerQualityFetcher receives the live key and the new liked state.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(instance3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerQualityFetcher(instance3, wantLiked, liked2, null));
                return;
            case 3:
                PlayerActivity instance4 = this.activity;
                AppPreferences favouritePrefs = instance4.prefs;
                if (favouritePrefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Channel channel2 = instance4.channel;
                if (channel2 != null) {
                    // The favourite is toggled by channel id, then the activity is asked to
                    // refreshFavourite.
                    favouritePrefs.toggleFavourite(channel2.id);
                    instance4.refreshFavourite();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
            // Any other kind shares a link built from the channel id, with a subject formatted
            // from the channel label.
            default:
                PlayerActivity instance5 = this.activity;
                Channel channel3 = instance5.channel;
                if (channel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                String stringBuilder2 = "https://tv-portal.example/live/" + channel3.id;
                // The literal strings are the standard ACTION_SEND action with a plain-text MIME
                // type.
                Intent wrapper = new Intent("android.intent.action.SEND").setType("text/plain");
                Channel shareChannel = instance5.channel;
                if (shareChannel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channel");
                    throw null;
                }
                String subject = instance5.getString(R.string.player_share_subject_fmt, shareChannel.label);
                Intent toShare = wrapper.putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", stringBuilder2);
                // createChooser shows a picker titled by player_share_title instead of going
                // straight to a default app.
                instance5.startActivity(Intent.createChooser(toShare, instance5.getString(R.string.player_share_title)));
        }
    }
}

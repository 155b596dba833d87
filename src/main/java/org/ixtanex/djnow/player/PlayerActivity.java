/*
 * Runs the TV player screen. onCreate reads the channel extra, finishing when it is absent, then
 * builds the binding, wires the three lists and five buttons, creates an ExoPlayer on the surface,
 * starts playback at sourceIndex and launches PlayerLifecycleLauncher in the lifecycle scope. load
 * and sync are suspend functions written out as continuation state machines: each starts an
 * ApiClient fetch, returns COROUTINE_SUSPENDED if that fetch suspends, and on resume uses the
 * result to refresh the schedule, likes and comments or to append chat messages. onTimeout and
 * refreshTimeline launch them, and onDestroy releases the player.
 */
package org.ixtanex.djnow.player;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import j.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.data.AppPreferences;
import app.list.SectionAdapter;
import app.model.Channel;
import app.model.ChatMessage;
import app.model.ChatPage;
import app.model.LiveMeta;
import app.network.ApiClient;
import app.player.ui.ArticleAdapter;
import app.player.ui.LoadContinuation;
import app.player.ui.PlayerClickListener;
import app.player.ui.PlayerLifecycleLauncher;
import app.player.ui.PlayerStateListener;
import app.player.ui.ScheduleAdapter;
import app.player.ui.SyncContinuation;
import databinding.PlayerBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;

/**
 * Plays one TV channel's https sources with ExoPlayer, with the schedule, likes, favourite, share,
 * comments and live chat. The channel comes as the Parcelable extra "channel".
 */
public final class PlayerActivity extends AppCompatActivity {
    public static final int companionValue = 0;

    public PlayerBinding binding;
    public AppPreferences prefs;
    public Channel channel;
    public int likeCount;
    /**
     * Index into channel.getHttpsCandidates(); once it reaches the list size, startPlayback shows
     * the unavailable status instead of playing.
     */
    public int sourceIndex;
    /** Starts at 0, so the timer's first pass loads the live meta. */
    public long remainingMillis;
    public final ArticleAdapter commentAdapter = new ArticleAdapter();
    /** Future programmes can be put in the calendar. */
    public final ScheduleAdapter scheduleAdapter = new ScheduleAdapter(entry -> {
        startActivity(new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, entry.title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, entry.start * 1000L));
        // The callback is a Kotlin function type, so it must return Unit.
        return Unit.INSTANCE;
    });
    public final SectionAdapter chatAdapter = new SectionAdapter();
    /**
     * Highest chat message id seen so far, passed to fetchChatMessages; it starts at 0.
     */
    public long lastChatId;
    public ExoPlayer player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the channel the screen closes before any view or player exists, so the other
        // methods can rely on channel being set.
        Channel channel = getIntent().getParcelableExtra("channel");
        if (channel == null) {
            finish();
            return;
        }
        this.channel = channel;
        prefs = AppPreferences.Companion.getInstance(this);
        // Inflated with a null parent, so the root's own layout params are dropped; setContentView
        // then gives it full-size params.
        binding = new PlayerBinding(getLayoutInflater().inflate(R.layout.activity_player, null, false));
        setContentView(binding.root);
        binding.title.setText(channel.label);
        binding.nameInput.setText(prefs.getDisplayName());
        binding.scheduleList.setAdapter(scheduleAdapter);
        binding.chatList.setAdapter(chatAdapter);
        binding.commentList.setAdapter(commentAdapter);
        binding.postButton.setOnClickListener(new PlayerClickListener(this, 0));
        binding.sendButton.setOnClickListener(new PlayerClickListener(this, 1));
        binding.likeButton.setOnClickListener(new PlayerClickListener(this, 2));
        binding.favouriteButton.setOnClickListener(new PlayerClickListener(this, 3));
        binding.shareButton.setOnClickListener(new PlayerClickListener(this, 4));
        // Draws the initial like count of 0 and the favourite mark from prefs before any network
        // reply.
        refreshLikes();
        refreshFavourite();
        // The player has to exist before startPlayback, which calls into it.
        player = new ExoPlayer.Builder(this).build();
        player.setVideoSurfaceView(binding.playerSurface);
        player.addListener(new PlayerStateListener(this));
        startPlayback();
        launch(new PlayerLifecycleLauncher(this, null));
    }

    @Override
    public final void onDestroy() {
        // player is still null when onCreate returned early for a missing channel.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    private void launch(Function2 block) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Plays the https source at sourceIndex. */
    public final void startPlayback() {
        List urls = channel.getHttpsCandidates();
        // E.g. with two candidates, sourceIndex 2 shows player_stream_unavailable and leaves the
        // player without a media item.
        if (sourceIndex >= urls.size()) {
            setStatus(getString(R.string.player_stream_unavailable));
            return;
        }
        player.setMediaItem(MediaItem.fromUri((String) urls.get(sourceIndex)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /** The text over the player; "" hides it. */
    public final void setStatus(String text) {
        binding.statusText.setText(text);
        binding.statusText.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public final void refreshLikes() {
        binding.likeButton.setText(getString(R.string.player_likes, likeCount));
        // liked_threads is keyed by the channel's live key while favourites uses channel.id, so
        // the like mark follows the current live key.
        binding.likeButton.setSelected(stringSet("liked_threads").contains(channel.getLiveKey()));
    }

    public final void updateQualityLabel() {
        refreshLikes();
    }

    public final void refreshFavourite() {
        binding.favouriteButton.setText(stringSet("favourites").contains(channel.id) ? "★" : "☆");
    }

    private Set<String> stringSet(String key) {
        // A missing key gives null here, which becomes an empty set so callers can call contains
        // directly.
        Set<String> set = prefs.prefs.getStringSet(key, null);
        return set != null ? set : Collections.emptySet();
    }

    /** Every 90 s: reloads the schedule, likes and comments. */
    public final void onTimeout() {
        // Runs load in a new lifecycle-scope coroutine, so it stops if the activity is destroyed.
        launch((scope, c) -> load(this, (Continuation) c));
    }

    /** Fetches the chat messages newer than the last one shown. */
    public final void refreshTimeline() {
        launch((scope, c) -> sync(this, (Continuation) c));
    }

    /** suspend fun load(): the live meta of the channel, shown; a failure keeps what is shown. */
    public static Object load(PlayerActivity activity, Continuation continuation) {
        LoadContinuation c;
        // On resume the caller passes this function's own continuation with the top bit of label
        // set; clearing that bit reuses its saved state, otherwise a fresh continuation wraps the
        // caller's.
        if (continuation instanceof LoadContinuation && (((LoadContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (LoadContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new LoadContinuation(activity, (ContinuationImpl) continuation);
        }
        Object result = c.result;
        // Any exception, from the fetch or from the view updates, is dropped and the method still
        // returns Unit, so what is already shown stays.
        try {
            // Label 0 is the first entry: save the activity, move to label 1 and start the fetch.
            // If the fetch suspends, it later resumes c, which re-enters with label 1 and restores
            // the activity.
            if (c.label == 0) {
                ResultKt.throwOnFailure(result);
                c.capturedActivity = activity;
                c.label = 1;
                result = ApiClient.INSTANCE.fetchLiveMeta(activity.channel.id, c);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                activity = c.capturedActivity;
                ResultKt.throwOnFailure(result);
            }
            // Both paths reach here with result holding the fetched LiveMeta.
            LiveMeta meta = (LiveMeta) result;
            ArrayList<Object> schedule = new ArrayList<>();
            // The current programme, when present, comes first, then the upcoming ones; e.g. now
            // set with three upcoming gives four rows.
            if (meta.now != null) {
                schedule.add(meta.now);
            }
            schedule.addAll(meta.upcoming);
            activity.scheduleAdapter.submitList(schedule);
            activity.likeCount = meta.likes;
            activity.refreshLikes();
            activity.commentAdapter.submitList(meta.comments);
            activity.binding.commentCount.setText(activity.getString(R.string.placeholder_n_comments, meta.commentCount));
            // The empty view shows exactly when the fetched comment list is empty.
            activity.binding.emptyView.setVisibility(meta.comments.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }

    /** suspend fun sync(): appends the chat messages not seen yet; a failure is ignored. */
    public static Object sync(PlayerActivity activity, Continuation continuation) {
        SyncContinuation c;
        if (continuation instanceof SyncContinuation && (((SyncContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (SyncContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new SyncContinuation(activity, (ContinuationImpl) continuation);
        }
        Object result = c.result;
        try {
            if (c.label == 0) {
                ResultKt.throwOnFailure(result);
                c.capturedActivity = activity;
                c.label = 1;
                // Sends lastChatId along with the channel id; resumption works as in load.
                result = ApiClient.INSTANCE.fetchChatMessages(activity.channel.id, activity.lastChatId, c);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                activity = c.capturedActivity;
                ResultKt.throwOnFailure(result);
            }
            ChatPage page = (ChatPage) result;
            // The adapter's list and id set are changed in place, and the set holds message ids,
            // so a message already shown is skipped.
            ArrayList list = (ArrayList) activity.chatAdapter.source;
            HashSet seen = (HashSet) activity.chatAdapter.content;
            // start marks where the new rows begin, for the range notification below.
            int start = list.size();
            for (Object o : page.messages) {
                ChatMessage m = (ChatMessage) o;
                if (seen.add(m.id)) {
                    list.add(m);
                }
                // lastChatId rises even for skipped duplicates; e.g. ids 41, 42 and 40 with 40
                // already shown append two rows and leave lastChatId at 42.
                activity.lastChatId = Math.max(activity.lastChatId, m.id);
            }
            // Only when rows were appended: notify that exact range and scroll to the newest
            // message.
            if (list.size() > start) {
                activity.chatAdapter.notifyItemRangeInserted(start, list.size() - start);
                activity.binding.chatList.scrollToPosition(list.size() - 1);
            }
            // The watching count is updated even when no new messages arrived.
            activity.binding.watchingText.setText(activity.getString(R.string.player_watching, page.watching));
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }
}

/*
 * Looks up each view of an inflated activity_player layout once, by id, and keeps them in public
 * final fields; PlayerActivity builds it from its inflated root and wires the lists, inputs and
 * buttons through these fields.
 */
package databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.ixtanex.djnow.R;

/** Binding of the TV player screen (activity_player). */
public final class PlayerBinding {
    public final View root;
    public final SurfaceView playerSurface;
    public final TextView statusText, title, watchingText, commentCount;
    public final Button likeButton, favouriteButton, shareButton, sendButton, postButton;
    public final RecyclerView scheduleList, chatList, commentList;
    public final EditText nameInput, messageInput, commentInput;
    public final View emptyView;

    /**
     * findViewById returns null for an id the layout does not contain, so a missing view shows up
     * as a null field later rather than failing here.
     */
    public PlayerBinding(View root) {
        this.root = root;
        playerSurface = root.findViewById(R.id.playerSurface);
        statusText = root.findViewById(R.id.statusText);
        title = root.findViewById(R.id.title);
        watchingText = root.findViewById(R.id.watchingText);
        commentCount = root.findViewById(R.id.commentCount);
        // The three action buttons use btn-prefixed ids while their fields drop the prefix; the
        // send and post buttons keep the same name in both.
        likeButton = root.findViewById(R.id.btnLike);
        favouriteButton = root.findViewById(R.id.btnFavourite);
        shareButton = root.findViewById(R.id.btnShare);
        sendButton = root.findViewById(R.id.sendButton);
        postButton = root.findViewById(R.id.postButton);
        scheduleList = root.findViewById(R.id.scheduleList);
        chatList = root.findViewById(R.id.chatList);
        commentList = root.findViewById(R.id.commentList);
        nameInput = root.findViewById(R.id.nameInput);
        messageInput = root.findViewById(R.id.messageInput);
        commentInput = root.findViewById(R.id.commentInput);
        emptyView = root.findViewById(R.id.emptyView);
    }
}

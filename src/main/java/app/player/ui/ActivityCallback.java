/*
 * Holds a final reference to a PlayerActivity so code that sees only an ActivityCallbackBase can
 * still reach that activity.
 */
package app.player.ui;

import org.ixtanex.djnow.player.PlayerActivity;

import callbacks.ActivityCallbackBase;

/**
 * Callback holding the PlayerActivity it acts on.
 */
public final class ActivityCallback implements ActivityCallbackBase {
    public final PlayerActivity activity;

    public ActivityCallback(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}

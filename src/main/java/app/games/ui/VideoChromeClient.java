/*
 * Handles full-screen custom views for WebViews on two screens: mode 0 serves GameActivity and any
 * other value serves PlayerActivity. A show request is refused through its callback while a custom
 * view is already held. Otherwise the view is added full size to the screen's container, which is
 * made visible. The game screen then calls a helper object picked by SDK level, and the player
 * calls setFullscreen and may request an orientation. Hiding undoes the game screen's state by
 * emptying and hiding its container and clearing contentView; the player screen calls
 * exitFullscreen.
 */
package app.games.ui;

import S.o0_2;
import S.p0_2;
import S.r0_2;
import S.s0_2;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import app.binding.OverlayBinding;
import app.databinding.GameBinding;
import app.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

import org.ixtanex.djnow.games.GameActivity;

public final class VideoChromeClient extends WebChromeClient {

    public final int mode;
    public final Object host;

    public VideoChromeClient(int i, Object obj) {
        super();
        this.mode = i;
        this.host = obj;
    }

    @Override
    public final void onHideCustomView() {
        switch (this.mode) {
            case 0:
                GameActivity gameActivity = (GameActivity) this.host;
                GameBinding gameBinding = gameActivity.binding;
                if (gameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The views are removed and the container hidden, and contentView is then reset to
                // null so a later onShowCustomView is accepted again.
                gameBinding.customViewContainer.removeAllViews();
                GameBinding gameBinding2 = gameActivity.binding;
                if (gameBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                gameBinding2.customViewContainer.setVisibility(8);
                gameActivity.contentView = null;
                Window window = gameActivity.getWindow();
                View decorView = gameActivity.getWindow().getDecorView();
                A0.j_2 insetsHost = new A0.j_2(decorView);
                (Build.VERSION.SDK_INT >= 35 ? new s0_2(window, insetsHost) : Build.VERSION.SDK_INT >= 30 ? new r0_2(window, insetsHost) : Build.VERSION.SDK_INT >= 26 ? new p0_2(window, insetsHost) : new o0_2(window, insetsHost)).h0(7);
                return;
            default:
                ((PlayerActivity) this.host).exitFullscreen();
                return;
        }
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(callback, "callback");
                GameActivity gameActivity = (GameActivity) this.host;
                // Only one custom view is held at a time: a second request gets onCustomViewHidden
                // and nothing else changes.
                if (gameActivity.contentView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                gameActivity.contentView = view;
                GameBinding gameBinding = gameActivity.binding;
                if (gameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // -1 is MATCH_PARENT for both width and height.
                gameBinding.customViewContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
                GameBinding gameBinding2 = gameActivity.binding;
                if (gameBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE.
                gameBinding2.customViewContainer.setVisibility(0);
                Window window = gameActivity.getWindow();
                View decorView = gameActivity.getWindow().getDecorView();
                A0.j_2 insetsHost = new A0.j_2(decorView);
                (Build.VERSION.SDK_INT >= 35 ? new s0_2(window, insetsHost) : Build.VERSION.SDK_INT >= 30 ? new r0_2(window, insetsHost) : Build.VERSION.SDK_INT >= 26 ? new p0_2(window, insetsHost) : new o0_2(window, insetsHost)).J();
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(callback, "callback");
                PlayerActivity playerActivity = (PlayerActivity) this.host;
                if (playerActivity.customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                playerActivity.customView = view;
                // The callback is stored on the activity together with the view.
                playerActivity.customViewCallback = callback;
                OverlayBinding overlayBinding = playerActivity.overlay;
                // overlay must be set here, because checkNotNull throws otherwise; the page client
                // instead skips a missing overlay.
                Intrinsics.checkNotNull(overlayBinding);
                ((FrameLayout) overlayBinding.container).addView(view, new FrameLayout.LayoutParams(-1, -1));
                OverlayBinding overlayBinding2 = playerActivity.overlay;
                Intrinsics.checkNotNull(overlayBinding2);
                ((FrameLayout) overlayBinding2.container).setVisibility(0);
                playerActivity.setFullscreen(true);
                Activity hostActivity = playerActivity.getActivity();
                // The orientation is changed only when getActivity() returns an activity.
                if (hostActivity == null) {
                    return;
                }
                // 4 is ActivityInfo.SCREEN_ORIENTATION_SENSOR, which lets the device sensor choose
                // the rotation.
                hostActivity.setRequestedOrientation(4);
                return;
        }
    }
}

/*
 * Hosts the live camera page in a WebView and lets the page's video take over the screen.
 * onViewCreated configures the WebView, installs clients built with this fragment, loads the page
 * and registers a back handler tied to the view lifecycle. setFullscreen hides or restores the
 * system bars and the host's bottom navigation, and it switches the back handler on or off to
 * match. While customView and customViewCallback are set, exitFullscreen removes the video view,
 * notifies the page and restores the normal layout. onDestroyView calls exitFullscreen before it
 * destroys the WebView.
 */
package app.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import app.binding.OverlayBinding;
import app.games.ui.PageWebViewClient;
import app.games.ui.VideoChromeClient;

import org.ixtanex.djnow.R;

/** The live camera tab (a Fragment despite its name): the live page in a WebView, with fullscreen video. */
public final class PlayerActivity extends Fragment {

    public OverlayBinding overlay;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Created disabled so back navigates normally; setFullscreen enables it only while fullscreen,
     * so back then leaves fullscreen instead of the screen.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            exitFullscreen();
        }
    };

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.overlay = OverlayBinding.inflate(layoutInflater, viewGroup);
        return this.overlay.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        WebSettings settings = this.overlay.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the live stream start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        this.overlay.webView.setWebViewClient(new PageWebViewClient(2, this));
        this.overlay.webView.setWebChromeClient(new VideoChromeClient(2, this));
        // The djnow.api setting points the page at that server instead of the site.
        this.overlay.webView.loadUrl(System.getProperty("djnow.api", "https://newshub.example") + "/live/camera");
        // Tied to the view lifecycle owner, so the callback is removed with the view and not added
        // twice when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Leaving fullscreen first hands the video back through its callback and restores the bars
        // and navigation while the WebView still exists.
        exitFullscreen();
        // The WebView is destroyed before overlay is cleared; overlay must not be used after this.
        this.overlay.webView.destroy();
        this.overlay = null;
    }

    public final void setFullscreen(boolean on) {
        Activity activity = requireActivity();
        // Works on the activity window, so the bars stay hidden until setFullscreen(false) runs.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (on) {
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
        // The host activity's layout must contain bottomNavigation, or findViewById returns null
        // here.
        activity.findViewById(R.id.bottomNavigation).setVisibility(on ? View.GONE : View.VISIBLE);
        this.backCallback.setEnabled(on);
    }

    public final void exitFullscreen() {
        // No custom view means not fullscreen, so the call does nothing; this lets onDestroyView
        // call it unconditionally.
        if (this.customView == null) {
            return;
        }
        this.overlay.container.removeAllViews();
        this.overlay.container.setVisibility(View.GONE);
        // The page is told its custom view is gone before the references are cleared.
        this.customViewCallback.onCustomViewHidden();
        this.customView = null;
        this.customViewCallback = null;
        setFullscreen(false);
        // Releases any orientation lock so the screen rotates freely again.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}

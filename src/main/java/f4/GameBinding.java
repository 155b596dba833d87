/*
 * Holds the game screen's views as final fields set once in the constructor; the custom-view
 * container and loading bar are not stored here but passed to the superclass constructor.
 */
package f4;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Binding of the game screen (layout activity_game), views in id order. shareButton holds btnComments
 * (opens the comments) and commentButton holds btnShare (shares): GameActivity wires them by these names.
 */
public final class GameBinding extends app.databinding.GameBinding {
    public final FrameLayout root;
    public final Button shareButton;
    public final Button favouriteButton;
    public final Button likeButton;
    public final Button commentButton;
    public final TextView namePromptBar;
    public final TextView backButton;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final WebView webView;

    /**
     * Arguments follow the layout's id order, so customViewContainer and loading sit between
     * backButton and contentLayout even though this class stores neither of them.
     */
    public GameBinding(FrameLayout root, Button shareButton, Button favouriteButton, Button likeButton,
            Button commentButton, TextView namePromptBar, TextView backButton, FrameLayout customViewContainer,
            ProgressBar loading, LinearLayout contentLayout, TextView titleView, WebView webView) {
        // Java requires super to run first, so the two parent views are handed over before any
        // field of this class is assigned.
        super(customViewContainer, loading);
        this.root = root;
        this.shareButton = shareButton;
        this.favouriteButton = favouriteButton;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
        this.namePromptBar = namePromptBar;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.webView = webView;
    }
}

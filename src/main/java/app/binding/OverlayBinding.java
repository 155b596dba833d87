/*
 * Inflates the live camera layout once and keeps its root, container, progress bar and web view as
 * final fields for the tab's code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.ixtanex.djnow.R;

/** View binding of the live camera tab (layout fragment_live). */
public final class OverlayBinding {

    public final FrameLayout root;
    public final FrameLayout container;
    public final ProgressBar progress;
    public final WebView webView;

    private OverlayBinding(FrameLayout root, FrameLayout container, ProgressBar progress, WebView webView) {
        this.root = root;
        this.container = container;
        this.progress = progress;
        this.webView = webView;
    }

    /**
     * Inflates without attaching, so the caller must add root to parent itself; the layout root
     * must be a FrameLayout or the cast fails, and an id missing from the layout leaves its field
     * null.
     */
    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_live, parent, false);
        return new OverlayBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.progress),
                root.findViewById(R.id.webView));
    }
}

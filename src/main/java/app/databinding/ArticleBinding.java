/*
 * Inflates the article screen layout and looks up its title, loading and error views, content
 * area, buttons, takeaway, source and related lists and web view once, keeping them as final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ixtanex.djnow.R;

/** Views of the article screen (activity_article). */
public final class ArticleBinding {
    public final LinearLayout root;
    public final TextView title;
    public final View loading;
    public final TextView errorText;
    public final View content;
    public final TextView category;
    public final TextView meta;
    public final ImageView image;
    public final TextView imageCredit;
    public final Button likeButton;
    public final Button saveButton;
    public final Button originalButton;
    public final LinearLayout takeaways;
    public final WebView webView;
    public final LinearLayout sources;
    public final LinearLayout related;

    /**
     * Each lookup yields null if the layout lacks that id, and a view of the wrong type fails its
     * cast here at construction rather than at first use.
     */
    private ArticleBinding(LinearLayout root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.loading = root.findViewById(R.id.loading);
        this.errorText = root.findViewById(R.id.errorText);
        this.content = root.findViewById(R.id.content);
        this.category = root.findViewById(R.id.category);
        this.meta = root.findViewById(R.id.meta);
        this.image = root.findViewById(R.id.image);
        this.imageCredit = root.findViewById(R.id.imageCredit);
        this.likeButton = root.findViewById(R.id.likeButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.originalButton = root.findViewById(R.id.originalButton);
        this.takeaways = root.findViewById(R.id.takeaways);
        this.webView = root.findViewById(R.id.webView);
        this.sources = root.findViewById(R.id.sources);
        this.related = root.findViewById(R.id.related);
    }

    /**
     * No parent is given and nothing is attached, so the caller must place root itself; the layout
     * root must be a LinearLayout or the cast fails.
     */
    public static ArticleBinding inflate(LayoutInflater inflater) {
        return new ArticleBinding((LinearLayout) inflater.inflate(R.layout.activity_article, null, false));
    }
}

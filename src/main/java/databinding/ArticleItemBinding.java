/*
 * Adds five extra views to SectionBinding so that one class covers both row layouts. The
 * seven-view constructor fills the inherited views and sets the five extras to null. The six-view
 * constructor passes null for all inherited views and fills the extras. Code that binds a row must
 * read only the set its constructor filled.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.view.SectionBinding;

/**
 * Row binding under one name for two layouts: the news row (7 views, item_article) and the
 * comment / schedule row (6 views, item_comment and item_epg).
 */
public final class ArticleItemBinding extends SectionBinding {
    public final TextView badge;
    public final TextView body;
    public final TextView detail;
    public final TextView leading;
    public final TextView heading;

    public ArticleItemBinding(LinearLayout root, TextView excerpt, TextView category, ImageView image, TextView meta, TextView favorite, TextView title) {
        super(root, excerpt, category, image, meta, favorite, title);
        this.badge = null;
        this.body = null;
        this.detail = null;
        this.leading = null;
        this.heading = null;
    }

    public ArticleItemBinding(LinearLayout root, TextView badge, TextView body, TextView detail, TextView leading, TextView heading) {
        super(root, null, null, null, null, null, null);
        this.badge = badge;
        this.body = body;
        this.detail = detail;
        this.leading = leading;
        this.heading = heading;
    }
}

/*
 * Holds the seven views of a news row, set once by the constructor and read directly by the list
 * code. When ArticleItemBinding is built for the comment or schedule layout, it passes null for
 * every one of these views, so they can be null there.
 */
package app.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of a news row (item_article). */
public class SectionBinding {
    public final LinearLayout root;
    public final TextView excerpt;
    public final TextView category;
    public final ImageView image;
    public final TextView meta;
    public final TextView favorite;
    public final TextView title;

    public SectionBinding(LinearLayout root, TextView excerpt, TextView category, ImageView image, TextView meta, TextView favorite, TextView title) {
        this.root = root;
        this.excerpt = excerpt;
        this.category = category;
        this.image = image;
        this.meta = meta;
        this.favorite = favorite;
        this.title = title;
    }
}

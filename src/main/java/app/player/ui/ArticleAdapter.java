/*
 * Binds Comment items into rows built from the item_comment layout. onCreateViewHolder looks up
 * five child TextViews by ID and wraps them in an ArticleItemBinding held by an ArticleViewHolder.
 * onBindViewHolder later fills those fields from the Comment at each position. Item comparison is
 * left to one shared ArticleItemCallback, which is passed to the base adapter.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.model.Comment;
import app.news.ui.ArticleItemCallback;
import databinding.ArticleItemBinding;
import kotlin.text.StringsKt;
import recycler.CommentAdapter;
import recycler.RecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ixtanex.djnow.R;

/**
 * Adapter for the comments list.
 */
public final class ArticleAdapter extends CommentAdapter {

    /**
     * One callback, built with argument 3, is shared by every ArticleAdapter instance and handed
     * to the base class.
     */
    public static final ArticleItemCallback diffCallback = new ArticleItemCallback(3);

    public ArticleAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // Both casts assume every item is a Comment and every holder came from onCreateViewHolder
        // below; anything else throws ClassCastException.
        Comment c = (Comment) getItem(position);
        ArticleViewHolder vh = (ArticleViewHolder) holder;
        ArticleItemBinding b = vh.binding;

        // Uppercase first letter of the author's name as avatar label
        String firstLetter = StringsKt.take(c.name, 1)
                .toUpperCase(Locale.ROOT);
        // An empty name gives an empty label rather than an exception, because take returns the
        // whole string when it is shorter than the requested count.
        b.leading.setText(firstLetter);

        b.heading.setText(c.name);

        // Badge for comments from the "arliai" source
        boolean isBot = c.source.equals("arliai");
        b.badge.setVisibility(isBot ? View.VISIBLE : View.GONE);

        // ts is treated as seconds, so ts 86400 becomes 86,400,000 ms and formats as 2 Jan 1970 in
        // UTC; Locale.UK keeps the month names in English whatever the device language.
        String date = new SimpleDateFormat("d MMM yyyy", Locale.UK)
                .format(new Date(c.ts * 1000));
        b.detail.setText(date);

        b.body.setText(c.body);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the root gets the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // Remembers which child view was not found for the error message
        int missingId = R.id.badge;
        TextView badge = (TextView) ViewBindings.findChildViewById(view, R.id.badge);
        // Each lookup records its ID in missingId first, so the exception names the first absent
        // view in order badge, body, date, initial, name.
        if (badge != null) {
            missingId = R.id.body;
            TextView body = (TextView) ViewBindings.findChildViewById(view, R.id.body);
            if (body != null) {
                missingId = R.id.date;
                // Layout IDs map onto the generic binding fields: date becomes detail, initial
                // becomes leading and name becomes heading.
                TextView detail = (TextView) ViewBindings.findChildViewById(view, R.id.date);
                if (detail != null) {
                    missingId = R.id.initial;
                    TextView leading = (TextView) ViewBindings.findChildViewById(view, R.id.initial);
                    if (leading != null) {
                        missingId = R.id.name;
                        TextView heading = (TextView) ViewBindings.findChildViewById(view, R.id.name);
                        if (heading != null) {
                            // The cast requires the root of item_comment to be a LinearLayout.
                            LinearLayout root = (LinearLayout) view;
                            ArticleItemBinding binding = new ArticleItemBinding(root, badge, body, detail, leading, heading);
                            return new ArticleViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null; the message carries the full resource name
        // of the ID recorded last.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}

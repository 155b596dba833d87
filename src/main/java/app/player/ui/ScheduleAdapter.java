/*
 * Binds EpgEntry schedule items into rows from the item_epg layout, reusing the generic
 * ArticleItemBinding. Here its fields hold the time, title, description, a first-row badge and an
 * action view. onCreateViewHolder resolves the five child views, and onBindViewHolder fills them
 * for each position. The action view's clicks go to a ViewClickHandler that is given this adapter
 * and the row's entry.
 */
package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.model.EpgEntry;
import app.news.ui.ArticleItemCallback;
import app.news.ui.ViewClickHandler;
import databinding.ArticleItemBinding;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import recycler.CommentAdapter;
import recycler.RecyclerViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ixtanex.djnow.R;

/**
 * Adapter for the schedule list.
 *
 * <p>The action view is shown only for future entries and only when a
 * listener was given.
 */
public final class ScheduleAdapter extends CommentAdapter {
    /**
     * May be null, and then the action view stays hidden on every row.
     */
    public final Function1<EpgEntry, kotlin.Unit> onEntryClick;

    /**
     * Built with argument 4, shared by all instances and passed to the base class.
     */
    public static final ArticleItemCallback diffCallback = new ArticleItemCallback(4);

    public ScheduleAdapter(Function1<EpgEntry, kotlin.Unit> onEntryClick) {
        super(diffCallback);
        this.onEntryClick = onEntryClick;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        EpgEntry e = (EpgEntry) getItem(position);
        ScheduleViewHolder vh = (ScheduleViewHolder) holder;
        ArticleItemBinding b = vh.binding;

        // Time column
        String time = new SimpleDateFormat("HH:mm", Locale.UK)
                .format(new Date(e.start * 1000L));
        // start is in seconds, so start 3600 becomes 3,600,000 ms and shows as 01:00 in UTC; HH
        // gives 24-hour time.
        b.leading.setText(time);

        b.heading.setText(e.title);

        // Description, cut to 140 characters
        boolean hasDesc = !StringsKt.isBlank(e.desc);
        // The description shows only when it has a non-whitespace character; a 200-character
        // description shows its first 140.
        b.badge.setVisibility(hasDesc ? View.VISIBLE : View.GONE);
        b.badge.setText(StringsKt.take(e.desc, 140));

        // Badge shown on the first item only
        b.body.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Action view, only for future entries
        boolean future = (e.start * 1000L) > System.currentTimeMillis();
        // Both conditions must hold: an entry that began a minute ago hides the action view even
        // with a callback, and a future entry hides it when onEntryClick is null.
        View iv = b.detail;
        iv.setVisibility(future && onEntryClick != null ? View.VISIBLE : View.GONE);
        // Each bind attaches a new handler with selector 6 and this row's entry, replacing the one
        // from the item the holder showed before.
        iv.setOnClickListener(new ViewClickHandler(this, 6, e));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_epg, parent, false);
        // Remembers which child view was not found for the error message
        int missingId = R.id.desc;
        TextView badge = (TextView) ViewBindings.findChildViewById(view, R.id.desc);
        if (badge != null) {
            // missingId tracks the ID being looked up, so the exception names the first absent
            // view in order desc, nowBadge, remind, time, title.
            missingId = R.id.nowBadge;
            TextView body = (TextView) ViewBindings.findChildViewById(view, R.id.nowBadge);
            if (body != null) {
                missingId = R.id.remind;
                TextView detail = (TextView) ViewBindings.findChildViewById(view, R.id.remind);
                if (detail != null) {
                    missingId = R.id.time;
                    TextView leading = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                    if (leading != null) {
                        missingId = R.id.title;
                        TextView heading = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (heading != null) {
                            // The cast requires the root of item_epg to be a LinearLayout.
                            LinearLayout root = (LinearLayout) view;
                            ArticleItemBinding binding = new ArticleItemBinding(root, badge, body, detail, leading, heading);
                            return new ScheduleViewHolder(binding);
                        }
                    }
                }
            }
        }
        // Thrown with the full resource name as soon as any required child view is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}

package viewbinding;

import android.view.View;
import android.widget.TextView;

import org.ixtanex.djnow.R;

/** Binding of a live TV channel row (item_channel), held by app.player.ui.LayoutViewHolder. */
public final class HeaderBinding {
    public final View root;
    public final TextView icon;
    public final TextView title;
    public final TextView meta;

    public HeaderBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.initial);
        this.title = root.findViewById(R.id.title);
        this.meta = root.findViewById(R.id.meta);
    }
}

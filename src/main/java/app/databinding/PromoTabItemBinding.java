/*
 * Holds the promo card's root and its five text views, for blurb, call to action, kicker, title
 * and track, as final fields.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of the promo card (item_promo). */
public final class PromoTabItemBinding {
    public final LinearLayout root;
    public final TextView blurbView;
    public final TextView ctaView;
    public final TextView kickerView;
    public final TextView titleView;
    public final TextView trackView;

    /**
     * Stores the given views only; lookup and null checks belong to the caller.
     */
    public PromoTabItemBinding(LinearLayout root, TextView blurbView, TextView ctaView, TextView kickerView, TextView titleView, TextView trackView) {
        this.root = root;
        this.blurbView = blurbView;
        this.ctaView = ctaView;
        this.kickerView = kickerView;
        this.titleView = titleView;
        this.trackView = trackView;
    }
}

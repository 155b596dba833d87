package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of a game card: the card itself, banner, title, meta line and favourite star. */
public class ItemBinding implements ViewBinding {
    public final View card;
    public final ImageView banner;
    public final TextView title;
    public final TextView meta;
    public final TextView favoriteStar;

    public ItemBinding(View card, ImageView banner, TextView title, TextView meta, TextView favoriteStar) {
        this.card = card;
        this.banner = banner;
        this.title = title;
        this.meta = meta;
        this.favoriteStar = favoriteStar;
    }

    @Override
    public View getRoot() {
        return card;
    }
}

/*
 * Wraps an inflated item_game card as an ItemBinding, handing the superclass the banner, title,
 * meta and favourite-star views found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.ItemBinding;

import org.ixtanex.djnow.R;

/** The game card binding (layout item_game) under its generated name. */
public final class GameItemBinding extends ItemBinding {
    public GameItemBinding(View card) {
        super(card, card.findViewById(R.id.banner), card.findViewById(R.id.title), card.findViewById(R.id.meta),
                card.findViewById(R.id.favoriteStar));
    }

    public static GameItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the card the parent's layout params but returns the card
        // itself, so attaching happens only through addView below when asked.
        View card = inflater.inflate(R.layout.item_game, parent, false);
        if (attachToParent) parent.addView(card);
        return new GameItemBinding(card);
    }
}

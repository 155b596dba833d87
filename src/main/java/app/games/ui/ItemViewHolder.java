/*
 * View holder that keeps the item binding and passes its card view to the superclass constructor.
 */
package app.games.ui;

import com.google.android.material.card.MaterialCardView;

import app.core.ItemBinding;
import app.widget.RecyclerViewHolder;

public final class ItemViewHolder extends RecyclerViewHolder {

    public final ItemBinding binding;

    public ItemViewHolder(ItemBinding binding) {
        super((MaterialCardView) binding.card);
        this.binding = binding;
    }
}

/*
 * Keeps a HeaderBinding and hands its root to RecyclerViewHolder as the item view; the cast fails
 * unless that root is a LinearLayout.
 */
package app.player.ui;

import android.widget.LinearLayout;

import recycler.RecyclerViewHolder;
import viewbinding.HeaderBinding;

/**
 * ViewHolder wrapping a {@link HeaderBinding}.
 */
public final class LayoutViewHolder extends RecyclerViewHolder {
    public final HeaderBinding binding;

    public LayoutViewHolder(HeaderBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}

/*
 * Keeps the ArticleItemBinding of a schedule row and passes its root view to RecyclerViewHolder as
 * the item view.
 */
package app.player.ui;

import databinding.ArticleItemBinding;
import recycler.RecyclerViewHolder;

/**
 * ViewHolder for a schedule item.
 */
public final class ScheduleViewHolder extends RecyclerViewHolder {
    public final ArticleItemBinding binding;

    public ScheduleViewHolder(ArticleItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}

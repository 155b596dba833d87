/*
 * Keeps the ArticleItemBinding of a comment row and passes its root view to RecyclerViewHolder as
 * the item view.
 */
package app.player.ui;

import databinding.ArticleItemBinding;
import recycler.RecyclerViewHolder;

/**
 * ViewHolder for a comment item.
 */
public final class ArticleViewHolder extends RecyclerViewHolder {
    public final ArticleItemBinding binding;

    public ArticleViewHolder(ArticleItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}

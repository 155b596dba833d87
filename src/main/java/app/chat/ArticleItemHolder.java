package app.chat;

import android.widget.LinearLayout;

import x1.i0_2;

/**
 * ViewHolder for a live chat row (SectionAdapter mode 1).
 */
public final class ArticleItemHolder extends i0_2 {
    public final X1.i_2 binding;

    public ArticleItemHolder(X1.i_2 binding) {
        super((LinearLayout) binding.m);
        this.binding = binding;
    }
}

package app.list;

import android.widget.LinearLayout;

import app.widget.HeaderBinding;

import x1.i0_2;

/**
 * Holds a HeaderBinding whose root must be a LinearLayout, or the cast fails.
 */
public final class TopicViewHolder extends i0_2 {
    public final HeaderBinding binding;

    public TopicViewHolder(HeaderBinding headerBinding) {
        super((LinearLayout) headerBinding.root);
        this.binding = headerBinding;
    }
}

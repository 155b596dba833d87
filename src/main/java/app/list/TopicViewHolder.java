package app.list;

import android.widget.LinearLayout;

import x1.i0_2;

/**
 * Holds the on-this-day section's X1.i_2 binding whose root (m) must be a LinearLayout, or the cast
 * fails.
 */
public final class TopicViewHolder extends i0_2 {
    public final X1.i_2 binding;

    public TopicViewHolder(X1.i_2 headerBinding) {
        super((LinearLayout) headerBinding.m);
        this.binding = headerBinding;
    }
}

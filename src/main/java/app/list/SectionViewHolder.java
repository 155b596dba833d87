/*
 * Wraps a SectionBinding as a row holder; its root is cast to LinearLayout, so any other root type
 * throws ClassCastException.
 */
package app.list;

import android.widget.LinearLayout;

import app.view.SectionBinding;

import x1.i0_2;

public final class SectionViewHolder extends i0_2 {
    public final SectionBinding binding;

    public SectionViewHolder(SectionBinding sectionBinding) {
        super((LinearLayout) sectionBinding.root);
        this.binding = sectionBinding;
    }
}

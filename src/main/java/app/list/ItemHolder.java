/*
 * Keeps an X1.i_2 binding and passes its binding.m, cast to LinearLayout, to the i0_2 superclass.
 */
package app.list;

import android.widget.LinearLayout;

import x1.i0_2;

public final class ItemHolder extends i0_2 {
    public final X1.i_2 binding;

    public ItemHolder(X1.i_2 binding) {
        super((LinearLayout) binding.m);
        this.binding = binding;
    }
}

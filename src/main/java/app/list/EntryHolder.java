/*
 * Holds a PromoTabItemBinding for one promo row and passes its root view to the i0_2 superclass.
 */
package app.list;

import app.databinding.PromoTabItemBinding;

import x1.i0_2;

public final class EntryHolder extends i0_2 {
    public final PromoTabItemBinding binding;

    public EntryHolder(PromoTabItemBinding promoTabItemBinding0) {
        super(promoTabItemBinding0.root);
        this.binding = promoTabItemBinding0;
    }
}

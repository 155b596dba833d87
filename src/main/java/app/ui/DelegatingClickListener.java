package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.OtdEvent;
import app.model.Promo;

/** Opens the link of an on-this-day event (mode 5) or of a promo card (mode 6) outside the app. */
public final class DelegatingClickListener implements View.OnClickListener {
    public final int mode;
    public final Object item;

    public DelegatingClickListener(int i, Object obj) {
        this.mode = i;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        String url = this.mode == 5 ? ((OtdEvent) this.item).url : ((Promo) this.item).url;
        // No app for the link: the tap does nothing.
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception unused) {
        }
    }
}

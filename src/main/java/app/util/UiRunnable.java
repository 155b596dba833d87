/*
 * Shows payload as a short toast, with target as the context. The switch has only a default
 * branch, so every kind does this. target must be a Context and payload a CharSequence, or the
 * casts throw.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

/** Kind 13 shows the text as a short toast on the activity. */
public final class UiRunnable implements Runnable {

    public final Object target;
    public final int kind;
    public final Object payload;

    public UiRunnable(Object target, int i, Object payload) {
        this.target = target;
        this.kind = i;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                Toast.makeText((Context) this.target, (CharSequence) this.payload, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}

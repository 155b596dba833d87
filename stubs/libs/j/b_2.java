// androidx.appcompat.app.AlertController.AlertParams: a = mContext, d = mTitle, f = mMessage.
package j;

import android.content.Context;

public final class b_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;

    public b_2(Context context) {
        this.a = context;
    }
}

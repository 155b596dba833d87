// com.google.android.material.dialog.MaterialAlertDialogBuilder: a = its AlertParams, d = setView, b = setPositiveButton,
// a() hands the title and message written into the params to the real builder.
package F2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class b_2 extends MaterialAlertDialogBuilder {
    public final j.b_2 a;

    public b_2(Context context) {
        super(context);
        this.a = new j.b_2(getContext());
    }

    public b_2 d(View view) {
        setView(view);
        return this;
    }

    public b_2 b(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public b_2 a() {
        setTitle(a.d);
        setMessage(a.f);
        return this;
    }
}

// kotlin.ResultKt.throwOnFailure (O), kotlin.io.CloseableKt.closeFinally (l), androidx.viewbinding.ViewBindings.findChildViewById (x)
package X1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class f_2 {
    public static void O(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void l(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static View x(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

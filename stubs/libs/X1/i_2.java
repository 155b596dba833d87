// Two things under one name: androidx.recyclerview.widget.ViewTypeStorage.IsolatedViewTypeStorage.WrapperViewTypeLookup
// (m = local-to-global types, n = global-to-local types, o = the wrapper, p = the storage) and the app's 4-view item bindings (m = root).
package X1;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class i_2 {
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;

    public i_2(LinearLayout root, View n, View o, View p) {
        this.m = root;
        this.n = n;
        this.o = o;
        this.p = p;
    }

    public i_2(A0.F_2 storage, x1.F_2 wrapper) {
        this.m = new SparseIntArray(1);
        this.n = new SparseIntArray(1);
        this.o = wrapper;
        this.p = storage;
    }
}

// androidx.recyclerview.widget.ViewTypeStorage.IsolatedViewTypeStorage: m = mNextViewType, n = mGlobalTypeToWrapper.
package A0;

import android.util.SparseArray;

public final class F_2 {
    public int m;
    public final SparseArray<x1.F_2> n = new SparseArray<>();
}

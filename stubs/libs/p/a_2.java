// androidx.recyclerview.widget.ConcatAdapterController.WrapperAndLocalPosition: a = mLocalPosition, b = mInUse, c = mWrapper.
package p;

import x1.F_2;

public final class a_2 {
    public int a = -1;
    public boolean b;
    public F_2 c;
}

/*
 * Comparator over Comparable values, with two shared instances for natural and reverse order.
 * reversed() returns the other shared instance instead of wrapping this one.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ComparableOrder implements Comparator {

    public static final ComparableOrder naturalOrder = new ComparableOrder(0);
    public static final ComparableOrder reverseOrder = new ComparableOrder(1);

    // 0 compares in natural order, any other value in reverse order.
    public final int mode;

    public ComparableOrder(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Comparable a = (Comparable) obj;
                Comparable b = (Comparable) obj2;
                // Both arguments must be non-null; checkNotNullParameter throws on null.
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return a.compareTo(b);
            default:
                Comparable a2 = (Comparable) obj;
                Comparable b2 = (Comparable) obj2;
                Intrinsics.checkNotNullParameter(a2, "a");
                Intrinsics.checkNotNullParameter(b2, "b");
                // Reverse mode swaps the operands: compare(1, 2) returns 2.compareTo(1), which is
                // positive.
                return b2.compareTo(a2);
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.mode) {
            // naturalOrder.reversed() is reverseOrder, and the reverse of that is naturalOrder
            // again.
            case 0:
                return reverseOrder;
            default:
                return naturalOrder;
        }
    }
}

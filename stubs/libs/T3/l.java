// kotlin.ranges.RangesKt.until (f0), kotlin.collections.CollectionsKt.listOf (P), androidx.core.content.ContextCompat.checkSelfPermission (j)
package T3;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class l {
    /**
     * There is no Int.MIN_VALUE check here, unlike Kotlin's until, which returns an empty range in
     * that case.
     */
    public static u3.a_2 f0(int from, int until) {
        return new u3.a_2(from, until - 1);
    }

    public static List P(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static int j(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

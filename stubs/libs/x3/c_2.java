// kotlin.text.StringsKt (g0 = isBlank, m0 = split, r0 = take, s0 = trim, Y = contains)
package x3;

import java.util.List;

import kotlin.text.StringsKt;

public final class c_2 {
    public static boolean g0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static List m0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String r0(String text, int n) {
        return StringsKt.take(text, n);
    }

    public static CharSequence s0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean Y(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}

// kotlin.text.StringsKt.endsWith (Q)
package x3;

import kotlin.text.StringsKt;

public final class k {
    public static boolean Q(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}

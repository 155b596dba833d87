// kotlin.text.StringsKt.contains
package strings;

import kotlin.text.StringsKt;

public final class StringUtils {
    public static boolean contains(String text, String other) {
        return StringsKt.contains(text, other, false);
    }
}

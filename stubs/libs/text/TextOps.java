// kotlin.text.StringsKt.startsWith
package text;

import kotlin.text.StringsKt;

public final class TextOps {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}

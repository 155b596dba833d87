// kotlin.io.FilesKt (l0 = readText, n0 = writeText), UTF-8
package n3;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class a_2 {
    public static String l0(File file) {
        return FilesKt.readText(file, Charsets.UTF_8);
    }

    public static void n0(File file, String text) {
        FilesKt.writeText(file, text, Charsets.UTF_8);
    }
}

// androidx.media3.common.util.Util: a_3 = SDK_INT.
package n0;

import androidx.media3.common.util.Util;

public final class u_2 {
    public static final int a_3 = Util.SDK_INT;
}

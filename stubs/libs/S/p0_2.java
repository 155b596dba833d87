// androidx.core.view.WindowInsetsControllerCompat.Impl26 (WindowInsetsControllerCompat picks it by API level itself)
package S;

import A0.j_2;

import android.view.Window;

public final class p0_2 extends o0_2 {

    public p0_2(Window window, j_2 keyboard) {
        super(window, keyboard);
    }
}

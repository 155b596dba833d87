// androidx.core.view.WindowInsetsControllerCompat.Impl35 (WindowInsetsControllerCompat picks it by API level itself)
package S;

import A0.j_2;

import android.view.Window;

public final class s0_2 extends r0_2 {

    public s0_2(Window window, j_2 keyboard) {
        super(window, keyboard);
    }
}

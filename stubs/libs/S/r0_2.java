// androidx.core.view.WindowInsetsControllerCompat.Impl30 (WindowInsetsControllerCompat picks it by API level itself)
package S;

import A0.j_2;

import android.view.Window;

public class r0_2 extends o0_2 {

    public r0_2(Window window, j_2 keyboard) {
        super(window, keyboard);
    }
}

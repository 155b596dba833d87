// androidx.core.view.WindowInsetsControllerCompat (Impl20, base of the API variants): h0 = show(types), J = hide(systemBars())
package S;

import A0.j_2;

import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class o0_2 {

    public final WindowInsetsControllerCompat controller;

    public o0_2(Window window, j_2 keyboard) {
        // Delegates to the public compat controller, which picks its own implementation by API
        // level.
        this.controller = new WindowInsetsControllerCompat(window, keyboard.view);
    }

    public final void h0(int types) {
        controller.show(types);
    }

    public final void J() {
        controller.hide(WindowInsetsCompat.Type.systemBars());
    }
}

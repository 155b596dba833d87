// the app's R8-merged window helpers: E = system-bar insets as padding (ViewCompat), R = edge-to-edge (AndroidX EdgeToEdge)
package android.support.v4.media.session;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class b_2 {

    public static void E(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
            // Consumed here, so views inside (the bottom navigation) do not pad for the bars again.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public static void R(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}

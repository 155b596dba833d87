// androidx.core.view.SoftwareKeyboardControllerCompat(View): the view the insets controller works on
package A0;

import android.view.View;

public final class j_2 {

    public final View view;

    public j_2(View view) {
        this.view = view;
    }
}

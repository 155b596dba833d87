// com.google.android.material.bottomsheet.BottomSheetDialog; the fields are the copies the inlined BottomSheetDialog(Context) writes
// (v cancelable, w canceledOnTouchOutside, z edgeToEdgeEnabled, B bottomSheetCallback), d() = getDelegate() with g = requestWindowFeature.
package y2;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class e_2 extends BottomSheetDialog {
    public boolean v;
    public boolean w;
    public boolean z;
    public c_2 B;

    public e_2(Context context, int theme) {
        super(context, theme);
    }

    public Delegate d() {
        return new Delegate(getDelegate());
    }

    public static final class Delegate {
        private final AppCompatDelegate delegate;

        Delegate(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }

        public boolean g(int featureId) {
            return delegate.requestWindowFeature(featureId);
        }
    }
}

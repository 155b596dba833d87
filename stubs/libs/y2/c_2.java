// BottomSheetDialog's BottomSheetBehavior.BottomSheetCallback: cancels the dialog when the sheet is hidden.
package y2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class c_2 extends BottomSheetBehavior.BottomSheetCallback {
    private final e_2 dialog;

    public c_2(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.cancel();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}

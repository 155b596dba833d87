/*
 * Positive-button handler for two dialogs, chosen by mode. Mode 0 reads a name from the EditText
 * target and, when it trims to at least 2 characters, starts SubmitNameTask for the GameActivity
 * payload. Any other mode treats the target as an activity, posts an installing message on the UI
 * thread and starts InstallReleaseCoroutine for the Release payload.
 */
package app.games.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.model.Release;
import app.update.InstallReleaseCoroutine;
import app.util.UiRunnable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.ixtanex.djnow.R;
import org.ixtanex.djnow.games.GameActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    /**
     * Typed as KeyEvent.Callback so one field can hold either an EditText or an activity; each
     * mode casts it to the type it needs.
     */
    public final KeyEvent.Callback target;
    public final Object payload;

    public DialogClickListener(KeyEvent.Callback target, Object payload, int i) {
        this.mode = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.payload;
        KeyEvent.Callback target = this.target;
        switch (this.mode) {
            case 0:
                int i2 = GameActivity.NONE;
                Editable text = ((EditText) target).getText();
                // Null text is treated as empty, which fails the 2-character check below; for
                // example, " x " trims to length 1 and only shows a toast.
                String trim = text == null ? null : StringsKt.trim(text.toString()).toString();
                if (trim == null) {
                    trim = "";
                }
                GameActivity activity = (GameActivity) obj;
                if (trim.length() < 2) {
                    String string = activity.getString(R.string.name_too_short);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    activity.showToast(string);
                    return;
                } else {
                    // The coroutine runs in the activity's lifecycle scope and gets the trimmed
                    // name.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitNameTask(trim, activity, null));
                    return;
                }
            default:
                j.i_2 activity2 = (j.i_2) target;
                String string2 = activity2.getString(R.string.installing_update);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The message is handed to runOnUiThread before the install coroutine is launched.
                activity2.runOnUiThread(new UiRunnable(activity2, 13, string2));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallReleaseCoroutine(activity2, (Release) obj, null));
                return;
        }
    }
}

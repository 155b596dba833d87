// androidx.activity.result.ActivityResultCallback (R8-merged lambdas; mode 20 = the notification-permission result, which needs nothing done)
package D0;

import androidx.activity.result.ActivityResultCallback;

public final class ResultCallbacks implements ActivityResultCallback<Object> {

    public final int mode;

    public ResultCallbacks(int i) {
        this.mode = i;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}

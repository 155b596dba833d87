// androidx.activity.result.contract.ActivityResultContract (R8-merged; mode 2 = ActivityResultContracts.RequestPermission)
package e0;

import androidx.activity.result.contract.ActivityResultContracts;

public final class ActivityContract {

    public final int mode;
    /**
     * Built the same for every mode.
     */
    public final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();

    public ActivityContract(int i) {
        this.mode = i;
    }
}

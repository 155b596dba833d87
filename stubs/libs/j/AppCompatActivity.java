// androidx.appcompat.app.AppCompatActivity with ComponentActivity's activityResultRegistry, nextLocalRequestCode and lifecycleRegistry
package j;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.v_2;

import d.ResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppCompatActivity extends i_2 {

    protected final ResultRegistry resultRegistry = new ResultRegistry(this);
    protected final AtomicInteger requestCounter = new AtomicInteger();
    protected final v_2 lifecycleRegistry = new v_2(getLifecycle());

    @Override
    protected void attachBaseContext(Context base) {
        // The delegate joins the live delegates and takes the app's night mode before it applies its configuration.
        new Cacheable(getDelegate()).evict(true, true);
        // Passes base on unchanged, whereas the library's AppCompatActivity hands super the
        // context returned by its delegate's attachBaseContext2.
        super.attachBaseContext(base);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent().putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
        if (!resultRegistry.dispatchResult(requestCode, RESULT_OK, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

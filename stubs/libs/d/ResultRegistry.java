// androidx.activity.result.ActivityResultRegistry of ComponentActivity: the maps MainActivity's inlined register/launch reach; onLaunch hands on to the activity's real registry
package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import e0.ActivityContract;

import f.LifecycleContainer;
import f.RegistryObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

public final class ResultRegistry {

    public final ComponentActivity activity;
    public final HashMap<String, LifecycleContainer> keyToLifecycleContainers = new HashMap<>();
    public final HashMap<String, Integer> keyToRequestCode = new HashMap<>();
    public final HashMap<Integer, String> requestCodeToKey = new HashMap<>();
    public final HashMap<String, RegistryObserver> keyToCallback = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();

    public ResultRegistry(ComponentActivity activity) {
        this.activity = activity;
    }

    public void registerKey(String key) {
        if (keyToRequestCode.get(key) != null) {
            return;
        }
        int requestCode;
        do {
            requestCode = ThreadLocalRandom.current().nextInt(0x10000, Integer.MAX_VALUE);
        } while (requestCodeToKey.containsKey(requestCode));
        requestCodeToKey.put(requestCode, key);
        keyToRequestCode.put(key, requestCode);
    }

    // The launch input, android.permission.POST_NOTIFICATIONS, is folded into this method.
    public void onLaunch(Integer requestCode, ActivityContract contract) {
        activity.getActivityResultRegistry().onLaunch(requestCode, contract.contract, "android.permission.POST_NOTIFICATIONS", null);
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        launchedKeys.remove(key);
        RegistryObserver observer = keyToCallback.get(key);
        // Delivered here even for a key not in launchedKeys, and dropped when no observer is
        // started; the library's registry delivers only launched keys and otherwise keeps a
        // pending result for the next start.
        if (observer != null) {
            observer.callback.onActivityResult(observer.contract.contract.parseResult(resultCode, data));
        }
        return true;
    }
}

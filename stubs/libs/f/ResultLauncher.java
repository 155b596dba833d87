// the androidx.activity.result.ActivityResultLauncher that ActivityResultRegistry.register returns
package f;

import d.ResultRegistry;

import e0.ActivityContract;

/**
 * Holds fields only, without launch or unregister.
 */
public final class ResultLauncher {

    public final ResultRegistry registry;
    public final String key;
    public final ActivityContract contract;

    public ResultLauncher(ResultRegistry registry, String key, ActivityContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }
}

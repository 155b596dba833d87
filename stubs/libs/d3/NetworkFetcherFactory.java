// kotlin.InitializedLazyImpl (lazyOf(client)), Coil's callFactory
package d3;

import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.Call;

public final class NetworkFetcherFactory implements Lazy<Call.Factory> {
    private final Lazy<Call.Factory> lazy;

    public NetworkFetcherFactory(Call.Factory callFactory) {
        this.lazy = LazyKt.lazyOf(callFactory);
    }

    @Override
    public Call.Factory getValue() {
        return this.lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.lazy.isInitialized();
    }
}

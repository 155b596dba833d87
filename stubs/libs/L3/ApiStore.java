// okhttp3.OkHttpClient (the app's shared client, ApiClient.store, built from its Builder)
package L3;

import okhttp3.OkHttpClient;

public final class ApiStore extends OkHttpClient {
    public ApiStore(OkHttpClient.Builder builder) {
        super(builder);
    }
}

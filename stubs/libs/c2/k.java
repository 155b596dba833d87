// coil.ImageLoader: b = enqueue(request).
package c2;

import coil.ImageLoader;
import coil.request.Disposable;
import coil.request.ImageRequest;

public final class k {
    public final ImageLoader loader;

    public k(ImageLoader loader) {
        this.loader = loader;
    }

    public Disposable b(ImageRequest request) {
        return loader.enqueue(request);
    }
}

// coil.request.ImageRequest.Builder: c = data, c(view) = target, b() = crossfade(true), a() = build().
package m2;

import android.content.Context;
import android.widget.ImageView;

import coil.request.ImageRequest;

public final class h_2 {
    private final ImageRequest.Builder builder;
    /**
     * c reaches the Coil builder only when a() builds.
     */
    public Object c;

    public h_2(Context context) {
        this.builder = new ImageRequest.Builder(context);
    }

    public void c(ImageView view) {
        builder.target(view);
    }

    public void b() {
        builder.crossfade(true);
    }

    public ImageRequest a() {
        return builder.data(c).build();
    }
}

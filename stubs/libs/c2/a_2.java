// coil.Coil: a = imageLoader(context), the app's singleton loader (DJPlayApp's, as its ImageLoaderFactory).
package c2;

import android.content.Context;

import coil.Coil;

public final class a_2 {
    public static k a(Context context) {
        return new k(Coil.imageLoader(context));
    }
}

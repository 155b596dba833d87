// coil.request.DefaultRequestOptions: its fifteen values in constructor order (g_2 = bitmapConfig).
package m2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import coil.request.CachePolicy;
import coil.size.Precision;
import coil.transition.Transition;

import kotlinx.coroutines.CoroutineDispatcher;

public final class c_2 {
    public final CoroutineDispatcher a, b, c, d;
    public final Transition.Factory e;
    public final Precision f;
    public final Bitmap.Config g_2;
    public final boolean h, i;
    public final Drawable j, k, l;
    public final CachePolicy m, n, o;

    public c_2(CoroutineDispatcher a, CoroutineDispatcher b, CoroutineDispatcher c, CoroutineDispatcher d, Transition.Factory e,
            Precision f, Bitmap.Config g, boolean h, boolean i, Drawable j, Drawable k, Drawable l,
            CachePolicy m, CachePolicy n, CachePolicy o) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g_2 = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
    }
}

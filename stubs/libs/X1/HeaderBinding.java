// Two things under one name: coil.ImageLoader.Builder (Context; fetcherFactory = callFactory, emptyView = defaults, build())
// and the games comment-sheet binding (app.binding.HeaderBinding and common.HeaderBinding extend it); emptyView serves both.
package X1;

import android.content.Context;

import coil.ImageLoader;
import coil.request.DefaultRequestOptions;

import kotlin.Lazy;

import m2.c_2;

import okhttp3.Call;

public class HeaderBinding {
    private final Context context;
    public Lazy<? extends Call.Factory> fetcherFactory;
    public Object emptyView;
    public Object countView;
    public Object errorText;
    public Object dialogTitle;
    public Object gameTitle;
    public Object nameInput;
    public Object guessInput;
    public Object commentInput;

    public HeaderBinding() {
        this.context = null;
    }

    public HeaderBinding(Context context) {
        this.context = context;
        DefaultRequestOptions d = new DefaultRequestOptions();
        this.emptyView = new c_2(d.getInterceptorDispatcher(), d.getFetcherDispatcher(), d.getDecoderDispatcher(),
                d.getTransformationDispatcher(), d.getTransitionFactory(), d.getPrecision(), d.getBitmapConfig(),
                d.getAllowHardware(), d.getAllowRgb565(), d.getPlaceholder(), d.getError(), d.getFallback(),
                d.getMemoryCachePolicy(), d.getDiskCachePolicy(), d.getNetworkCachePolicy());
    }

    /**
     * Only the request defaults and the call factory are passed on; unlike
     * coil.ImageLoader.Builder, this stub offers no components, memory cache or disk cache
     * settings, so Coil's own defaults hold for those.
     */
    public ImageLoader build() {
        c_2 d = (c_2) emptyView;
        ImageLoader.Builder builder = new ImageLoader.Builder(context).interceptorDispatcher(d.a).fetcherDispatcher(d.b)
                .decoderDispatcher(d.c).transformationDispatcher(d.d).transitionFactory(d.e).precision(d.f)
                .bitmapConfig(d.g_2).allowHardware(d.h).allowRgb565(d.i).placeholder(d.j).error(d.k).fallback(d.l)
                .memoryCachePolicy(d.m).diskCachePolicy(d.n).networkCachePolicy(d.o);
        if (fetcherFactory != null) {
            builder.callFactory(fetcherFactory::getValue);
        }
        return builder.build();
    }
}

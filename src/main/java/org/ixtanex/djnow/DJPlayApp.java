/*
 * Supplies the app-wide Coil image loader and clears cached state held by SharedRegistry instances
 * at process start. newImageLoader builds the loader on ApiClient's OkHttp client, so images and
 * API calls share one client. onCreate compares a stored version number and, on a mismatch, evicts
 * every registry still reachable through its weak reference.
 */
package org.ixtanex.djnow;

import X1.HeaderBinding;

import android.app.Application;

import coil.ImageLoader;
import coil.ImageLoaderFactory;

import app.network.ApiClient;

import j.Cacheable;
import j.SharedRegistry;

import java.lang.ref.WeakReference;

import kotlin.LazyKt;

import m2.c_2;

import okhttp3.OkHttpClient;

import p2.a_2;

import u.ReferenceIterator;
import u.ReferenceSet;

public final class DJPlayApp extends Application implements ImageLoaderFactory {

    @Override
    public final ImageLoader newImageLoader() {
        HeaderBinding builder = new HeaderBinding(this);
        OkHttpClient store = ApiClient.INSTANCE.getStore();
        // lazyOf wraps the client that already exists, so no second OkHttpClient is built for
        // image requests.
        builder.fetcherFactory = LazyKt.lazyOf(store);
        a_2 transition = new a_2(100);
        // Copy the current defaults, replacing only the transition entry
        c_2 defaults = (c_2) builder.emptyView;
        builder.emptyView = new c_2(defaults.a, defaults.b, defaults.c, defaults.d, transition, defaults.f,
                defaults.g_2, defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, defaults.n,
                defaults.o);
        return builder.build();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int currentVersion = 1;
        // The version is written before the sweep, so later onCreate calls in the same process
        // skip it; references that were already cleared return null and are passed over.
        if (SharedRegistry.version != currentVersion) {
            SharedRegistry.version = currentVersion;
            synchronized (SharedRegistry.lock) {
                ReferenceSet refs = SharedRegistry.refs;
                ReferenceIterator iterator = new ReferenceIterator(refs);
                while (iterator.hasNext()) {
                    SharedRegistry registry = (SharedRegistry) ((WeakReference) iterator.next()).get();
                    if (registry != null) {
                        ((Cacheable) registry).evict(true, true);
                    }
                }
            }
        }
    }
}

/*
 * Hands out one shared AppPreferences, creating it on first use with double-checked locking on
 * this object.
 */
package app.common;

import android.content.Context;

import app.data.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

/** Merged companion; mode 12 is AppPreferences': the one shared instance. */
public final class Companion {
    public final int mode;

    public Companion(int mode) {
        this.mode = mode;
    }

    public final AppPreferences getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AppPreferences appPreferences = AppPreferences.instance;
        if (appPreferences == null) {
            synchronized (this) {
                // The field is read again under the lock so that two threads that both saw null
                // build only one instance; once it is set, later calls skip the lock.
                appPreferences = AppPreferences.instance;
                if (appPreferences == null) {
                    appPreferences = new AppPreferences(context);
                    AppPreferences.instance = appPreferences;
                }
            }
        }
        return appPreferences;
    }

    public final AppPreferences get(Context context) {
        return getInstance(context);
    }
}

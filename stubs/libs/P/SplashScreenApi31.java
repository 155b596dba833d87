// androidx.core.splashscreen.SplashScreen.Impl31 (installSplashScreen picks it itself on API 31+)
package P;

import A0.SplashScreenDelegate;

import android.app.Activity;

public final class SplashScreenApi31 extends SplashScreenDelegate {

    public SplashScreenApi31(Activity activity) {
        super(18, activity);
    }
}

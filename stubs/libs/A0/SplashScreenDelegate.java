// androidx.core.splashscreen.SplashScreen.Impl (R8-merged, mode 18): install() = SplashScreen.installSplashScreen
package A0;

import android.app.Activity;

import androidx.core.splashscreen.SplashScreen;

public class SplashScreenDelegate {

    public final int mode;
    public final Activity activity;

    public SplashScreenDelegate(int i, Activity activity) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * mode plays no part here. installSplashScreen chooses its own implementation by API level.
     */
    public final void install() {
        SplashScreen.installSplashScreen(activity);
    }
}

/*
 * Starts MainActivity against a local Backend and checks the window setup it applies: light mode
 * forced through the AppCompat delegate, a transparent status bar, and system bar insets turned
 * into padding on the content layout.
 */
package org.ixtanex.djnow;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app start: DJPlayApp's light mode, edge-to-edge and the bar insets as padding. */
@RunWith(RobolectricTestRunner.class)
public final class EdgeToEdgeTest {

    @Test
    public void startIsLightAndEdgeToEdgeWithTheBarsPadded() {
        Backend backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        // The Backend is stopped in finally, so a failed assertion does not leave it running.
        try {
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(AppCompatDelegate.MODE_NIGHT_NO, a.getDelegate().getLocalNightMode());
            assertEquals(Color.TRANSPARENT, a.getWindow().getStatusBarColor());
            View content = a.findViewById(R.id.contentLayout);
            // Dispatching insets of 40 at the top and 60 at the bottom must reappear as the
            // content layout's top and bottom padding.
            ViewCompat.dispatchApplyWindowInsets(content, new WindowInsetsCompat.Builder()
                    .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 40, 0, 60)).build());
            assertEquals(40, content.getPaddingTop());
            assertEquals(60, content.getPaddingBottom());
        } finally {
            backend.stop();
        }
    }
}

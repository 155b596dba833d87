/*
 * Starts a local Backend, points the app at it through the djnow.api system property, launches
 * MainActivity through ShellTest and waits until a dialog has been created. It then gathers the
 * visible text of the window, adding the player overlay's last loaded URL when the shown screen is
 * a PlayerActivity. It draws the window and any showing dialog into one bitmap, saves it as a PNG
 * and prints the text. The backend is stopped in a finally block, so a failed step does not leave
 * it running.
 */
package org.ixtanex.djnow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.player.PlayerActivity;

import backend.Backend;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not part of the test run): starts the backend stand-in, points the app at it,
 * launches MainActivity as Android would, lets the first tab load, prints the visible screen's text
 * and writes target/start.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class StartApp {
    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
        try {
            MainActivity a = ShellTest.start();
            // The wait ends once any dialog exists, so the code below still checks isShowing
            // before drawing it.
            ShellTest.settle(() -> ShadowDialog.getLatestDialog() != null);
            View screen = a.getWindow().getDecorView();
            StringBuilder out = new StringBuilder("---- screen ----\n").append(ShellTest.text(screen));
            if (ShellTest.shown(a) instanceof PlayerActivity live) {
                out.append("[web page] ").append(shadowOf(live.overlay.webView).getLastLoadedUrl()).append('\n');
            }
            // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps the alpha
            // channel for the PNG.
            Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(png);
            screen.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View d = dialog.getWindow().getDecorView();
                out.append("---- dialog ----\n").append(ShellTest.text(d));
                // Centres the dialog on the screen image. For example, a 1080-wide screen and a
                // 900-wide dialog give a left offset of (1080 - 900) / 2 = 90 pixels.
                canvas.translate((screen.getWidth() - d.getWidth()) / 2f, (screen.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            try (FileOutputStream file = new FileOutputStream("target/start.png")) {
                // PNG is lossless, so the quality argument of 100 does not change the output.
                png.compress(Bitmap.CompressFormat.PNG, 100, file);
            }
            System.out.print(out.append("---- written: target/start.png ----\n"));
        } finally {
            backend.stop();
        }
    }
}

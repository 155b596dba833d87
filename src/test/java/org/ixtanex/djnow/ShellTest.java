/*
 * Drives MainActivity as a whole under Robolectric against a local Backend: the start screen and
 * its notification request, tab switching, image loading through Coil, the live camera WebView and
 * the in-app update. Before each test the shared AppPreferences instance is cleared and
 * notifications are granted, so only the test that denies them sees a permission request. The
 * file's own settle idles the main looper in short sleeps until a condition holds, letting
 * background work deliver its results. start, shown, text and updateDialog build on it for the
 * checks.
 */
package org.ixtanex.djnow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.data.AppPreferences;
import app.games.ui.GameListFragment;
import app.network.ApiClient;
import app.player.PlayerActivity;
import app.ui.control.DetailFragment;

import backend.Backend;

import coil.Coil;
import coil.ImageLoader;
import coil.RealImageLoader;
import coil.request.ImageRequest;
import coil.size.Size;
import coil.target.Target;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shell: start, tabs, images, the live camera tab and the update, from MainActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public final class ShellTest {
    private Backend backend;

    @Before
    public void startBackend() {
        AppPreferences.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        backend = Backend.start();
        System.setProperty("djnow.api", backend.base());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs up to 200 rounds of idling plus a 25 ms sleep, about 5 seconds, then one last idle. It
     * returns without failing when the condition never holds, so callers assert afterwards.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until a fragment is in the container, which is the start tab.
        settle(() -> shown(a) != null);
        return a;
    }

    static Fragment shown(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    static String text(View v) {
        // Hidden views add nothing. Each non-empty TextView adds its text and a newline, and
        // groups recurse in child order, so the result lists the visible texts.
        if (!v.isShown()) return "";
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static WebResourceRequest mainFrame(String url) {
        // A dynamic proxy: getUrl returns the given URL and every other call answers TRUE, so
        // isForMainFrame reports a main-frame navigation.
        return (WebResourceRequest) Proxy.newProxyInstance(ShellTest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (p, m, args) -> m.getName().equals("getUrl") ? Uri.parse(url) : Boolean.TRUE);
    }

    private AlertDialog updateDialog() throws InterruptedException {
        // The update check runs in the background, so the dialog is awaited before it is read.
        settle(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void freshStartShowsLiveCameraAndAsksForNotificationsOnce() throws Exception {
        // Denying notifications makes the first start request them; the second start, with
        // preferences kept, makes no request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomNavigation).getVisibility());
        PlayerActivity live = (PlayerActivity) shown(a);
        // The live camera tab is the start tab and loads the Backend's camera page, which is
        // fetched here directly to check its content.
        String url = shadowOf(live.overlay.webView).getLastLoadedUrl();
        assertEquals(backend.base() + "/live/camera", url);
        try (var in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("Live camera"));
        }
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        MainActivity again = start();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainActivity a = start();
        BottomNavigationView nav = a.findViewById(R.id.bottomNavigation);
        // Tab ids and expected fragment classes are paired by index. There are two
        // ArticleListFragment classes in different packages, and assertSame demands the exact
        // class.
        int[] ids = {R.id.nav_news, R.id.nav_games, R.id.nav_live_tv, R.id.nav_more, R.id.nav_live_camera};
        Class<?>[] tabs = {app.list.ArticleListFragment.class, GameListFragment.class, app.news.ui.ArticleListFragment.class,
                DetailFragment.class, PlayerActivity.class};
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            Class<?> tab = tabs[i];
            settle(() -> tab.isInstance(shown(a)) && shown(a).isResumed());
            assertSame(tab, shown(a).getClass());
            assertTrue(shown(a).isResumed());
        }
    }

    @Test
    public void leavingAListTabWhileItLoadsKeepsTheAppRunning() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread land in this list instead of ending the run; the previous handler
        // is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            MainActivity a = start();
            BottomNavigationView nav = a.findViewById(R.id.bottomNavigation);
            for (int tab : new int[] {R.id.nav_news, R.id.nav_games, R.id.nav_live_tv}) {
                nav.setSelectedItemId(tab);
                // Running pending transactions at once replaces each list fragment with More while
                // its load may still be under way.
                a.getSupportFragmentManager().executePendingTransactions();
                nav.setSelectedItemId(R.id.nav_more);
                a.getSupportFragmentManager().executePendingTransactions();
            }
            // A condition that never holds makes settle run its full 5 seconds, giving late
            // results time to reach the removed fragments.
            settle(() -> false);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
    }

    @Test
    public void imagesLoadThroughTheAppLoaderOnItsClient() throws Exception {
        ImageLoader loader = Coil.imageLoader(RuntimeEnvironment.getApplication());
        // Coil's app-wide loader must use ApiClient's store as its call factory, the very same
        // object.
        assertSame(ApiClient.INSTANCE.getStore(), ((RealImageLoader) loader).getCallFactoryLazy().getValue());
        Drawable[] image = {null};
        // Size.ORIGINAL keeps the decoded size, so the width 160 is the image's own width as
        // served.
        loader.enqueue(new ImageRequest.Builder(RuntimeEnvironment.getApplication()).data(backend.base() + "/img/shell.png")
                .size(Size.ORIGINAL).target(new Target() {
                    @Override
                    public void onSuccess(Drawable result) {
                        image[0] = result;
                    }
                }).build());
        settle(() -> image[0] != null);
        assertEquals(160, image[0].getIntrinsicWidth());
    }

    @Test
    public void liveCameraSendsOutsideLinksOutAndPlaysVideoFullscreen() throws Exception {
        MainActivity a = start();
        PlayerActivity live = (PlayerActivity) shown(a);
        WebView web = live.overlay.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing the page hides the progress view.
        client.onPageFinished(web, backend.base() + "/live/camera");
        assertEquals(View.GONE, live.overlay.progress.getVisibility());
        // The first link returns false and stays in the WebView; the second returns true and goes
        // out as an ACTION_VIEW intent carrying the URL.
        assertFalse(client.shouldOverrideUrlLoading(web, mainFrame("https://www.youtube.com/watch?v=live")));
        assertTrue(client.shouldOverrideUrlLoading(web, mainFrame("https://example.org/camera")));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.org/camera", out.getDataString());

        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(a);
        boolean[] hidden = {false};
        // Showing a custom view puts the video in the overlay container, lets the sensor pick the
        // orientation and hides the bottom navigation. Back then calls the given callback and
        // restores the container, the navigation and the orientation.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertSame(video, live.overlay.container.getChildAt(0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.bottomNavigation).getVisibility());
        a.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(hidden[0]);
        assertEquals(View.GONE, live.overlay.container.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottomNavigation).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, a.getRequestedOrientation());
    }

    @Test
    public void newerReleaseIsOfferedAtStartAndInstallsVerifiedApk() throws Exception {
        MainActivity a = start();
        AlertDialog dialog = updateDialog();
        // Accepting downloads the APK and shows the installing toast. It then starts an
        // ACTION_VIEW of the APK type on a content URI from the app's file provider, with read
        // permission granted.
        assertTrue(text(dialog.getWindow().getDecorView()).contains("DJ Now 1.6.0 is available"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(a.getString(R.string.installing_update), ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://org.ixtanex.djnow.fileprovider/updates/djnow-1.6.0.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The file left in updates must hash to the sha256 the release endpoint reports, compared
        // as lowercase hex from HexFormat.
        JSONObject release;
        try (var in = new java.net.URL(backend.base() + "/api/app-version?app=djnow").openStream()) {
            release = new JSONObject(new String(in.readAllBytes()));
        }
        byte[] apk = Files.readAllBytes(new File(a.getCacheDir(), "updates/djnow-1.6.0.apk").toPath());
        assertEquals(release.getString("sha256"), HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(apk)));
    }

    @Test
    public void manualCheckSaysUpToDateAndRefusesAWrongChecksum() throws Exception {
        // With 1.5.0 published, nothing is offered at start, so the More tab's button gives the
        // up-to-date toast and no dialog.
        backend.setRelease("1.5.0", null);
        MainActivity a = start();
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.nav_more);
        settle(() -> shown(a) instanceof DetailFragment && ((DetailFragment) shown(a)).getBinding() != null);
        View button = ((DetailFragment) shown(a)).getBinding().getButton();
        button.performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.update_up_to_date), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // 1.6.0 is now published with this checksum. After accepting, the expected outcome is the
        // verify-failed toast, no started activity and no APK left in the cache.
        backend.setRelease("1.6.0", "00".repeat(32));
        button.performClick();
        updateDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        String refused = a.getString(R.string.update_verify_failed);
        settle(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(new File(a.getCacheDir(), "updates/djnow-1.6.0.apk").exists());
    }
}

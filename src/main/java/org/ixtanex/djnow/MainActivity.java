/*
 * Hosts the main screen: a splash screen, a bottom navigation bar over a fragment container, and a
 * one-time notification permission prompt. The constructor registers a result launcher with the
 * activity's result registry while the lifecycle is still before STARTED. onCreate installs the
 * splash screen, builds MainBinding from the inflated layout, wires the navigation listener and
 * picks the first tab on a fresh start. On API 33 and up it may then launch the permission request
 * through that same launcher, whose key must already be registered.
 */
package org.ixtanex.djnow;

import A0.NavItemSelectedListener;
import A0.SplashScreenDelegate;

import D0.ResultCallbacks;

import P.SplashScreenApi31;

import T3.l;

import X1.MainBinding;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.m_2;
import androidx.lifecycle.v_2;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import d.ResultRegistry;

import e0.ActivityContract;

import app.data.AppPreferences;

import f.LifecycleContainer;
import f.RegistryObserver;
import f.ResultLauncher;

import j.AppCompatActivity;

import java.util.HashMap;

import b4.SelectFirstTabCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate only once every required view has been found; its bottomNavigation and
     * contentLayout fields are read right after.
     */
    public MainBinding binding;

    public final ResultLauncher notificationPermissionLauncher;

    public static final int FIRST_TAB_INDEX = 0;

    public MainActivity() {
        // Registers the launcher used for the notification permission request
        ActivityContract contract = new ActivityContract(2);
        ResultCallbacks callback = new ResultCallbacks(20);
        ResultRegistry registry = this.resultRegistry;
        // Each call takes the next counter value, so successive launchers get different keys, such
        // as "activity_rq#0" and then "activity_rq#1", and never share a registry entry.
        String key = "activity_rq#" + requestCounter.getAndIncrement();
        v_2 lifecycle = this.lifecycleRegistry;
        // Registration is refused once the lifecycle has reached STARTED, which is why it runs
        // from the constructor.
        if (lifecycle.d.compareTo(m_2.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycle.d
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        // onCreate's launch step throws if this key has no entry in keyToRequestCode, so the key
        // must be registered here first.
        registry.registerKey(key);
        HashMap containers = registry.keyToLifecycleContainers;
        // An existing container for the key is reused; otherwise a new one wraps this activity's
        // lifecycle. Either way it is stored back under the key below.
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        RegistryObserver observer = new RegistryObserver(registry, key, callback, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        containers.put(key, container);
        notificationPermissionLauncher = new ResultLauncher(registry, key, contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // V1 is read once and gates both the splash choice (31 and up) and the notification prompt
        // (33 and up).
        final int V1 = Build.VERSION.SDK_INT;
        (V1 >= 31 ? new SplashScreenApi31(this) : new SplashScreenDelegate(18, this)).install();
        // The splash install and setTheme both run before super.onCreate and before inflation, so
        // the layout below is inflated with AppTheme.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId is updated before each lookup, so the exception at the end names the first
        // view that is absent.
        int missingId = R.id.bottomNavigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottomNavigation);
        if (bottomNavigation != null) {
            missingId = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
            if (contentLayout != null) {
                missingId = R.id.fragmentContainer;
                // fragmentContainer is only checked for presence; it is not kept in the binding.
                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.fragmentContainer) != null) {
                    LinearLayout root = (LinearLayout) view;
                    MainBinding mainBinding = new MainBinding(0);
                    mainBinding.bottomNavigation = bottomNavigation;
                    mainBinding.contentLayout = contentLayout;
                    binding = mainBinding;
                    setContentView(root);
                    b_2.E((LinearLayout) binding.contentLayout);

                    ((BottomNavigationView) binding.bottomNavigation)
                            .setOnItemSelectedListener(new NavItemSelectedListener(7, this));

                    // Only on a fresh start: when saved state exists, the tab is not re-selected
                    // and the coroutine is not launched again.
                    if (savedInstanceState == null) {
                        ((BottomNavigationView) binding.bottomNavigation).setSelectedItemId(R.id.nav_live_camera);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectFirstTabCoroutine(this, null));
                    }

                    b_2.R(this);

                    AppPreferences prefs = AppPreferences.Companion.getInstance(this);
                    if (V1 >= 33) {
                        SharedPreferences prefs2 = prefs.prefs;
                        // The prompt is shown at most once, and only when the check through l.j
                        // returns nonzero. The flag is written before launching, so it stays set
                        // even if the launch throws. Example: on a first run on API 33 the flag is
                        // false and the launch happens; on later runs the flag is true and the
                        // block is skipped.
                        if (!prefs2.getBoolean("notif_permission_asked", false)
                                && l.j(this, "android.permission.POST_NOTIFICATIONS") != 0) {
                            prefs2.edit().putBoolean("notif_permission_asked", true).apply();
                            ResultLauncher launcher = notificationPermissionLauncher;
                            ResultRegistry registry = launcher.registry;
                            HashMap requestCodes = registry.keyToRequestCode;
                            String key = launcher.key;
                            Integer requestCode = (Integer) requestCodes.get(key);
                            ActivityContract contract = launcher.contract;
                            if (requestCode == null) {
                                throw new IllegalStateException(
                                        "Attempting to launch an unregistered ActivityResultLauncher with contract "
                                                + contract
                                                + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().");
                            }
                            // The key is marked launched before onLaunch and removed again if
                            // onLaunch throws, so a failed launch leaves no stale entry before the
                            // exception is rethrown.
                            registry.launchedKeys.add(key);
                            try {
                                registry.onLaunch(requestCode, contract);
                                return;
                            } catch (Exception e) {
                                registry.launchedKeys.remove(key);
                                throw e;
                            }
                        }
                    }
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}

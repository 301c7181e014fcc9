/*
 * A Runnable that checks ConfigRegistry for whether VIDEO_TEMPERATURE_LIMIT is among the security
 * center items and stores the answer in the shared wasActive flag. When that flag goes from true
 * to false, it posts to the handler a SwitchStateRunnable in mode 0 that carries the three
 * reflected methods and the module.
 */
package app.statusbar;

import android.os.Handler;

import com.xtjm.fusionstatusbar.FusionModule;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TemperatureLimitChecker implements Runnable {
    public final Handler handler;
    public final Method startMethod;
    public final Method stopMethod;
    public final Method updateMethod;
    public final FusionModule module;
    public final AtomicBoolean wasActive;

    public TemperatureLimitChecker(AtomicBoolean atomicBoolean, Handler handler, Method method, Method method2, Method method3, FusionModule fusionModule) {
        this.wasActive = atomicBoolean;
        this.handler = handler;
        this.startMethod = method;
        this.stopMethod = method2;
        this.updateMethod = method3;
        this.module = fusionModule;
    }

    @Override
    public final void run() {
        MiscConfig config = ConfigRegistry.getConfig();
        FeatureToggle toggle = FeatureToggle.VIDEO_TEMPERATURE_LIMIT;
        boolean contains = config.securityCenterItems.contains(toggle);
        // getAndSet returns the previous state and stores the current one in a single atomic step,
        // so only one run sees each change.
        boolean wasLimited = this.wasActive.getAndSet(contains);
        // Only act when the limit was just switched off
        if (wasLimited && !contains) {
            // Posting makes the switch run on the handler's thread rather than the caller's.
            SwitchStateRunnable switchRunnable = new SwitchStateRunnable(this.startMethod, this.stopMethod, this.updateMethod, this.module, 0);
            this.handler.post(switchRunnable);
        }
    }
}

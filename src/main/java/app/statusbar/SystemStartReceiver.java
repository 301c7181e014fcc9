/*
 * Handles several unrelated broadcasts, selected by mode. Modes 0 and 2 accept published misc
 * config only inside the android process or the security center app, and only when the intent is
 * explicitly aimed at that package. Mode 1 refreshes screenshot hooks, mode 3 opens the native
 * sidebar, and modes 4 and 5 forward to IntentRelay. Any other mode tracks screen on and off.
 */
package app.statusbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public final class SystemStartReceiver extends BroadcastReceiver {
    public final int mode;

    public SystemStartReceiver(int i) {
        this.mode = i;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                // Both the receiving process and the intent's target package must be android, so a
                // broadcast addressed elsewhere is ignored.
                if (context != null && "android".equals(context.getPackageName()) && intent != null && "io.github.example.fusionstatusbar.action.PUBLISH_MISC_CONFIG".equals(intent.getAction()) && "android".equals(intent.getPackage())) {
                    Bundle extras = intent.getExtras();
                    // An invalid bundle is dropped and the current config stays in place.
                    if (MiscConfig.isValidBundle(extras)) {
                        MiscConfig fromBundle = MiscConfig.fromBundle(extras);
                        // Despite its name, this holds the previous screenshot flag, read before
                        // the config is replaced, so switching from on to off still triggers a
                        // refresh.
                        boolean writeMiscConfig = SystemStartConfig.config.screenshotClipboardEnabled;
                        SystemStartConfig.config = fromBundle;
                        try {
                            // A failed cache write is only logged; the new config stays active in
                            // memory.
                            if (!FusionConfigUtils.writeMiscConfig(SystemStartConfig.cacheFile, fromBundle)) {
                                SystemStartConfig.log("system start confirmation runtime cache save failed");
                            }
                        } catch (RuntimeException e) {
                            SystemStartConfig.log("system start confirmation runtime cache unavailable");
                        }
                        if (fromBundle.screenshotClipboardEnabled || writeMiscConfig) {
                            ScreenshotHooks.scheduleRefresh();
                        }
                        // Once a config arrives by broadcast, the pending retry task is cancelled.
                        SystemStartConfig.handler.removeCallbacks(SystemStartConfig.retryTask);
                        SystemStartConfig.log("system start confirmation config origin=broadcast enabled=" + SystemStartConfig.config.removeChainStartDialog);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Mode 1 refreshes only while the screenshot clipboard option is on.
                if (SystemStartConfig.config.screenshotClipboardEnabled) {
                    ScreenshotHooks.scheduleRefresh();
                    return;
                }
                return;
            case 2:
                // Mode 2 does nothing unless configEnabled is set, then applies the same checks as
                // mode 0 with the security center package.
                if (!ConfigRegistry.configEnabled || context == null) {
                    return;
                }
                if (!("com.miui.securitycenter".equals(context.getPackageName()) && intent != null && "io.github.example.fusionstatusbar.action.PUBLISH_MISC_CONFIG".equals(intent.getAction()) && "com.miui.securitycenter".equals(intent.getPackage()))) {
                    return;
                }
                Bundle extras2 = intent.getExtras();
                if (MiscConfig.isValidBundle(extras2)) {
                    ConfigRegistry.publishConfig(MiscConfig.fromBundle(extras2));
                    return;
                }
                return;
            case 3:
                // Unlike modes 0 and 2, this mode and the default mode assume a non-null intent.
                if ("io.github.example.fusionstatusbar.action.SHOW_SIDEBAR".equals(intent.getAction())) {
                    View view = (View) SidebarHelper.lastSidebarView.get();
                    // The remembered handle must still be attached and shown; otherwise the
                    // request is only logged.
                    if (view == null || !view.isAttachedToWindow() || !view.isShown()) {
                        Log.w("FusionStatusBar", "native sidebar handle unavailable");
                        return;
                    }
                    try {
                        // A stored dock_line_location of 0 or 1 picks the side directly, and the
                        // -1 default means none is stored.
                        int i = context.getSharedPreferences("sp_video_box", 0).getInt("dock_line_location", -1);
                        // Without a stored dock side, use the screen half the handle sits on
                        if (i != 0 && i != 1) {
                            int[] iArr = new int[2];
                            view.getLocationOnScreen(iArr);
                            // A handle centred at x 1000 on a 1080 px wide screen is at or past
                            // 540 and gives side 1, while one centred at 40 gives 0.
                            i = iArr[0] + (view.getWidth() / 2) >= view.getResources().getDisplayMetrics().widthPixels / 2 ? 1 : 0;
                        }
                        SidebarHelper.simulateEdgeSwipe(view, i);
                        return;
                    } catch (Throwable th) {
                        Log.w("FusionStatusBar", "native sidebar expansion failed", th);
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                IntentRelay.handleIntent(intent);
                return;
            case 5:
                IntentRelay.attachContext(context);
                return;
            default:
                // SCREEN_OFF bumps the epoch only while screenFlag is false, and SCREEN_ON only
                // while it is true; onScreenChanged runs on every matching broadcast either way.
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    if (!ScreenStateTracker.screenFlag) {
                        ScreenStateTracker.screenEpoch++;
                    }
                    ScreenStateTracker.onScreenChanged(false);
                } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                    if (ScreenStateTracker.screenFlag) {
                        ScreenStateTracker.screenEpoch++;
                    }
                    ScreenStateTracker.onScreenChanged(true);
                }
                return;
        }
    }
}

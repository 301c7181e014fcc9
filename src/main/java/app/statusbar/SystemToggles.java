/*
 * Toggles device features on request, mostly through reflection into platform services and
 * SystemUI, and launches intents, packages and activities or sends status bar commands.
 * toggleDesktopSetting picks a feature by kind number and flips its current state; for the
 * flashlight and hotspot, a SystemUI controller is tried before the framework service. The
 * reflection helpers walk class hierarchies so hidden or inherited members are found. The static
 * torch maps and the callback flag carry torch state between calls, because the camera path learns
 * that state only from a registered callback.
 */
package app.statusbar;

import android.app.NotificationManager;
import android.app.StatusBarManager;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URISyntaxException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SystemToggles {
    public static final AtomicBoolean reflectionBusy = new AtomicBoolean();
    /**
     * Set once the torch callback has been registered, so concurrent first toggles register at
     * most one listener.
     */
    public static final AtomicBoolean torchCallbackRegistered = new AtomicBoolean();
    /**
     * Last known on/off state per camera id; a toggle flips the torch directly only once an entry
     * exists here.
     */
    public static final ConcurrentHashMap<String, Boolean> torchStates = new ConcurrentHashMap<>();
    /**
     * Camera ids for which a toggle was requested before their torch state was known.
     */
    public static final ConcurrentHashMap<String, Boolean> torchPending = new ConcurrentHashMap<>();
    /**
     * Runs the torch callback and the tethering executor on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Any unknown kind is only logged. Reflection and camera errors reach the caller, except in
     * the flashlight stub chain and SystemUI lookups, which log and fall back.
     */
    public static void toggleDesktopSetting(int kind, Context app) throws CameraAccessException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case 1: {
                WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
                wifi.setWifiEnabled(!wifi.isWifiEnabled());
                break;
            }
            case 2: {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    // Calls the adapter's enable or disable by reflection, choosing the opposite
                    // of isEnabled; without an adapter nothing happens.
                    invokeMethod(adapter, adapter.isEnabled() ? "disable" : "enable", new Class[0], new Object[0]);
                }
                break;
            }
            case 3: {
                LocationManager manager = (LocationManager) app.getSystemService(LocationManager.class);
                // Location is set per user, so the current user id is first read from
                // ActivityManager's hidden static getCurrentUser.
                Class<?> activityManagerClass = Class.forName("android.app.ActivityManager");
                Method currentUser = activityManagerClass.getDeclaredMethod("getCurrentUser", new Class[0]);
                currentUser.setAccessible(true);
                Object currentUserIdObj = currentUser.invoke(null, new Object[0]);
                if (!(currentUserIdObj instanceof Integer)) {
                    throw new IllegalStateException("current user unavailable");
                }
                int currentUserId = (Integer) currentUserIdObj;
                // 100000 is the UID range reserved per user
                UserHandle user = UserHandle.getUserHandleForUid(currentUserId * 100000);
                // Reads the state for that user and writes back its opposite.
                boolean enabled = Boolean.TRUE.equals(invokeMethod(manager, "isLocationEnabledForUser", new Class[] { UserHandle.class }, user));
                invokeMethod(manager, "setLocationEnabledForUser", new Class[] { boolean.class, UserHandle.class }, !enabled, user);
                break;
            }
            case 4: {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
                if (adapter != null) {
                    invokeMethod(adapter, adapter.isEnabled() ? "disable" : "enable", new Class[0], new Object[0]);
                }
                break;
            }
            case 5: {
                AudioManager audio = (AudioManager) app.getSystemService(AudioManager.class);
                int mode = audio.getRingerMode();
                // Cycles the ringer mode 0 → 1 → 2 → 0: any mode below 2 steps up by one and mode
                // 2 wraps to 0.
                audio.setRingerMode(mode == 2 ? 0 : mode + 1);
                break;
            }
            case 6: {
                int current = Settings.System.getInt(app.getContentResolver(), "screen_brightness_mode", 0);
                // Any stored value other than 0 counts as on and is written back as 0.
                Settings.System.putInt(app.getContentResolver(), "screen_brightness_mode", current == 0 ? 1 : 0);
                break;
            }
            case 7: {
                int current = Settings.System.getInt(app.getContentResolver(), "accelerometer_rotation", 0);
                Settings.System.putInt(app.getContentResolver(), "accelerometer_rotation", current == 0 ? 1 : 0);
                break;
            }
            case 8: {
                // SystemUI's flashlight controller is preferred; only when the Dependency lookup
                // gives null is a vendor stub chain read by field reflection.
                Object flashlight = getSystemUiDependency(app, "com.android.systemui.statusbar.policy.FlashlightController");
                if (flashlight == null) {
                    try {
                        Class<?> stubClass = Class.forName("miui.stub.MiuiStub", false, app.getClassLoader());
                        Object stub = getFieldValue(null, stubClass, "INSTANCE");
                        Object provider = getFieldValue(stub, stubClass, "mSysUIProvider");
                        Object controller = getFieldValue(provider, provider.getClass(), "mFlashlightController");
                        flashlight = invokeMethod(controller, "get", new Class[0], new Object[0]);
                    } catch (Exception e) {
                        Log.d("FusionStatusBar", "MIUI flashlight controller unavailable", e);
                    }
                }
                if (flashlight != null) {
                    // Reads isEnabled and calls setFlashlight with its opposite, skipping the
                    // camera path.
                    boolean enabled = Boolean.TRUE.equals(invokeMethod(flashlight, "isEnabled", new Class[0], new Object[0]));
                    invokeMethod(flashlight, "setFlashlight", new Class[] { boolean.class }, !enabled);
                    break;
                }
                CameraManager manager = (CameraManager) app.getSystemService(CameraManager.class);
                String torchId = null;
                if (manager != null) {
                    // Picks a camera with a flash, preferring a back-facing one: the loop stops at
                    // the first back-facing flash camera and otherwise ends on the last
                    // flash-capable id; e.g. ids 0 (front, flash) and 1 (back, flash) yield 1.
                    for (String id : manager.getCameraIdList()) {
                        CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                        if (!Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            continue;
                        }
                        torchId = id;
                        if (Integer.valueOf(CameraCharacteristics.LENS_FACING_BACK).equals(characteristics.get(CameraCharacteristics.LENS_FACING))) {
                            break;
                        }
                    }
                }
                // Without a flash-capable camera the toggle does nothing.
                if (torchId == null) {
                    break;
                }
                Boolean cached = torchStates.get(torchId);
                // With a known state the torch is set to its opposite and the cache is updated at
                // once rather than waiting for the callback.
                if (cached != null) {
                    manager.setTorchMode(torchId, !cached);
                    torchStates.put(torchId, !cached);
                } else {
                    // the state is unknown until the torch callback reports it
                    torchPending.merge(torchId, Boolean.TRUE, new BinaryOperation(1));
                    // Only the caller that wins the compare-and-set registers the listener; if
                    // registration fails, the flag and the pending entry are reset so a later
                    // toggle can retry, and the error is rethrown.
                    if (torchCallbackRegistered.compareAndSet(false, true)) {
                        try {
                            manager.registerTorchCallback(new TorchStateListener(manager), mainHandler);
                        } catch (Exception e) {
                            torchCallbackRegistered.set(false);
                            torchPending.remove(torchId);
                            throw e;
                        }
                    }
                }
                break;
            }
            case 9: {
                TelephonyManager telephony = (TelephonyManager) app.getSystemService(TelephonyManager.class);
                // Reads the mobile data state and writes its opposite through
                // setDataEnabledForReason with reason 0.
                boolean enabled = Boolean.TRUE.equals(invokeMethod(telephony, "isDataEnabled", new Class[0], new Object[0]));
                invokeMethod(telephony, "setDataEnabledForReason", new Class[] { int.class, boolean.class }, 0, !enabled);
                break;
            }
            case 10: {
                Object controller = getSystemUiDependency(app, "com.android.systemui.statusbar.policy.HotspotController");
                // A reachable controller that reports no hotspot support ends the toggle without
                // touching tethering.
                if (controller != null && !Boolean.TRUE.equals(invokeMethod(controller, "isHotspotSupported", new Class[0], new Object[0]))) {
                    break;
                }
                if (controller != null) {
                    boolean enabled = Boolean.TRUE.equals(invokeMethod(controller, "isHotspotEnabled", new Class[0], new Object[0]));
                    invokeMethod(controller, "setHotspotEnabled", new Class[] { boolean.class }, !enabled);
                    break;
                }
                // Without a SystemUI controller the framework TetheringManager is used directly; a
                // null service is treated as an error.
                Object manager = app.getSystemService(Class.forName("android.net.TetheringManager"));
                if (manager == null) {
                    throw new IllegalStateException("tethering service unavailable");
                }
                WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
                // If the Wi-Fi access point is already on, tethering type 0 is stopped instead of
                // started.
                if (Boolean.TRUE.equals(invokeMethod(wifi, "isWifiApEnabled", new Class[0], new Object[0]))) {
                    invokeMethod(manager, "stopTethering", new Class[] { int.class }, 0);
                    break;
                }
                ClassLoader libraryLoader = manager.getClass().getClassLoader();
                // The hidden nested request, builder and callback classes are loaded from the
                // manager's own class loader.
                Class<?> requestClass = Class.forName("android.net.TetheringManager$TetheringRequest", false, libraryLoader);
                Class<?> builderClass = Class.forName("android.net.TetheringManager$TetheringRequest$Builder", false, libraryLoader);
                Class<?> callbackClass = Class.forName("android.net.TetheringManager$StartTetheringCallback", false, libraryLoader);
                Object builder = builderClass.getConstructor(int.class).newInstance(0);
                // The request is built for type 0 with the entitlement UI turned off.
                invokeMethod(builder, "setShouldShowEntitlementUi", new Class[] { boolean.class }, false);
                Object request = invokeMethod(builder, "build", new Class[0]);
                // The start callback interface is met by a dynamic proxy, and its callbacks run
                // through the main-thread executor.
                Object callback = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[] { callbackClass }, new TetheringCallbackHandler());
                invokeMethod(manager, "startTethering", new Class[] {
                        requestClass,
                        Executor.class,
                        callbackClass
                }, request, new ExecutorWrapper(0, mainHandler), callback);
                break;
            }
            case 11: {
                NotificationManager notifications = (NotificationManager) app.getSystemService(NotificationManager.class);
                int current = notifications.getCurrentInterruptionFilter();
                // Any filter other than ALL, such as priority-only or alarms, switches to ALL; ALL
                // switches to NONE.
                notifications.setInterruptionFilter(current == NotificationManager.INTERRUPTION_FILTER_ALL
                        ? NotificationManager.INTERRUPTION_FILTER_NONE
                        : NotificationManager.INTERRUPTION_FILTER_ALL);
                break;
            }
            case 12: {
                UiModeManager uiMode = (UiModeManager) app.getSystemService(UiModeManager.class);
                // The current night state comes from the resources configuration, and the opposite
                // mode is requested from UiModeManager.
                boolean dark = (app.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
                uiMode.setNightMode(dark ? UiModeManager.MODE_NIGHT_NO : UiModeManager.MODE_NIGHT_YES);
                break;
            }
            default: {
                Log.w("FusionStatusBar", "unsupported desktop toggle=" + kind);
                break;
            }
        }
    }

    /**
     * Calls the power service's hidden goToSleep with the current uptime as event time, the given
     * reason and flags 0.
     */
    public static void sleepDevice(int reason, Context app) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object power = app.getSystemService("power");
        invokeMethod(power, "goToSleep", new Class[] { long.class, int.class, int.class }, SystemClock.uptimeMillis(), reason, 0);
    }

    /**
     * A null or empty target is ignored; a malformed URI throws URISyntaxException.
     */
    public static void launchIntentUri(Context app, String target) throws URISyntaxException {
        if (target == null || target.isEmpty()) {
            return;
        }
        Intent intent = Intent.parseUri(target, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // A UserHandle in the "profile" extra selects the user; the extra is removed so the
        // started activity does not receive it.
        Parcelable user = intent.getParcelableExtra("profile");
        intent.removeExtra("profile");
        if (user instanceof UserHandle) {
            // If startActivityAsUser fails for any reason, the error is logged and the intent is
            // started in the current user instead.
            try {
                Context.class.getMethod("startActivityAsUser", Intent.class, UserHandle.class)
                        .invoke(app, intent, user);
                return;
            } catch (Throwable throwable) {
                Log.w("FusionStatusBar", "profile shortcut launch unavailable", throwable);
            }
        }
        app.startActivity(intent);
    }

    /**
     * A null instance returns null instead of throwing. Only declared methods of each class up the
     * superclass chain are searched, with exact parameter types, so a method declared only in an
     * interface is not found; with no match, NoSuchMethodException names class#method. Exceptions
     * thrown by the target arrive wrapped in InvocationTargetException.
     */
    public static Object invokeMethod(Object instance, String method, Class<?>[] parameterTypes, Object... arguments) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (instance == null) {
            return null;
        }
        Class<?> type = instance.getClass();
        while (type != null) {
            try {
                Method target = type.getDeclaredMethod(method, parameterTypes);
                target.setAccessible(true);
                return target.invoke(instance, arguments);
            } catch (NoSuchMethodException ignored) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchMethodException(instance.getClass().getName() + "#" + method);
    }

    /**
     * Searches declared fields from type upward, so the class searched can differ from the
     * instance's runtime type; pass null as instance to read a static field.
     */
    public static Object getFieldValue(Object instance, Class<?> type, String field) throws IllegalAccessException, NoSuchFieldException {
        Class<?> current = type;
        while (current != null) {
            try {
                Field target = current.getDeclaredField(field);
                target.setAccessible(true);
                return target.get(instance);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(type.getName() + "#" + field);
    }

    /**
     * Looks up SystemUI's controller of the named class, first through Dependency's static
     * get(Class) and, if that method is missing, through the sDependency instance's
     * getDependencyInner. Any failure, including these classes being absent from the context's
     * class loader, is logged and yields null.
     */
    public static Object getSystemUiDependency(Context app, String clazzName) {
        try {
            ClassLoader classLoader = app.getClassLoader();
            Class<?> dependencyClass = Class.forName("com.android.systemui.Dependency", false, classLoader);
            Class<?> clazz = Class.forName(clazzName, false, classLoader);
            try {
                Method get = dependencyClass.getDeclaredMethod("get", Class.class);
                get.setAccessible(true);
                return get.invoke(null, clazz);
            } catch (NoSuchMethodException ignored) {
                Object dependency = getFieldValue(null, dependencyClass, "sDependency");
                return invokeMethod(dependency, "getDependencyInner", new Class[] { Object.class }, clazz);
            }
        } catch (Throwable e) {
            Log.d("FusionStatusBar", "SystemUI dependency unavailable ".concat(clazzName), e);
            return null;
        }
    }

    /**
     * With no arguments the no-arg method is tried first and, if missing, its String overload is
     * called with an empty string. With arguments the method must take exactly one String, so only
     * a single String argument can match.
     */
    public static void sendStatusBarCommand(Context app, String command, Object ...args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Object statusBarService = app.getSystemService(StatusBarManager.class);
        Class<?>[] types = args.length == 0 ? new Class[0] : new Class[] { String.class };
        try {
            invokeMethod(statusBarService, command, types, args);
        } catch (NoSuchMethodException e) {
            if (args.length != 0) {
                throw e;
            }
            invokeMethod(statusBarService, command, new Class[] { String.class }, "");
        }
    }

    /**
     * target is "package" or "package|activity", split at the first bar only. With qs, a bare
     * package starts its launch intent, falling back to the settings action for the settings
     * package; without qs a bare package is ignored. Two non-empty parts, e.g. "pkg|pkg.Main",
     * start that explicit component; any other shape returns without launching.
     */
    public static void launchPackageOrActivity(Context app, String target, boolean qs) {
        String[] parts = target == null ? new String[0] : target.split("\\|", 2);
        Intent intent;
        if (qs && parts.length == 1 && !parts[0].isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(parts[0]);
            if (intent == null && "com.android.settings".equals(parts[0])) {
                intent = new Intent("android.settings.SETTINGS").setPackage(parts[0]);
            }
            if (intent == null) {
                return;
            }
        } else if (parts.length == 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
            intent = new Intent().setClassName(parts[0], parts[1]);
        } else {
            return;
        }
        if (qs && parts.length == 2) {
            // From qs, an explicit component is also marked as a main launcher entry.
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        // NEW_TASK lets the start work when app is not an activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        app.startActivity(intent);
    }

}

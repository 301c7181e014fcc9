/*
 * Watches and writes a per-user secure setting for screenshot clipboard writing, and hooks
 * ContentProvider attachment. init stores the context and handler once, posts the registration
 * task and, when the config enables it, queues a refresh. registerObservers registers a
 * user-switch receiver and a content observer on that setting, both delivered on the handler, and
 * posts retries there until both succeed. The remaining methods are reflective helpers over
 * platform methods that are not public API.
 */
package app.statusbar;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScreenshotHooks {
    /**
     * Set by the first hookProviderAttach call and never cleared, even if hooking then fails, so
     * hooking is tried at most once per process.
     */
    public static final AtomicBoolean hookAttached = new AtomicBoolean();
    public static final AtomicBoolean initialized = new AtomicBoolean();
    /** True once a clipboard refresh has been queued on the handler. */
    public static final AtomicBoolean refreshQueued = new AtomicBoolean();
    /**
     * One shared instance, so removeCallbacks in scheduleRefresh can find a pending copy.
     */
    public static final TaskRunnable refreshTask = new TaskRunnable(6);
    public static Context context;
    /**
     * Volatile because scheduleRefresh reads it outside the init lock; a non-null value also marks
     * init as done.
     */
    public static volatile Handler handler;
    public static boolean observerRegistered;
    public static boolean receiverRegistered;
    /**
     * Counts failed passes and is never reset, so the limit of 30 holds for the life of the
     * process.
     */
    public static int retryCount;
    public static int counter;

    public static void registerObservers() {
        try {
            // Each registration is skipped once it has succeeded, so a retry redoes only what
            // failed.
            if (!receiverRegistered) {
                context.registerReceiver(
                    new SystemStartReceiver(1),
                    new IntentFilter("android.intent.action.USER_SWITCHED"),
                    null,
                    handler,
                    2);
            }
            // Reached only when registerReceiver returned, since a throw jumps to the catch.
            receiverRegistered = true;

            if (!observerRegistered) {
                // Found by reflection because this per-user overload is not public API;
                // notifyForDescendants is false.
                Method registerContentObserver = ContentResolver.class
                    .getMethod(
                        "registerContentObserver",
                        Uri.class,
                        boolean.class,
                        ContentObserver.class,
                        int.class);
                registerContentObserver.invoke(
                    context.getContentResolver(),
                    Settings.Secure.getUriFor("mi_screen_shots_write_clipboard_enable"),
                    Boolean.FALSE,
                    new SettingsObserver2(handler, 2),
                    -1);
                observerRegistered = true;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Only the first failed pass logs, so the retries stay quiet.
            if (retryCount == 0) {
                SystemStartConfig.log("screenshot clipboard observers awaiting system services");
            }
        }

        // Retry once per second, at most 30 times, until both registrations succeed.
        if (!receiverRegistered || !observerRegistered) {
            retryCount += 1;
            if (retryCount <= 30) {
                handler.postDelayed(new TaskRunnable(7), 1000L);
            }
        }
    }

    public static boolean writeClipboardSetting(
        ContentResolver resolver,
        int userId,
        boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Example: enabling with a stored "0" writes "1" and reads it back, giving true; a stored
        // "1" gives true with no write. A null stored value never matches, so it is written.
        String value = enabled ? "1" : "0";
        Method getStringForUser = Settings.Secure.class
            .getMethod(
                "getStringForUser",
                ContentResolver.class,
                String.class,
                int.class);
        if (value.equals(getStringForUser.invoke(null, resolver, "mi_screen_shots_write_clipboard_enable", userId))) {
            return true;
        }

        Method putStringForUser = Settings.Secure.class
            .getMethod(
                "putStringForUser",
                ContentResolver.class,
                String.class,
                String.class,
                int.class);
        putStringForUser.invoke(null, resolver, "mi_screen_shots_write_clipboard_enable", value, userId);
        // The read-back confirms the write took effect; false means the stored value still
        // differs.
        return value.equals(getStringForUser.invoke(null, resolver, "mi_screen_shots_write_clipboard_enable", userId));
    }

    public static synchronized void init(Context context, Handler handler) {
        // The handler doubles as the once-only guard: later calls return without replacing the
        // context or handler.
        if (ScreenshotHooks.handler != null) {
            return;
        }
        ScreenshotHooks.context = context;
        ScreenshotHooks.handler = handler;
        ScreenshotHooks.handler.post(new TaskRunnable(7));
        if (SystemStartConfig.config.screenshotClipboardEnabled) {
            scheduleRefresh();
        }
    }

    public static int hookProviderAttach(FusionModule module) {
        try {
            // Only the first caller gets past compareAndSet and receives 1; every later call
            // returns 0.
            if (!hookAttached.compareAndSet(false, true)) {
                return 0;
            }

            Method attachInfo;
            // Tries the three-argument attachInfo first and falls back to the two-argument form;
            // if neither exists, the exception reaches the outer catch.
            try {
                attachInfo = ContentProvider.class
                    .getDeclaredMethod("attachInfo", Context.class, ProviderInfo.class, boolean.class);
            } catch (NoSuchMethodException ignored) {
                attachInfo = ContentProvider.class.getDeclaredMethod("attachInfo", Context.class, ProviderInfo.class);
            }
            attachInfo.setAccessible(true);
            // Deoptimizing is best effort: a failure is ignored and the hook is still installed.
            try {
                module.deoptimize(attachInfo);
            } catch (Throwable ignored) {
            }

            module.hook(attachInfo)
                .setId("fusion-statusbar:screenshot:provider-attach")
                .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                .intercept(new HookDispatcher2(module, 0));
            return 1;
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping; sneakyThrow never returns, so the
            // throw keyword only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public static void scheduleRefresh() {
        Handler currentHandler = handler;
        // Does nothing before init has supplied a handler.
        if (currentHandler == null) {
            return;
        }
        // Removing first keeps at most one refresh pending, so repeated calls coalesce into one
        // run.
        currentHandler.removeCallbacks(refreshTask);
        currentHandler.post(refreshTask);
        refreshQueued.set(true);
    }

    public static ArrayList findMutateSecureSettingMethods(Class targetClass) {
        ArrayList methods = new ArrayList();
        Class[] expectedTypes = new Class[] {
            String.class,
            String.class,
            String.class,
            boolean.class,
            int.class,
            int.class,
            boolean.class,
            int.class
        };

        for (Method method : targetClass.getDeclaredMethods()) {
            Class[] types = method.getParameterTypes();
            // Accepts a boolean-returning mutateSecureSetting with 8 parameters, or with 9 when
            // the ninth is boolean; e.g. a 9-parameter version ending in int is rejected.
            boolean matches = "mutateSecureSetting".equals(method.getName())
                && method.getReturnType() == boolean.class
                && types.length >= 8
                && types.length <= 9
                && (types.length == 8 || types[8] == boolean.class);
            // The first eight types must then match expectedTypes exactly. Only methods declared
            // on targetClass itself are scanned, and the list may be empty.
            for (int index = 0; matches && index < 8; index++) {
                matches = types[index] == expectedTypes[index];
            }
            if (matches) {
                methods.add(method);
            }
        }
        return methods;
    }

    public static LinkedHashSet getUserIds(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // LinkedHashSet keeps the current user first and drops duplicates, e.g. current user 0
        // with handles 0 and 10 gives [0, 10].
        LinkedHashSet users = new LinkedHashSet();
        try {
            Method getCurrentUser = ActivityManager.class.getMethod("getCurrentUser");
            users.add(((Integer)getCurrentUser.invoke(null)).intValue());
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // If the current user can't be read, 0 is added instead.
            users.add(0);
        }

        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager != null) {
            // Looked up outside the try, so a failure here propagates as a declared exception
            // rather than triggering the fallback.
            Method getIdentifier = UserHandle.class.getMethod("getIdentifier");
            try {
                Method getUserHandles = UserManager.class.getMethod("getUserHandles", boolean.class);
                Object handles = getUserHandles.invoke(userManager, Boolean.TRUE);
                if (handles instanceof Iterable) {
                    Iterator iterator = ((Iterable)handles).iterator();
                    while (iterator.hasNext()) {
                        Object handle = iterator.next();
                        if (handle instanceof UserHandle) {
                            users.add(((Integer)getIdentifier.invoke(handle)).intValue());
                        }
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // If getUserHandles is missing or fails, the calling user's profiles are added
                // instead; ids added before the failure stay in the set.
                for (UserHandle profile : userManager.getUserProfiles()) {
                    users.add(((Integer)getIdentifier.invoke(profile)).intValue());
                }
            }
        }
        return users;
    }

    // Rethrows checked reflection failures without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable, checked or not, is thrown
        // as it is.
        throw (T) thrown;
    }
}

/*
 * Reflectively adjusts a settings fragment's preference screen so battery detail rows appear or
 * disappear with configuration toggles. updatePreferences reads the screen and context from the
 * fragment. It then either attaches the fragment's own battery preferences or removes the ones it
 * attached earlier, and finally creates or removes three extra text rows through ensurePreference.
 * invokeMethod and findField do all member access by name across the class hierarchy. Three weak
 * maps keyed by arbitrary objects hold per-object state: keys added to a screen, a cache object
 * and a counter, and this class touches each only while holding that map's monitor.
 */
package app.statusbar;

import android.content.Context;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BatteryPrefUtils {
    // Field names looked up by reflection on the settings fragment.
    public static final String[] batteryKeys = {"d", "e", "f", "g", "h", "i"};
    public static final Set referenceKeys = Set.of("reference_battery_health", "reference_current_temp", "reference_toady_charge_time", "reference_cycle_count", "reference_production_date", "reference_first_use_date");
    /**
     * Maps each preference screen to the keys updatePreferences added to it, so turning the
     * feature off removes only those rows; keys are weak, so an entry disappears once its screen
     * is collected.
     */
    public static final WeakHashMap keysByObject = new WeakHashMap();
    /**
     * Per-object cache handed out by getCache, created on first request.
     */
    public static final WeakHashMap cacheByObject = new WeakHashMap();
    /**
     * Per-object counts kept by incrementCounter and getCounter; an absent key counts as zero.
     */
    public static final WeakHashMap countsByObject = new WeakHashMap();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new DaemonThreadFactory(5));

    /**
     * The fragment must declare or inherit a field named c holding the screen and a field for each
     * batteryKeys entry; if a later key field is missing, NoSuchFieldException aborts the loop
     * with earlier rows already added. Repeated calls do not add a row twice.
     */
    public static void updatePreferences(Object preferenceFragmentCompat) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Object preferenceScreen = findField(preferenceFragmentCompat, "c").get(preferenceFragmentCompat);
        Context context = (Context) invokeMethod(preferenceFragmentCompat, "getContext");

        // A null screen or context makes the whole call do nothing.
        if (preferenceScreen != null && context != null) {
            boolean shouldEnable = BatteryPrefUtils.isFeatureEnabled(FeatureToggle.BATTERY_DETAILS);
            if (shouldEnable) {
                String[] batteryKeys = BatteryPrefUtils.batteryKeys;
                // The bound is fixed at six, matching the length of batteryKeys.
                for (int i = 0; i < 6; i++) {
                    String key = batteryKeys[i];
                    // A null field value is skipped, so that row simply gets no handling on this
                    // pass.
                    Object preference = findField(preferenceFragmentCompat, key).get(preferenceFragmentCompat);
                    if (preference != null) {
                        String prefKey = (String) invokeMethod(preference, "getKey");
                        // The key is recorded only when this call adds the row, so rows the
                        // fragment put on the screen itself are never removed by the disable
                        // branch.
                        if (invokeMethod(preferenceScreen, "findPreference", prefKey) == null) {
                            BatteryPrefUtils.addPreferenceKey(preferenceScreen, prefKey);
                            invokeMethod(preferenceScreen, "addPreference", preference);
                        }
                        Object text = invokeMethod(preference, "getText");
                        // Missing or blank text gets the -- placeholder; non-blank text is left
                        // alone.
                        if (text == null || text.toString().isBlank()) {
                            invokeMethod(preference, "setText", "--");
                        }
                    }
                }
            } else {
                Set set;
                WeakHashMap weakHashMap = BatteryPrefUtils.keysByObject;
                synchronized (weakHashMap) {
                    // Removing the set rather than reading it means a second disable pass finds
                    // nothing to do until rows are added again.
                    set = (Set) weakHashMap.remove(preferenceScreen);
                }
                Set safeSet = set == null ? Collections.emptySet() : set;
                for (Object prefKey : safeSet) {
                    // Rows already gone from the screen are skipped.
                    Object preference = invokeMethod(preferenceScreen, "findPreference", (String) prefKey);
                    if (preference != null) {
                        invokeMethod(preferenceScreen, "removePreference", preference);
                    }
                }
            }

            // These three rows are built here rather than read from the fragment; orders 1000,
            // 1001 and 1002 keep them in that sequence. The first two follow the battery-details
            // toggle, the third has its own toggle.
            BatteryPrefUtils.ensurePreference(preferenceScreen, context, "fusion_battery_design_capacity", "\u7535\u6c60\u8bbe\u8ba1\u5bb9\u91cf\uff08\u53c2\u8003\uff09", shouldEnable, 1000);
            BatteryPrefUtils.ensurePreference(preferenceScreen, context, "fusion_battery_full_capacity", "\u5f53\u524d\u6ee1\u5145\u5bb9\u91cf\uff08\u53c2\u8003\uff09", shouldEnable, 1001);
            BatteryPrefUtils.ensurePreference(preferenceScreen, context, "fusion_screen_on_time", "\u4eae\u5c4f\u65f6\u95f4\uff08\u53c2\u8003\uff0c\u81ea\u4e0a\u6b21\u5145\u6ee1\uff09", BatteryPrefUtils.isFeatureEnabled(FeatureToggle.SCREEN_ON_TIME), 1002);
        }
    }

    /**
     * When visible and a row with the key already exists, it is left untouched, so title, text and
     * order are not refreshed. TextPreference is loaded through the screen's class loader without
     * initialising it, and a new row gets -- as text and is not clickable.
     */
    public static void ensurePreference(Object preferenceScreen, Context context, String key, String title, boolean visible, int order) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object existing = invokeMethod(preferenceScreen, "findPreference", key);
        if (!visible) {
            if (existing != null) {
                invokeMethod(preferenceScreen, "removePreference", existing);
            }
            return;
        }

        if (existing == null) {
            Class textPreferenceClass = Class.forName("miuix.preference.TextPreference", false, preferenceScreen.getClass().getClassLoader());
            Object newPreference = textPreferenceClass.getConstructor(new Class[]{Context.class}).newInstance(context);
            invokeMethod(newPreference, "setKey", key);
            invokeMethod(newPreference, "setTitle", title);
            invokeMethod(newPreference, "setText", "--");
            invokeMethod(newPreference, "setClickable", false);
            invokeMethod(newPreference, "setOrder", order);
            invokeMethod(preferenceScreen, "addPreference", newPreference);
        }
    }

    /**
     * Reads the current configuration on every call, so a config change takes effect on the next
     * update.
     */
    public static boolean isFeatureEnabled(FeatureToggle feature) {
        return ConfigRegistry.getConfig().securityCenterItems.contains(feature);
    }

    // Calls the first declared method, searching up the class hierarchy, whose parameters accept the arguments.
    public static Object invokeMethod(Object obj, String name, Object... args) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // A null target is reported as a missing method rather than a NullPointerException.
        if (obj == null) {
            throw new NoSuchMethodException(name);
        }
        for (Class cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    Class<?>[] params = m.getParameterTypes();
                    boolean match = true;
                    for (int i = 0; i < args.length; i++) {
                        if (args[i] == null) {
                            if (params[i].isPrimitive()) {
                                match = false;
                                break;
                            }
                        } else if (params[i].isPrimitive()) {
                            boolean ok = (params[i] == int.class && args[i] instanceof Integer)
                                    || (params[i] == long.class && args[i] instanceof Long)
                                    || (params[i] == boolean.class && args[i] instanceof Boolean);
                            if (!ok) {
                                match = false;
                                break;
                            }
                        } else if (!params[i].isInstance(args[i])) {
                            match = false;
                            break;
                        }
                    }
                    if (match) {
                        // setAccessible lets non-public methods be called; an exception thrown by
                        // the target arrives wrapped in InvocationTargetException.
                        m.setAccessible(true);
                        return m.invoke(obj, args);
                    }
                }
            }
        }
        throw new NoSuchMethodException(obj.getClass().getName() + "." + name);
    }

    /**
     * Returns the first field with that exact name found walking up from the object's class, so a
     * subclass field shadows a superclass one; a null obj throws NullPointerException.
     */
    public static Field findField(Object obj, String name) throws NoSuchFieldException {
        Class cls = obj.getClass();
        while (cls != null) {
            try {
                Field f = cls.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static String formatMah(Object value) {
        // Integer division by 1000: 4,500,000 gives 4500 mAh and 1,999 gives 1 mAh; values below
        // 1000, including negatives, and non-Number input give --.
        if (value instanceof Number && ((Number) value).longValue() >= 1000L) {
            return (((Number) value).longValue() / 1000L) + " mAh";
        }
        return "--";
    }

    /**
     * Calls an accessible no-argument static method declared directly on the named class. Every
     * reflective, linkage or runtime failure returns null, so null cannot be told apart from a
     * method that returned null.
     */
    public static Object callStaticMethod(ClassLoader classLoader, String className, String methodName) {
        try {
            Class cls = Class.forName(className, false, classLoader);
            Method m = cls.getDeclaredMethod(methodName);
            return m.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    /**
     * Logs through the Xposed module under the module's tag, wrapping message as security center
     * battery <message> unavailable and attaching the exception.
     */
    public static void logBatteryError(FusionModule xposedModule, String message, ReflectiveOperationException reflectiveOperationException) {
        ((XposedModule) xposedModule).log(5, "FusionStatusBar", "security center battery " + message + " unavailable", reflectiveOperationException);
    }

    /**
     * Returns the same ChangeFlags for an object until it is collected; creation through
     * TaggedFunction happens under the map's lock, so two threads cannot create two.
     */
    public static ChangeFlags getCache(Object obj) {
        WeakHashMap weakHashMap2 = BatteryPrefUtils.cacheByObject;
        synchronized (weakHashMap2) {
            return (ChangeFlags) weakHashMap2.computeIfAbsent(obj, new TaggedFunction(26));
        }
    }

    /**
     * Creates the key set for obj on first use and adds str; adding an existing key again changes
     * nothing.
     */
    public static void addPreferenceKey(Object obj, String str) {
        WeakHashMap weakHashMap = BatteryPrefUtils.keysByObject;
        synchronized (weakHashMap) {
            ((Set) weakHashMap.computeIfAbsent(obj, new TaggedFunction(25))).add(str);
        }
    }

    /**
     * Read and write share one lock, so concurrent calls never lose an increment; the first call
     * for an object returns 1.
     */
    public static long incrementCounter(Object obj) {
        WeakHashMap weakHashMap = BatteryPrefUtils.countsByObject;
        synchronized (weakHashMap) {
            long increment = 1 + ((Long) weakHashMap.getOrDefault(obj, 0L));
            weakHashMap.put(obj, Long.valueOf(increment));
            return increment;
        }
    }

    /**
     * Returns 0 for an object never counted or already collected.
     */
    public static long getCounter(Object obj) {
        WeakHashMap weakHashMap = BatteryPrefUtils.countsByObject;
        synchronized (weakHashMap) {
            return ((Long) weakHashMap.getOrDefault(obj, 0L));
        }
    }
}

package app.statusbar;

import android.app.BroadcastOptions;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.AtomicFile;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.textactions.ComposableContent;

import com.xtjm.fusionstatusbar.MainActivity;

import grid.ColorRef;
import hook.HookParams;
import io.github.libxposed.api.XposedInterface;
import io.github.yudigaga.fusionstatusbar.R;
import app.layout.LayoutPlanner;
import color.ComplexColor;
import app.statusbar.ScreenContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ControlUtils {
    /**
     * Holds the last layout plan string seen by hasCustomLayout together with its answer. The
     * whole NamedFlag is replaced rather than changed, and the field is volatile, so a reader on
     * another thread sees a matching name and flag or the older pair.
     */
    public static volatile NamedFlag layoutPlanCache;
    /**
     * The index into this array is what getAppLocaleIndex returns. Index 0 is empty and means no
     * explicit app language. Indices 1 and 2 are picked by script or region, and 3 to 7 are
     * matched against the locale's language code.
     */
    public static final String[] LANGUAGE_TAGS = {"", "zh-Hans", "zh-Hant", "en", "ja", "ko", "ru", "es"};
    public static final String[] LUNAR_MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    /**
     * Index 0 is empty so that `CHINESE_NUMERALS[n]` is the numeral for n from 1 to 10, which is
     * how lunarDayName indexes it. WEEKDAYS below starts at index 0 for Sunday.
     */
    public static final String[] CHINESE_NUMERALS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    public static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public static final String[] EARTHLY_BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    public static final t0.f_2 DEFAULT_CONTENT = new t0.f_2(-1531157443, false, new ScreenContent("", 9));
    /**
     * Fully qualified class names of header controllers, listed for several host package layouts.
     */
    public static final String[] HEADER_CONTROLLER_CLASSES = {"miui.systemui.controlcenter.panel.main.header.ControlCenterHeaderController", "miui.systemui.controlcenter.panel.main.ControlCenterHeaderController", "miui.systemui.controlcenter.phone.ControlCenterHeaderController", "com.android.systemui.controlcenter.phone.ControlCenterHeaderController", "com.android.systemui.controlcenter.shade.ControlCenterHeaderController"};
    /**
     * loadConfig holds CONFIG_LOCK while it reads the config file and the legacy preferences.
     * loadMiscConfig holds MISC_CONFIG_LOCK while it reads the misc file.
     */
    public static final Object CONFIG_LOCK = new Object();
    public static final Object MISC_CONFIG_LOCK = new Object();

    /** A module string, formatted with args when there are any. */
    public static String formatString(final Context context, final int resId, final Object... args) {
        // Delegates to getModuleString. That method returns "" when the context is null or the
        // module resource cannot be reached, so callers get an empty string rather than an
        // exception.
        return getModuleString(context, resId, args);
    }

    public static String getLocalizedString(final Context context, final int resId) {
        // No format arguments are passed, so getModuleString uses the plain getString overload and
        // a literal percent sign in the resource is left as it is.
        return getModuleString(context, resId);
    }

    /** Rounds half up to the nearest int, as pixel sizes are rounded. */
    public static int round(final float value) {
        // Halves round toward positive infinity, so 2.5f gives 3 and -2.5f gives -2.
        return Math.round(value);
    }

    public static SwitchControl addSwitch(final LinearLayout content, final String title, final String summary, final boolean checked, final Consumer consumer) {
        // Thin entry point to addSwitchRow. The returned hidden switch is the object that holds
        // the checked state.
        return addSwitchRow(content, title, summary, checked, consumer);
    }

    public static LinearLayout addSlider(final LinearLayout content, final String title, final String summary, final int min, final int max, final int value, final String suffix, final IntConsumer consumer) {
        // Thin entry point to addSliderRow. The row is returned, and its tag is the hidden seek
        // bar.
        return addSliderRow(content, title, summary, min, max, value, suffix, consumer);
    }

    /**
     * Drops one reference from each TileRef in the map and runs its release action only when that
     * drop takes the count from 1 to 0. A count already at 0 or below is left alone, so a release
     * action never runs a second time from here. collectTiles takes the matching references.
     */
    public static void releaseTiles(final LinkedHashMap linkedHashMap) {
        for (final Object value : linkedHashMap.values()) {
            final TileRef tileRef = (TileRef) value;
            // A null value throws here, outside the try. It escapes the loop, and the map is not
            // cleared.
            Objects.requireNonNull(tileRef);
            try {
                final int refCount = tileRef.refCount;
                if (refCount > 0) {
                    tileRef.refCount = refCount - 1;
                    // `refCount` holds the value before the decrement, so 1 means this call
                    // removed the last reference.
                    if (refCount == 1) {
                        tileRef.release.run();
                    }
                }
            } catch (final Throwable th) {
                // A failing release is logged and the loop goes on, so one broken tile does not
                // leave the others held.
                Log.w("FusionStatusBar", "Runtime cleanup failed: release application tile", th);
            }
        }
        linkedHashMap.clear();
    }

    /**
     * Reorders only the entries whose key, as given by `function`, starts with "control:". Other
     * entries keep their slots. The control entries are taken out, sorted with an
     * ArrayIndexComparator built from the order tokens, and written back into the same slots.
     * Example: in [tileA, volume, tileB, media], only slots 1 and 3 are rewritten; the first
     * control in sorted order goes to slot 1 and the second to slot 3.
     */
    public static void sortControlsByOrder(final List list, final String order, final Function function) {
        // A null or empty order string leaves the list exactly as it was.
        if (order == null || order.isEmpty()) {
            return;
        }
        // The order is lower-cased before splitting on commas, and the tokens are not trimmed.
        final String[] split = order.toLowerCase(Locale.ROOT).split(",");
        final ArrayList<Integer> positions = new ArrayList<Integer>();
        final ArrayList controls = new ArrayList();
        for (int i = 0; i < list.size(); ++i) {
            if (isControlKey((String) function.apply(list.get(i)))) {
                positions.add(i);
                controls.add(list.get(i));
            }
        }
        controls.sort(new ArrayIndexComparator(split, function));
        for (int j = 0; j < positions.size(); ++j) {
            list.set(positions.get(j), controls.get(j));
        }
    }

    /**
     * Case-insensitive prefix test. A null key is not a control key.
     */
    public static boolean isControlKey(final String s) {
        return s != null && s.toLowerCase(Locale.ROOT).startsWith("control:");
    }

    /**
     * Reads the target's `style` and `factors` fields by reflection and only handles style -2 with
     * a float[] or double[] of at least two entries. It returns null when there is nothing to
     * change: a missing shape, a non-finite or non-positive factor, a second factor already below
     * the limit, or factors already clamped. Otherwise it returns a float copy of the factors with
     * the first raised to at least 0.9 and the second set to the limit. Example: {0.8, 0.5} with
     * limit 0.35 becomes {0.9, 0.35}.
     */
    public static float[] scaleEaseFactors(final Object o, final float limit) throws IllegalAccessException, NoSuchFieldException {
        if (o == null) {
            return null;
        }
        if (findInstanceField(o.getClass(), "style").getInt(o) != -2) {
            return null;
        }
        final Object value = findInstanceField(o.getClass(), "factors").get(o);
        int length;
        float first;
        float second;
        if (value instanceof double[]) {
            final double[] doubles = (double[]) value;
            if (doubles.length < 2) {
                return null;
            }
            length = doubles.length;
            first = (float) doubles[0];
            second = (float) doubles[1];
        } else {
            if (!(value instanceof float[])) {
                return null;
            }
            final float[] floats = (float[]) value;
            if (floats.length < 2) {
                return null;
            }
            length = floats.length;
            first = floats[0];
            second = floats[1];
        }
        // The last clause recognises factors this method has already produced: a second factor
        // equal to the limit and a first factor of at least 0.9, such as {0.95, 0.35}, give null
        // so the config is not copied again.
        if (!Float.isFinite(first) || first <= 0.0f || !Float.isFinite(second) || second <= 0.0f || second < limit || (second == limit && first >= 0.9f)) {
            return null;
        }
        final float[] result = new float[length];
        if (value instanceof double[]) {
            final double[] doubles = (double[]) value;
            for (int i = 0; i < length; ++i) {
                result[i] = (float) doubles[i];
            }
        } else {
            // The source is the array as an Object, which arraycopy accepts because it is a
            // float[] of the same element type.
            System.arraycopy(value, 0, result, 0, length);
        }
        result[0] = Math.max(0.9f, first);
        // Values below the limit were rejected above, so `second` is at least `limit` here and the
        // result is always exactly `limit`.
        result[1] = Math.min(limit, second);
        return result;
    }

    // Temporarily swaps the target's animation config for a rescaled copy while the call runs.
    public static Object runWithScaledAnimation(final Object o, final float limit, final NativeCall call) {
        // With no target there is no config to swap, so the call runs as it is.
        if (o == null) {
            return call.call();
        }
        final Field instanceField;
        final Object original;
        final Object scaled;
        try {
            // The field, original value and scaled copy are read before the call so that the
            // original can be put back afterwards. Any reflective or runtime failure here makes
            // the call run with the host's own config.
            instanceField = findInstanceField(o.getClass(), "animConfig");
            original = instanceField.get(o);
            scaled = (original == null) ? null : applyEaseScale(original, limit);
            // applyEaseScale returns the same object when no scaling is needed, so the field is
            // only written when a new config object was built.
            if (scaled != original) {
                instanceField.set(o, scaled);
            }
        } catch (final ReflectiveOperationException | RuntimeException ex) {
            return call.call();
        }
        // Identity means nothing was swapped, so there is nothing to restore after the call.
        if (scaled == original) {
            return call.call();
        }
        final Object result;
        try {
            result = call.call();
        } catch (final Throwable t) {
            try {
                // The original is restored only if the field still holds this method's copy. A
                // config that the call itself installed is left in place.
                if (instanceField.get(o) == scaled) {
                    instanceField.set(o, original);
                }
            } catch (final Throwable restoreFailure) {
                Log.w("FusionStatusBar", "Runtime cleanup failed: restore native control-center animation config", restoreFailure);
            }
            throw t;
        }
        try {
            // Same restore rule as the failure path. A restore failure is only logged, so the
            // call's result is still returned.
            if (instanceField.get(o) == scaled) {
                instanceField.set(o, original);
            }
        } catch (final Throwable t) {
            Log.w("FusionStatusBar", "Runtime cleanup failed: restore native control-center animation config", t);
        }
        return result;
    }

    /**
     * Reads the config's `ease` field. When it is null, it uses the public static `sDefEase` field
     * of the config's own class instead. When scaleEaseFactors finds nothing to change, the same
     * object is returned, which runWithScaledAnimation checks by identity. Otherwise the config is
     * copied through its copy constructor and `setEase(-2, factors)` is called on the copy, so the
     * original instance is never modified.
     */
    public static Object applyEaseScale(final Object o, final float limit) throws IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final Class<?> configClass = o.getClass();
        final Object ease = findInstanceField(configClass, "ease").get(o);
        final float[] scaleEaseFactors = scaleEaseFactors(ease == null ? configClass.getField("sDefEase").get(null) : ease, limit);
        if (scaleEaseFactors == null) {
            return o;
        }
        final Object instance = configClass.getConstructor(configClass).newInstance(o);
        configClass.getMethod("setEase", int.class, float[].class).invoke(instance, -2, scaleEaseFactors);
        return instance;
    }

    /**
     * Walks from the given class up through its superclasses and returns the first non-static
     * field with this name, made accessible. The NoSuchFieldException thrown for a static match is
     * caught by the same catch, so a static field only makes the search continue in the
     * superclass. If no class declares a matching instance field, NoSuchFieldException is thrown.
     */
    public static Field findInstanceField(final Class clazz, final String name) throws NoSuchFieldException {
        Class<?> superclass;
        for (Class<?> current = clazz; current != null; current = superclass) {
            try {
                final Field declaredField = current.getDeclaredField(name);
                if (Modifier.isStatic(declaredField.getModifiers())) {
                    throw new NoSuchFieldException(name);
                }
                declaredField.setAccessible(true);
                return declaredField;
            } catch (final NoSuchFieldException ex) {
                superclass = current.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Compares the full runtime class name of each key with `s`, exactly and case-sensitively.
     * Null keys are skipped. The map's values are not looked at.
     */
    public static boolean containsClassName(final LinkedHashMap linkedHashMap, final String s) {
        for (final Object key : linkedHashMap.keySet()) {
            if (key != null && s.equals(key.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the pixels under the view into `bitmap` and reports the PixelCopy status to
     * `captureCallback`. The source rectangle is the view's bounds in window coordinates. On API
     * 34 and later the window-based PixelCopy request does the work, and the result is posted
     * through `handler`. Older releases reach the window's Surface through the hidden ViewRootImpl
     * by reflection, and a detached view fails with IllegalArgumentException.
     */
    public static void captureViewToBitmap(final View view, final Bitmap bitmap, final Handler handler, final CaptureCallback captureCallback) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final int[] location = new int[2];
        view.getLocationInWindow(location);
        final Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        if (Build.VERSION.SDK_INT >= 34) {
            final PixelCopy.Request request = PixelCopy.Request.Builder.ofWindow(view).setSourceRect(rect).setDestinationBitmap(bitmap).build();
            // `handler::post` is the executor, so the callback runs on the handler's thread on
            // both paths.
            PixelCopy.request(request, handler::post, result -> captureCallback.accept(result.getStatus()));
            return;
        }
        final Method declaredMethod = View.class.getDeclaredMethod("getViewRootImpl", (Class<?>[]) new Class[0]);
        declaredMethod.setAccessible(true);
        final Object viewRoot = declaredMethod.invoke(view, new Object[0]);
        if (viewRoot == null) {
            throw new IllegalArgumentException("Detached capture panel");
        }
        final Field surfaceField = viewRoot.getClass().getDeclaredField("mSurface");
        surfaceField.setAccessible(true);
        final Surface surface = (Surface) surfaceField.get(viewRoot);
        final Field attributesField = viewRoot.getClass().getDeclaredField("mWindowAttributes");
        attributesField.setAccessible(true);
        final Object attributes = attributesField.get(viewRoot);
        final Field insetsField = attributes.getClass().getDeclaredField("surfaceInsets");
        insetsField.setAccessible(true);
        final Rect insets = (Rect) insetsField.get(attributes);
        // The window surface is larger than the window by its surface insets, so window
        // coordinates are shifted into surface coordinates. Example: insets left 10 and top 20
        // turn a view at (5, 5) into a source rect starting at (15, 25).
        rect.offset(insets.left, insets.top);
        PixelCopy.request(surface, rect, bitmap, captureCallback::accept, handler);
    }

    /**
     * Calls the method that ReflectUtils.findMethod selects for the runtime class, the name in
     * `message`, and these arguments. A null target or no match gives NoSuchMethodException. If
     * the target method throws, a reflective exception it raised is rethrown unwrapped, so a
     * caller that catches NoSuchMethodException also catches one thrown from inside the target.
     * Any other cause is wrapped in IllegalStateException.
     */
    public static Object invokeMethod(final Object o, final String message, final Object... array) throws ReflectiveOperationException {
        if (o == null) {
            throw new NoSuchMethodException(message + " on null");
        }
        final Method method = ReflectUtils.findMethod(o.getClass(), message, array);
        if (method == null) {
            throw new NoSuchMethodException(o.getClass().getName() + "#" + message);
        }
        try {
            return method.invoke(o, array);
        } catch (final InvocationTargetException ex) {
            final Throwable cause = ex.getCause();
            if (cause instanceof ReflectiveOperationException) {
                throw (ReflectiveOperationException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /**
     * Builds a new bundle holding only the keys known to the defaults, plus the telemetry keys
     * added below. A value is copied only when its type matches the default's type: a Long default
     * accepts any Number, and strings are limited to 131072 characters. Unknown keys and mistyped
     * values are dropped, so fromBundle supplies its own values for them. Example: {"icon_scale":
     * "big"} loses icon_scale.
     */
    public static Bundle sanitizeBundle(final Bundle bundle) {
        final Bundle sanitized = new Bundle();
        final BaseBundle defaults = NotificationWrapper.defaults().toBundle();
        for (int i = 0; i < 5; ++i) {
            // These telemetry keys are added to the whitelist here: five enabled and position
            // slots, and three group-side slots. They are copied whether or not the defaults
            // bundle already has them.
            defaults.putBoolean("telemetry_enabled_" + i, false);
            defaults.putInt("telemetry_position_" + i, 0);
            if (i < 3) {
                defaults.putInt("telemetry_group_side_" + i, 0);
            }
        }
        for (final String s : defaults.keySet()) {
            final Object value = bundle.get(s);
            final Object defaultValue = defaults.get(s);
            if (defaultValue instanceof Integer && value instanceof Integer) {
                sanitized.putInt(s, (int) value);
            } else if (defaultValue instanceof Long && value instanceof Number) {
                sanitized.putLong(s, ((Number) value).longValue());
            } else if (defaultValue instanceof Boolean && value instanceof Boolean) {
                sanitized.putBoolean(s, (boolean) value);
            } else if (defaultValue instanceof String && value instanceof String && ((String) value).length() <= 131072) {
                sanitized.putString(s, (String) value);
            }
        }
        final Object batteryScale = bundle.get("battery_scale");
        // Older documents carried the scale as battery_scale. It seeds icon_scale only when no
        // valid icon_scale was copied above.
        if (!sanitized.containsKey("icon_scale") && batteryScale instanceof Integer) {
            sanitized.putInt("icon_scale", (int) batteryScale);
        }
        return sanitized;
    }

    public static NotificationWrapper loadConfig(final Context context) {
        // Without a context there is no storage to read, so the built-in defaults are returned.
        if (context == null) {
            return NotificationWrapper.defaults();
        }
        synchronized (CONFIG_LOCK) {
            // The legacy preferences are read on every call, because they are evaluated as the
            // fallback argument before the file is tried. They are only used when the JSON file is
            // missing, oversized or unreadable.
            return readConfigOrDefault(createConfigStore(context), loadLegacyConfig(context));
        }
    }

    public static TaskHost createConfigStore(final Context context) {
        // Device-protected storage can be read before the user first unlocks the device.
        // AtomicFile gives whole-file replacement on write.
        return new TaskHost(new AtomicFile(new File(context.createDeviceProtectedStorageContext().getFilesDir(), "fusion_config_v4.json")));
    }

    public static void notifyConfigChanged(final Context context, final ConfigState configState) {
        // Listeners are told only when the persist reported success. That is the ConfigState that
        // persistConfig builds with true.
        if (configState.enabled) {
            ConfigBroadcasts.publishConfig(context);
            try {
                context.getContentResolver().notifyChange(Uri.parse("content://io.github.example.fusionstatusbar.config/settings"), null);
            } catch (final RuntimeException ex) {
                Log.w("FusionStatusBar", "config committed; notification failed", ex);
            }
        }
    }

    /**
     * Writes `config` as the next revision of the stored document. It first reads the current
     * config, or `fallback`, to get the revision. It then refuses to overwrite a stored document
     * that is too large or has a schema newer than 6. It writes revision + 1 together with the
     * restore token. Example: a stored revision 41 makes the new file carry revision 42. Any
     * failure returns false with the config that was current before.
     */
    public static ConfigState persistConfig(final TaskHost store, final NotificationWrapper config, final NotificationWrapper fallback, String token) {
        final NotificationWrapper current = readConfigOrDefault(store, fallback);
        try {
            try {
                // A missing or unparsable file is allowed and is replaced. Any other read error
                // escapes to the outer catch and aborts the save.
                final byte[] read = store.read();
                if (read.length > 262144) {
                    throw new IOException("config_too_large");
                }
                // 6 here is a fixed ceiling on the stored schema. It is checked so that a document
                // written by a newer schema is not silently replaced.
                if (new JSONObject(new String(read, StandardCharsets.UTF_8)).optInt("config_schema_version", 0) > 6) {
                    throw new IOException("unsupported_config_schema");
                }
            } catch (final FileNotFoundException | JSONException ex) {
                // A missing or unparsable document is replaced below.
            }
            // Adding one to Long.MAX_VALUE would wrap to a negative revision, so the save fails
            // instead.
            if (current.revision == Long.MAX_VALUE) {
                throw new IOException("revision_overflow");
            }
            final NotificationWrapper next = config.withRevision(current.revision + 1L);
            final JSONObject jsonObject = new JSONObject(toJsonString(next));
            // A null token means keep whatever token the stored file already has. Callers that
            // start a new backup pass a fresh UUID instead.
            if (token == null) {
                token = readRestoreToken(store);
            }
            // An empty token, which readRestoreToken returns when the file has none, is left out
            // of the document rather than written as "".
            if (!token.isEmpty()) {
                jsonObject.put("configuration_restore_token", (Object) token);
            }
            final byte[] bytes = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            // The limit is checked again after serialising, because adding the token can push a
            // document that was under 256 KiB over it.
            if (bytes.length > 262144) {
                throw new IOException("config_too_large");
            }
            store.write(bytes);
            return new ConfigState(true, next);
        } catch (final IOException | JSONException | RuntimeException ex) {
            Log.w("FusionStatusBar", "config persistence failed", ex);
            return new ConfigState(false, current);
        }
    }

    public static String readRestoreToken(final TaskHost store) {
        try {
            // A missing, unreadable or invalid file, or one without the key, all give "". Callers
            // treat "" as having no backup.
            return new JSONObject(new String(store.read(), StandardCharsets.UTF_8)).optString("configuration_restore_token", "");
        } catch (final IOException | JSONException | RuntimeException ex) {
            return "";
        }
    }

    public static ComplexColor createRecoveryStore(final Context context) {
        // The recovery file sits beside the config in device-protected storage. 614400 bytes is
        // the same cap that readRecoveryBackups enforces.
        return new ComplexColor(new File(context.createDeviceProtectedStorageContext().getFilesDir(), "configuration_recovery_v1.json"), 614400);
    }

    /**
     * Saves the current config as a recovery backup under a new random token, then persists
     * `config` carrying that token. The token stored with each saved config therefore names the
     * backup of the config it replaced. The recovery file keeps at most two entries: the backup
     * named by the current token, if present, and the new one. If the recovery file is corrupt or
     * cannot be written, nothing is persisted and false is returned.
     */
    public static ConfigState writeRecoveryBackup(final TaskHost store, final ComplexColor recoveryStore, final NotificationWrapper config, final NotificationWrapper fallback) {
        final NotificationWrapper current = readConfigOrDefault(store, fallback);
        try {
            final String token = UUID.randomUUID().toString();
            final JSONObject backups = new JSONObject();
            final JSONObject recoveryBackups = readRecoveryBackups(recoveryStore);
            final String restoreToken = readRestoreToken(store);
            // Only the backup that the current document points to is carried over. Any older entry
            // drops out here, which keeps the file within the two-entry limit.
            if (!restoreToken.isEmpty() && recoveryBackups.has(restoreToken)) {
                backups.put(restoreToken, (Object) recoveryBackups.getJSONObject(restoreToken));
            }
            backups.put(token, (Object) new JSONObject(toJsonString(current)));
            recoveryStore.write(new JSONObject().put("version", 1).put("backups", (Object) backups).toString().getBytes(StandardCharsets.UTF_8));
            // The recovery file is written before the config. A failure in between leaves an
            // unused backup entry, never a saved config whose token has no backup.
            return persistConfig(store, config, fallback, token);
        } catch (final IOException | JSONException | RuntimeException ex) {
            return new ConfigState(false, current);
        }
    }

    /**
     * Looks up the backup named by the stored document's token and persists it, after it passes
     * parseBackup's full validation. It is saved under a fresh random token that matches no
     * recovery entry, so a second restore straight after finds nothing and returns false. No token
     * or no matching entry returns false without writing.
     */
    public static ConfigState restoreFromRecovery(final TaskHost store, final ComplexColor recoveryStore, final NotificationWrapper fallback) {
        final NotificationWrapper current = readConfigOrDefault(store, fallback);
        try {
            final JSONObject recoveryBackups = readRecoveryBackups(recoveryStore);
            final String restoreToken = readRestoreToken(store);
            if (!restoreToken.isEmpty() && recoveryBackups.has(restoreToken)) {
                return persistConfig(store, parseBackup(recoveryBackups.getJSONObject(restoreToken).toString().getBytes(StandardCharsets.UTF_8)), fallback, UUID.randomUUID().toString());
            }
            return new ConfigState(false, current);
        } catch (final IOException | JSONException | RuntimeException ex) {
            return new ConfigState(false, current);
        }
    }

    /**
     * Returns the `backups` object from the recovery file, or an empty object when the file does
     * not exist. The document must be strict UTF-8 and strict JSON, have exactly the two keys
     * version and backups with version 1, and hold at most two backups. Any other shape throws,
     * and the callers turn that into a failed save or restore rather than overwriting the file.
     */
    public static JSONObject readRecoveryBackups(final ComplexColor recoveryStore) throws IOException, JSONException {
        try {
            final byte[] read = recoveryStore.read();
            if (read.length > 614400) {
                throw new IOException("recovery_too_large");
            }
            final JSONObject document = parseJsonStrict(decodeUtf8Strict(read));
            if (document.length() != 2 || document.getInt("version") != 1) {
                throw new IOException("unsupported_recovery_format");
            }
            final JSONObject backups = document.getJSONObject("backups");
            if (backups.length() > 2) {
                throw new IOException("too_many_recovery_entries");
            }
            return backups;
        } catch (final FileNotFoundException ex) {
            return new JSONObject();
        }
    }

    /**
     * Merges the misc settings into the existing document, so keys it does not know are kept. A
     * document over 4096 bytes or with misc_schema_version above 1 is refused and false is
     * returned. A missing or unparsable document is replaced by a fresh one. Returns true once the
     * bytes have been handed to the storage.
     */
    public static boolean writeMiscConfig(final ByteStorage byteStorage, final MiscConfig miscConfig) {
        try {
            JSONObject document = new JSONObject();
            try {
                final byte[] read = byteStorage.read();
                if (read.length > 4096) {
                    throw new IOException("misc_config_too_large");
                }
                document = new JSONObject(new String(read, StandardCharsets.UTF_8));
                if (document.optInt("misc_schema_version", 0) > 1) {
                    throw new IOException("unsupported_misc_config_schema");
                }
            } catch (final FileNotFoundException | JSONException ex) {
                // Start from an empty document.
            }
            final BaseBundle bundle = miscConfig.toBundle();
            for (final String s : bundle.keySet()) {
                document.put(s, bundle.get(s));
            }
            byteStorage.write(document.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (final IOException | JSONException | RuntimeException ex) {
            Log.w("FusionStatusBar", "misc config persistence failed", ex);
            return false;
        }
    }

    /**
     * Reads the misc settings file under MISC_CONFIG_LOCK. A null context, a missing or oversized
     * file, or any parse error gives the defaults.
     */
    public static MiscConfig loadMiscConfig(final Context context) {
        if (context == null) {
            return MiscConfig.defaults();
        }
        synchronized (MISC_CONFIG_LOCK) {
            final AtomicFile file = new AtomicFile(new File(context.createDeviceProtectedStorageContext().getFilesDir(), "misc_config_v1.json"));
            try {
                final byte[] read;
                try (FileInputStream stream = file.openRead()) {
                    // Asking for one byte more than the limit is enough to tell that a file
                    // exceeds 4096 bytes, without reading the rest of it.
                    read = stream.readNBytes(4096 + 1);
                    if (read.length > 4096) {
                        throw new IOException("document_too_large");
                    }
                }
                return parseMiscConfig(read);
            } catch (final IOException | JSONException | RuntimeException ex) {
                return MiscConfig.defaults();
            }
        }
    }

    /**
     * Builds the misc settings from a JSON document. misc_schema_version defaults to 1 when
     * absent. Only keys present in the defaults are copied, and only boolean or int values are
     * copied. A key with any other value type is skipped, so fromBundle supplies its default.
     * Example: {"x": true, "known": "1"} keeps neither entry.
     */
    public static MiscConfig parseMiscConfig(final byte[] bytes) throws IOException, JSONException {
        if (bytes.length > 4096) {
            throw new IOException("misc_config_too_large");
        }
        final JSONObject document = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        final Bundle bundle = new Bundle();
        bundle.putInt("misc_schema_version", document.optInt("misc_schema_version", 1));
        for (final String key : MiscConfig.defaults().toBundle().keySet()) {
            if ("misc_schema_version".equals(key)) {
                continue;
            }
            final Object value = document.opt(key);
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            }
        }
        return MiscConfig.fromBundle(bundle);
    }

    public static MiscConfig readMiscConfig(final ByteStorage byteStorage) {
        try {
            // Any read or parse failure, including a missing file, gives the defaults.
            return parseMiscConfig(byteStorage.read());
        } catch (final IOException | JSONException | RuntimeException ex) {
            return MiscConfig.defaults();
        }
    }

    /**
     * Reads the pre-JSON settings from the `fusion_statusbar` preferences. Device-protected
     * storage is tried first. When that is empty and the user is unlocked, or UserManager is
     * unavailable, the credential-protected copy is tried. Every value goes through putTypedValue
     * and sanitizeBundle, so only known keys with the right types survive.
     */
    public static NotificationWrapper loadLegacyConfig(final Context context) {
        SharedPreferences preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("fusion_statusbar", 0);
        if (preferences.getAll().isEmpty()) {
            final UserManager userManager = context.getSystemService(UserManager.class);
            if (userManager == null || userManager.isUserUnlocked()) {
                try {
                    // A device-protected context cannot open credential-protected preferences, so
                    // a normal package context is created for the same package.
                    final Context credentialContext = context.isDeviceProtectedStorage() ? context.createPackageContext(context.getPackageName(), 0) : context;
                    preferences = credentialContext.getSharedPreferences("fusion_statusbar", 0);
                } catch (final PackageManager.NameNotFoundException ex) {
                    Log.w("FusionStatusBar", "legacy config context unavailable", ex);
                }
            }
        }
        final Bundle bundle = new Bundle();
        for (final Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            putTypedValue(bundle, entry.getKey(), entry.getValue());
        }
        return NotificationWrapper.fromBundle(sanitizeBundle(bundle));
    }

    /**
     * Copies only Boolean, Integer, Long and String values. Anything else, such as a Double, a
     * string set or a nested JSON value, is dropped without error.
     */
    public static void putTypedValue(final Bundle bundle, final String s, final Object o) {
        if (o instanceof Boolean) {
            bundle.putBoolean(s, (boolean) o);
        } else if (o instanceof Integer) {
            bundle.putInt(s, (int) o);
        } else if (o instanceof Long) {
            bundle.putLong(s, (long) o);
        } else if (o instanceof String) {
            bundle.putString(s, (String) o);
        }
    }

    /**
     * Returns `fallback` for any failure: a missing file, a file over 256 KiB, bad JSON, or a
     * newer schema.
     */
    public static NotificationWrapper readConfigOrDefault(final TaskHost store, final NotificationWrapper fallback) {
        try {
            final byte[] read = store.read();
            if (read.length > 262144) {
                throw new IOException("config_too_large");
            }
            return parseConfigJson(new String(read, StandardCharsets.UTF_8));
        } catch (final IOException | JSONException | RuntimeException ex) {
            return fallback;
        }
    }

    /**
     * The lenient path used for the stored config. It uses org.json's own parser, copies every key
     * through putTypedValue, and lets sanitizeBundle drop unknown or mistyped keys. Only a schema
     * version above 6 or an oversized string makes it throw. Decimal numbers parse as Double and
     * are therefore dropped.
     */
    public static NotificationWrapper parseConfigJson(final String s) throws JSONException {
        if (s.length() > 262144) {
            throw new JSONException("config_too_large");
        }
        final JSONObject jsonObject = new JSONObject(s);
        if (jsonObject.optInt("config_schema_version", 0) > 6) {
            throw new JSONException("unsupported_config_schema");
        }
        final Bundle bundle = new Bundle();
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String key = keys.next();
            putTypedValue(bundle, key, jsonObject.get(key));
        }
        return NotificationWrapper.fromBundle(sanitizeBundle(bundle));
    }

    /**
     * Reads the stream in 8 KiB chunks into memory. The 294912-byte cap is checked before each
     * chunk is appended, so no more than the cap is ever buffered. Example: with 294912 bytes
     * buffered, a further read of 1 byte throws backup_too_large.
     */
    public static NotificationWrapper readBackupStream(final InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IOException("missing_document");
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        while (true) {
            final int read = inputStream.read(buffer);
            if (read == -1) {
                break;
            }
            if (byteArrayOutputStream.size() + read > 294912) {
                throw new IOException("backup_too_large");
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
        return parseBackup(byteArrayOutputStream.toByteArray());
    }

    /**
     * Validates an imported or recovered backup. It must be 1 to 294912 bytes of strict UTF-8 and
     * strict JSON. It may be the wrapped form, exactly {format, version, config} with format
     * "fusion-statusbar-config" and version 1, or a bare config object. The config then goes
     * through parseConfig's checks. Parser and value errors are rethrown as IOException, so
     * callers handle one exception type.
     */
    public static NotificationWrapper parseBackup(final byte[] array) throws IOException {
        if (array == null || array.length == 0 || array.length > 294912) {
            throw new IOException("invalid_backup_size");
        }
        try {
            JSONObject jsonObject = parseJsonStrict(decodeUtf8Strict(array));
            if (jsonObject.has("format")) {
                // The version must be the Integer 1. The strict reader returns Integer for small
                // whole numbers, so "1" as a string or 1.0 fails here.
                if (jsonObject.length() != 3 || !"fusion-statusbar-config".equals(jsonObject.get("format")) || !Integer.valueOf(1).equals(jsonObject.get("version"))) {
                    throw new IOException("unsupported_backup_format");
                }
                jsonObject = jsonObject.getJSONObject("config");
            }
            return parseConfig(jsonObject, false);
        } catch (final JSONException | IllegalArgumentException ex) {
            throw new IOException("invalid_backup", ex);
        }
    }

    /**
     * Produces the wrapped form that parseBackup accepts, with the same 294912-byte limit, so
     * anything exported here can be imported again.
     */
    public static byte[] encodeBackup(final NotificationWrapper config) throws IOException {
        try {
            final byte[] bytes = new JSONObject().put("format", (Object) "fusion-statusbar-config").put("version", 1).put("config", (Object) new JSONObject(toJsonString(config))).toString().getBytes(StandardCharsets.UTF_8);
            if (bytes.length > 294912) {
                throw new IOException("backup_too_large");
            }
            return bytes;
        } catch (final JSONException cause) {
            throw new IOException("backup_encoding_failed", cause);
        }
    }

    /**
     * Copies every bundle entry into a JSON object as it is. Revision and schema keys travel with
     * the rest of the bundle.
     */
    public static String toJsonString(final NotificationWrapper config) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final BaseBundle bundle = config.toBundle();
        for (final String s : bundle.keySet()) {
            jsonObject.put(s, bundle.get(s));
        }
        return jsonObject.toString();
    }

    public static NotificationWrapper parseConfig(final JSONObject jsonObject, final boolean complete) throws IOException, JSONException {
        // `defaults` is the whitelist of allowed keys and their types. With `complete` set, the
        // whitelist becomes the keys BlurSettings writes instead of the full config's keys.
        final Bundle defaults = NotificationWrapper.defaults().toBundle();
        if (complete) {
            defaults.clear();
            BlurSettings.defaults().writeTo(defaults);
        }
        int schemaVersion;
        // Only a non-complete document can declare a schema version. It must be an Integer between
        // 0 and the current SCHEMA_VERSION. Without one, the document is treated as schema 0.
        if (!complete && jsonObject.has("config_schema_version")) {
            final Object value = jsonObject.get("config_schema_version");
            if (!(value instanceof Integer)) {
                throw new IOException("invalid_config_schema");
            }
            schemaVersion = (int) value;
            if (schemaVersion < 0 || schemaVersion > NotificationWrapper.SCHEMA_VERSION) {
                throw new IOException("unsupported_config_schema");
            }
        } else {
            schemaVersion = 0;
        }
        // A document is checked strictly when `complete` is set or its schema version is the
        // current one. Older schemas may omit keys and are only checked field by field.
        final boolean strict = complete || schemaVersion == NotificationWrapper.SCHEMA_VERSION;
        // Keys that a complete document may still omit.
        int expectedFields = defaults.size() - (jsonObject.has("control_center_surface") ^ true ? 1 : 0) - (jsonObject.has("control_center_border_enabled") ^ true ? 1 : 0) - (jsonObject.has("control_center_border_width") ^ true ? 1 : 0);
        // Each optional key that the document omits lowers the expected key count by one. Example:
        // with 40 default keys, a document missing control_center_surface and two surface keys
        // must have exactly 37 keys when checked strictly.
        final String[] surfaceKeys = {"system_surface_power_menu", "system_surface_volume_dialog", "system_surface_notifications", "system_surface_heads_up", "system_surface_extended_power_menu", "system_surface_compact_volume"};
        for (int i = 0; i < 6; ++i) {
            if (!jsonObject.has(surfaceKeys[i])) {
                --expectedFields;
            }
        }
        // So may the appearance keys, which older documents do not carry.
        for (final String key : new String[]{"control_center_rows", "control_center_tile_size", "control_center_blur_radius", "control_center_blur_alpha", "control_center_blur_tint", "control_center_corner_radius"}) {
            if (!jsonObject.has(key)) {
                --expectedFields;
            }
        }
        // These three keys are optional only for non-complete documents. A complete document must
        // carry them if they are in its whitelist.
        if (!complete) {
            final String[] optionalKeys = {"fusion_wifi_offset_y_percent", "fusion_mobile_offset_y_percent", "fusion_charging_icon"};
            for (int j = 0; j < 3; ++j) {
                if (!jsonObject.has(optionalKeys[j])) {
                    --expectedFields;
                }
            }
        }
        // This compares only the number of keys. An unknown key that takes the place of a missing
        // one still passes this test, but it is rejected below by the whitelist check.
        if (strict && jsonObject.length() != expectedFields) {
            throw new IOException("incomplete_configuration");
        }
        // Older documents may carry battery_scale and the telemetry slots, so they are added to
        // the whitelist for the loose check only.
        if (!strict) {
            defaults.putInt("battery_scale", 100);
            for (int l = 0; l < 5; ++l) {
                defaults.putBoolean("telemetry_enabled_" + l, false);
                defaults.putInt("telemetry_position_" + l, 0);
            }
        }
        final Bundle bundle = new Bundle();
        int fieldCount = 0;
        final Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            final String s = keys.next();
            // Any key outside the whitelist rejects the whole document rather than being dropped,
            // unlike the stored-config path.
            if (!defaults.containsKey(s)) {
                throw new IOException("unknown_configuration_field");
            }
            final Object defaultValue = defaults.get(s);
            final Object value = jsonObject.get(s);
            if (defaultValue instanceof Boolean && value instanceof Boolean) {
                bundle.putBoolean(s, (boolean) value);
            } else if (defaultValue instanceof Integer && value instanceof Integer) {
                bundle.putInt(s, (int) value);
            } else if (defaultValue instanceof Long && (value instanceof Integer || value instanceof Long)) {
                bundle.putLong(s, ((Number) value).longValue());
            } else {
                if (!(defaultValue instanceof String) || !(value instanceof String) || ((String) value).length() > 131072) {
                    throw new IOException("invalid_configuration_type");
                }
                bundle.putString(s, (String) value);
            }
            // The schema and revision keys do not count as content, so a document holding only
            // them is treated as empty.
            if (s.equals("config_schema_version") || s.equals("config_revision")) {
                continue;
            }
            ++fieldCount;
        }
        if (fieldCount == 0) {
            throw new IOException("empty_configuration");
        }
        // A non-empty layout plan must parse, so an imported plan that LayoutPlanner cannot read
        // is refused rather than stored.
        final String layoutPlan = bundle.getString("control_center_layout_plan", "");
        if (!layoutPlan.isEmpty() && LayoutPlanner.parse(layoutPlan) == null) {
            throw new IOException("invalid_layout_plan");
        }
        // Builds the config from the bundle and serialises it again. Any value that fromBundle
        // would store differently, for example after adjusting it, is refused instead of being
        // changed silently. Schema version, layout plan, battery_scale and the telemetry keys are
        // exempt from this comparison.
        final NotificationWrapper config = NotificationWrapper.fromBundle(bundle);
        final BaseBundle normalized = config.toBundle();
        for (final String key : bundle.keySet()) {
            if (!key.equals("config_schema_version") && !key.equals("control_center_layout_plan") && !key.equals("battery_scale") && !key.startsWith("telemetry_enabled_") && !key.startsWith("telemetry_position_") && !Objects.equals(bundle.get(key), normalized.get(key))) {
                throw new IOException("invalid_configuration_value");
            }
        }
        // battery_scale is checked separately. It is valid only if withBatteryScale keeps the same
        // value.
        if (bundle.containsKey("battery_scale")) {
            final int batteryScale = bundle.getInt("battery_scale");
            if (batteryScale != NotificationWrapper.defaults().withBatteryScale(batteryScale).batteryScale) {
                throw new IOException("invalid_configuration_value");
            }
        }
        return config;
    }

    /**
     * Parses with Android's JsonReader in non-lenient mode. The top level must be a single object,
     * and anything after it is rejected. Limits and value rules come from readJsonObject and
     * readJsonValue. Type mismatches, which surface as IllegalStateException, and org.json errors
     * are rethrown as IOException.
     */
    public static JSONObject parseJsonStrict(final String s) throws IOException {
        try {
            try (final JsonReader jsonReader = new JsonReader(new StringReader(s))) {
                jsonReader.setLenient(false);
                final JSONObject jsonObject = readJsonObject(jsonReader, 0);
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new IOException("trailing_json");
                }
                return jsonObject;
            }
        } catch (final JSONException | IllegalStateException ex) {
            throw new IOException("invalid_json", ex);
        }
    }

    public static String decodeUtf8Strict(final byte[] array) throws IOException {
        try {
            // REPORT makes malformed or unmappable bytes throw instead of being replaced with
            // U+FFFD, so a damaged file is refused rather than loaded with altered text.
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(array)).toString();
        } catch (final CharacterCodingException cause) {
            throw new IOException("invalid_utf8", cause);
        }
    }

    /**
     * Reads one object. Field names must be at most 128 characters and must not repeat, because
     * org.json would otherwise keep only the last value. An object may have at most 256 fields.
     * Depth counts from 0 for the top object and goes up by one per value, so
     * {"a":{"b":{"c":{"d":1}}}} puts 1 at depth 4 and passes, while one more level of nesting
     * throws json_too_deep.
     */
    public static JSONObject readJsonObject(final JsonReader jsonReader, final int depth) throws IOException, JSONException {
        if (depth > 4) {
            throw new IOException("json_too_deep");
        }
        final JSONObject jsonObject = new JSONObject();
        final HashSet<String> names = new HashSet<String>();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            if (nextName.length() > 128 || !names.add(nextName) || names.size() > 256) {
                throw new IOException("invalid_json_field");
            }
            jsonObject.put(nextName, readJsonValue(jsonReader, depth + 1));
        }
        jsonReader.endObject();
        return jsonObject;
    }

    /**
     * Accepts only objects, arrays of up to 256 items, booleans, strings and integers. The null
     * literal and any other token fall to the default branch and throw. Each array element is one
     * level deeper than the array itself.
     */
    public static Object readJsonValue(final JsonReader jsonReader, final int depth) throws IOException, JSONException {
        if (depth > 4) {
            throw new IOException("json_too_deep");
        }
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT: {
                return readJsonObject(jsonReader, depth);
            }
            case BEGIN_ARRAY: {
                final JSONArray jsonArray = new JSONArray();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    if (jsonArray.length() >= 256) {
                        throw new IOException("invalid_json_array");
                    }
                    jsonArray.put(readJsonValue(jsonReader, depth + 1));
                }
                jsonReader.endArray();
                return jsonArray;
            }
            case BOOLEAN: {
                return jsonReader.nextBoolean();
            }
            case STRING: {
                return jsonReader.nextString();
            }
            case NUMBER: {
                final String number = jsonReader.nextString();
                // Only plain decimal integers pass: "-0" and "42" are accepted, while "007",
                // "1.5", "1e3" and "+1" are refused.
                if (!number.matches("-?(0|[1-9][0-9]*)")) {
                    throw new IOException("invalid_integer");
                }
                try {
                    final long parsed = Long.parseLong(number);
                    // Integers are returned as Integer when they fit, otherwise as Long.
                    // parseConfig's type checks depend on this. A value beyond the Long range
                    // throws integer_out_of_range.
                    if (parsed >= -2147483648L && parsed <= 2147483647L) {
                        return (int) parsed;
                    }
                    return parsed;
                } catch (final NumberFormatException cause) {
                    throw new IOException("integer_out_of_range", cause);
                }
            }
            default: {
                throw new IOException("invalid_json_value");
            }
        }
    }

    /**
     * `s` is a JSON object with package and id. The shortcut is started for the current user only
     * when this process holds shortcut host permission. Any failure, including bad JSON or an
     * unknown shortcut, is logged and gives false.
     */
    public static boolean launchShortcut(final Context context, final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            final LauncherApps launcherApps = context.getSystemService(LauncherApps.class);
            if (launcherApps == null || !launcherApps.hasShortcutHostPermission()) {
                return false;
            }
            launcherApps.startShortcut(jsonObject.getString("package"), jsonObject.getString("id"), (Rect) null, (Bundle) null, android.os.Process.myUserHandle());
            return true;
        } catch (final Throwable t) {
            Log.w("FusionStatusBar", "desktop shortcut launch failed", t);
            return false;
        }
    }

    /**
     * True when the settings are enabled and the layout plan parses to a plan whose primary or
     * secondary grid has at least one tile. The answer is cached by the exact plan string, so an
     * unchanged plan is not parsed again. A disabled or empty plan returns false without touching
     * the cache.
     */
    public static boolean hasCustomLayout(final BlurSettings blurSettings) {
        boolean hasLayout = false;
        if (blurSettings != null && blurSettings.enabled && !blurSettings.layoutPlan.isEmpty()) {
            final NamedFlag cached = ControlUtils.layoutPlanCache;
            if (cached != null && cached.name.equals(blurSettings.layoutPlan)) {
                return cached.enabled;
            }
            final LayoutPlanner planner = LayoutPlanner.parse(blurSettings.layoutPlan);
            if (planner != null && (!((ColorRef) planner.primary).tiles.isEmpty() || !((ColorRef) planner.secondary).tiles.isEmpty())) {
                hasLayout = true;
            }
            ControlUtils.layoutPlanCache = new NamedFlag(blurSettings.layoutPlan, hasLayout);
        }
        return hasLayout;
    }

    /**
     * Parses the plan on each call and returns the first tile of type 2 in the grid chosen by
     * `activeKey(true)`. Returns null when the settings are disabled, there is no plan, or no such
     * tile exists.
     */
    public static TileSpec findDefaultPlacement(final BlurSettings blurSettings) {
        if (blurSettings != null && blurSettings.enabled && blurSettings.hasLayoutPlan()) {
            final LayoutPlanner planner = LayoutPlanner.parse(blurSettings.layoutPlan);
            if (planner != null) {
                for (final TileSpec tileSpec : (List<TileSpec>) planner.gridFor(planner.activeKey(true)).tiles) {
                    if (tileSpec.type == 2) {
                        return tileSpec;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the default placement only when its spec and pairSpec equal the given tile's keys
     * after trimming and lower-casing. The placement's own strings are compared as stored, so they
     * only match if they are already in that normalised form.
     */
    public static TileSpec findMatchingPlacement(final BlurSettings blurSettings, final TileSpec tileSpec) {
        if (blurSettings != null && blurSettings.enabled && tileSpec != null && blurSettings.hasLayoutPlan()) {
            final TileSpec placement = findDefaultPlacement(blurSettings);
            final String primaryKey = tileSpec.spec;
            final String secondaryKey = tileSpec.pairSpec;
            if (placement != null && placement.spec.equals(normalizeKey(primaryKey)) && placement.pairSpec.equals(normalizeKey(secondaryKey))) {
                return placement;
            }
        }
        return null;
    }

    /**
     * Media, brightness and volume take two columns; every other key takes one. The match ignores
     * case.
     */
    public static int getControlSpan(final String s) {
        return ("control:media".equalsIgnoreCase(s) || "control:brightness".equalsIgnoreCase(s) || "control:volume".equalsIgnoreCase(s)) ? 2 : 1;
    }

    /**
     * Media takes two rows, device center and device controls take four, and everything else takes
     * one.
     */
    public static int getControlRowSpan(final String s) {
        if ("control:media".equalsIgnoreCase(s)) {
            return 2;
        }
        if ("control:device-center".equalsIgnoreCase(s) || "control:device-controls".equalsIgnoreCase(s)) {
            return 4;
        }
        return 1;
    }

    /**
     * Each known control key maps to its own string resource. Any other key with the
     * "control:component:" prefix gets the generic label. Anything else, including null, gives "".
     */
    public static String getControlLabel(final MainActivity mainActivity, final String s) {
        int resId;
        if ("control:media".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_media;
        } else if ("control:brightness".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_brightness;
        } else if ("control:volume".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_volume;
        } else if ("control:device-center".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_device_center;
        } else if ("control:device-controls".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_device_controls;
        } else if ("control:5g".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_five_g;
        } else if ("control:qs-card".equalsIgnoreCase(s)) {
            resId = R.string.ui_control_component_qs_card;
        } else {
            if (s == null || !s.toLowerCase(Locale.ROOT).startsWith("control:component:")) {
                return "";
            }
            resId = R.string.ui_control_component_generic;
        }
        return getModuleString(mainActivity, resId);
    }

    /**
     * Depth-first, pre-order collection of at most two non-empty TextView texts, each cut to 160
     * characters. A view that is not VISIBLE is skipped together with its children. Recursion
     * stops below depth 8. Because the size check runs on entry, the list never grows past two.
     */
    public static void collectTexts(final int depth, final View view, final ArrayList list) {
        if (depth > 8 || view.getVisibility() != 0 || list.size() >= 2) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            final String text = ((TextView) view).getText().toString();
            list.add(text.substring(0, Math.min(160, text.length())));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                collectTexts(depth + 1, ((ViewGroup) view).getChildAt(i), list);
            }
        }
    }

    /**
     * Case-insensitive substring tests on a view class name. The first match in this order wins,
     * and "" means not a known control. It also yields "control:slider", which the span helpers
     * above treat as one cell.
     */
    public static String controlTypeFromViewName(final String s) {
        final String lowerCase = s.toLowerCase(Locale.ROOT);
        if (lowerCase.contains("mediaplayerpanel")) {
            return "control:media";
        }
        if (lowerCase.contains("togglesliderview")) {
            return "control:slider";
        }
        if (lowerCase.contains("devicecenterentryframelayout") || lowerCase.contains("devicecenterentryrecyclerview")) {
            return "control:device-center";
        }
        if (lowerCase.contains("devicecontrolsentry")) {
            return "control:device-controls";
        }
        if (lowerCase.contains("compactqscard")) {
            return "control:qs-card";
        }
        return "";
    }

    /**
     * Same idea for controller class names. Brightness and volume come from separate controllers
     * here, while the view-name variant only knows a generic slider.
     */
    public static String controlTypeFromClassName(final String s) {
        final String lowerCase = s.toLowerCase(Locale.ROOT);
        if (lowerCase.contains("mediaplayercontroller")) {
            return "control:media";
        }
        if (lowerCase.contains("brightnessslidercontroller")) {
            return "control:brightness";
        }
        if (lowerCase.contains("volumeslidercontroller")) {
            return "control:volume";
        }
        if (lowerCase.contains("devicecenterentrycontroller")) {
            return "control:device-center";
        }
        if (lowerCase.contains("devicecontrolsentrycontroller")) {
            return "control:device-controls";
        }
        if (lowerCase.contains("compactqscardcontroller")) {
            return "control:qs-card";
        }
        return "";
    }

    /**
     * Maps the integer codes that the host's getType() returns to control keys. Any unlisted code
     * gives "".
     */
    public static String controlTypeFromCode(final int n) {
        switch (n) {
            case 274442: {
                return "control:brightness";
            }
            case 338423: {
                return "control:device-center";
            }
            case 2668765: {
                return "control:device-controls";
            }
            case 63342: {
                return "control:media";
            }
            case 22273: {
                return "control:qs-card";
            }
            case 865269: {
                return "control:volume";
            }
            default: {
                return "";
            }
        }
    }

    /**
     * Prefers the host's numeric getType() result. It falls back to the class name when the method
     * is missing, returns a non-number, or returns an unknown code. Other reflective failures
     * propagate to the caller. Returns "" when neither source names a control.
     */
    public static String resolveControlType(final Object o) throws ReflectiveOperationException {
        try {
            final Object type = invokeMethod(o, "getType", new Object[0]);
            if (type instanceof Number) {
                final String controlTypeFromCode = controlTypeFromCode(((Number) type).intValue());
                if (isControlKey(controlTypeFromCode)) {
                    return controlTypeFromCode.toLowerCase(Locale.ROOT);
                }
            }
        } catch (final NoSuchMethodException ex) {
            // Fall back to the class name.
        }
        final String controlTypeFromClassName = controlTypeFromClassName(o.getClass().getName());
        return isControlKey(controlTypeFromClassName) ? controlTypeFromClassName.toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Depth-first search for the first visible ImageView that has a drawable, down to depth 8. A
     * hidden subtree is skipped as a whole.
     */
    public static ImageView findFirstImageView(final View view, final int depth) {
        if (depth > 8 || view.getVisibility() != 0) {
            return null;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                final ImageView firstImageView = findFirstImageView(((ViewGroup) view).getChildAt(i), depth + 1);
                if (firstImageView != null) {
                    return firstImageView;
                }
            }
        }
        return null;
    }

    /**
     * For QS tile item views, returns the icon image when one is sized like the tile content, else
     * the tile itself. The image must have a non-zero size, be at least half the tile's width, and
     * not be wider or taller than the tile. Example: on a 200 px wide tile, a 120 px image is used
     * and an 80 px one is not.
     */
    public static View resolveTileContentView(final View view) {
        if (view.getClass().getSimpleName().contains("QSTileItemView")) {
            final Object iconField = getFieldValue(view, "icon");
            ImageView imageView;
            if (iconField instanceof View) {
                imageView = findFirstImageView((View) iconField, 0);
            } else {
                imageView = null;
            }
            if (imageView == null) {
                imageView = findFirstImageView(view, 0);
            }
            if (imageView != null && imageView.getWidth() > 0 && imageView.getHeight() > 0 && imageView.getWidth() >= view.getWidth() * 0.5f && imageView.getWidth() <= view.getWidth() && imageView.getHeight() <= view.getHeight()) {
                return imageView;
            }
        }
        return view;
    }

    /**
     * Returns the first field with this name found walking up from the object's class, static or
     * not. Any failure on one class moves on to its superclass. A null object, a missing field and
     * a field holding null all give null.
     */
    public static Object getFieldValue(final Object o, final String name) {
        if (o == null) {
            return null;
        }
        for (Class<?> current = o.getClass(); current != null; current = current.getSuperclass()) {
            try {
                final Field declaredField = current.getDeclaredField(name);
                declaredField.setAccessible(true);
                return declaredField.get(o);
            } catch (final ReflectiveOperationException | RuntimeException ex) {
                // Try the superclass.
            }
        }
        return null;
    }

    /**
     * Looks the field up through ReflectUtils.findField. A missing field, an access failure or a
     * runtime failure all give null.
     */
    public static Object getFieldIfPresent(final Object o, final String s) {
        if (o == null) {
            return null;
        }
        try {
            final Field field = ReflectUtils.findField(o.getClass(), s);
            if (field == null) {
                return null;
            }
            return field.get(o);
        } catch (final IllegalAccessException | RuntimeException ex) {
            return null;
        }
    }

    /**
     * Checks that the host's control-center panel has the shape the QS list hook needs and
     * captures what it needs into a QsCardTracker. The controller's contentMap must be a
     * LinkedHashMap whose values are lists. The QS list controller must have the expected class,
     * binding methods and record factory. Every mismatch is reported as
     * HostShapeUnavailableException, so the caller can skip the hook instead of crashing the host.
     */
    public static QsCardTracker prepareQsListHook(final HookParams hookParams, final ClassLoader classLoader) throws HostShapeUnavailableException {
        final Object controller = hookParams.controller;
        final Object style = hookParams.style;
        final Object contentMap = getFieldIfPresent(controller, "contentMap");
        if (!(contentMap instanceof LinkedHashMap)) {
            // No copy exists yet, so the exception carries null for it.
            throw new HostShapeUnavailableException(null, null);
        }
        final LinkedHashMap panelContent = (LinkedHashMap) contentMap;
        final LinkedHashMap panelCopy;
        try {
            // Working on a copy keeps the host's own lists untouched while the hook decides what
            // to change.
            panelCopy = copyPanelContent(panelContent);
        } catch (final RuntimeException ex) {
            throw new HostShapeUnavailableException(null, ex);
        }
        try {
            final Object qsListController = getFieldIfPresent(controller, "qsListController");
            if (qsListController == null || !"miui.systemui.controlcenter.panel.main.qs.QSListController".equals(qsListController.getClass().getName())) {
                throw new IllegalStateException("Native QS list controller unavailable");
            }
            // Passing false avoids running the host class's static initialiser just to inspect it.
            final Class<?> listItemClass = Class.forName("miui.systemui.controlcenter.panel.main.recyclerview.MainPanelListItem", false, classLoader);
            if (!listItemClass.isInterface() || findCachedMethod(qsListController.getClass(), "createViewHolder") == null || findCachedMethod(qsListController.getClass(), "onBindViewHolder") == null) {
                throw new IllegalStateException("Native QS list binding methods unavailable");
            }
            final Object recordFactory = getFieldIfPresent(qsListController, "recordFactory");
            if (recordFactory == null || findCachedMethod(recordFactory.getClass(), "create") == null) {
                throw new IllegalStateException("Native QS record factory unavailable");
            }
            // Comparing String.valueOf works whether the style is an enum or a string, and a null
            // style gives "null", which matches neither mode.
            final boolean horizontal = "HORIZONTAL".equals(String.valueOf(style));
            final boolean compact = "COMPACT".equals(String.valueOf(style));
            // Outside horizontal mode the QS list must be in the current panel. In compact mode
            // the compact QS card controller may stand in for it.
            if (!panelCopy.containsKey(qsListController) && !horizontal && (!compact || !containsClassName(panelCopy, "miui.systemui.controlcenter.panel.main.qs.CompactQSCardController"))) {
                throw new IllegalStateException("Native QS list is not in the current panel");
            }
            final LinkedHashMap mergedContent = horizontal ? mergePanelContent(hookParams.panelOwner, panelCopy) : panelCopy;
            return new QsCardTracker(hookParams, panelContent, panelCopy, qsListController, recordFactory, listItemClass, compact, mergedContent);
        } catch (final Throwable t) {
            // An exception of this type is rethrown as it is. Any other failure is wrapped with
            // the copy that was made, so the caller can still use it.
            if (t instanceof HostShapeUnavailableException) {
                throw (HostShapeUnavailableException) t;
            }
            throw new HostShapeUnavailableException(panelCopy, t);
        }
    }

    /**
     * Builds the content map for horizontal mode. When the owner's distributor has a no-argument
     * get() that returns non-null, that result is used as the distributor. Each entry of its left
     * and right panel content that answers getListItems() with a List is added with a copy of that
     * list. Entries of `panelContent` are then added only for keys not already present, so the
     * distributor's lists take precedence.
     */
    public static LinkedHashMap mergePanelContent(final Object panelOwner, final LinkedHashMap panelContent) throws ReflectiveOperationException {
        final LinkedHashMap merged = new LinkedHashMap<>();
        Object distributor = getFieldIfPresent(panelOwner, "distributor");
        Object resolved;
        if (distributor != null) {
            try {
                resolved = invokeMethod(distributor, "get", new Object[0]);
            } catch (final NoSuchMethodException ex) {
                resolved = null;
            }
        } else {
            resolved = null;
        }
        if (resolved != null) {
            distributor = resolved;
        }
        for (final String s : new String[]{"leftPanelContent", "rightPanelContent"}) {
            final Object content = getFieldIfPresent(distributor, s);
            if (content instanceof Iterable) {
                for (final Object next : (Iterable<?>) content) {
                    Object listItems;
                    if (next != null) {
                        try {
                            listItems = invokeMethod(next, "getListItems", new Object[0]);
                        } catch (final NoSuchMethodException ex) {
                            listItems = null;
                        }
                    } else {
                        listItems = null;
                    }
                    if (listItems instanceof List) {
                        merged.put(next, new ArrayList<>((List<?>) listItems));
                    }
                }
            }
        }
        for (final Object item : panelContent.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            merged.putIfAbsent(entry.getKey(), (List) entry.getValue());
        }
        return merged;
    }

    /**
     * Copies each value list into a new ArrayList, so changes to the copy's lists do not reach the
     * host's lists. The list elements themselves are shared. A value that is not a List throws
     * IllegalStateException.
     */
    public static LinkedHashMap copyPanelContent(final LinkedHashMap panelContent) {
        final LinkedHashMap copy = new LinkedHashMap<>();
        for (final Object item : panelContent.entrySet()) {
            final Map.Entry entry = (Map.Entry) item;
            final Object value = entry.getValue();
            if (!(value instanceof List)) {
                throw new IllegalStateException("Unexpected panel content");
            }
            copy.put(entry.getKey(), new ArrayList<>((List<?>) value));
        }
        return copy;
    }

    /**
     * Acquires a TileRef for each spec of each non-expanded entry that is not yet in `tiles` and
     * passes the filter. A cached ref gets its count raised; otherwise the factory creates one.
     * Each acquired ref is recorded in `acquiredTiles` so releaseTiles can give it back later, and
     * its tile is stored under the spec in `tiles`. Because `tiles` is checked first, a spec
     * repeated in the list is acquired only once.
     */
    public static void collectTiles(final List list, final LinkedHashMap tiles, final Map cachedTiles, final LinkedHashMap acquiredTiles, final PatternFilter patternFilter, final TileSupplier tileSupplier, final TileFactoryFunction tileFactoryFunction) {
        List customTiles = null;
        for (final TileSpec tileSpec : (List<TileSpec>) list) {
            if (tileSpec.expanded) {
                continue;
            }
            for (final String s : (List<String>) tileSpec.specs()) {
                if (!tiles.containsKey(s) && patternFilter.test(s)) {
                    TileRef tileRef = (TileRef) cachedTiles.get(s);
                    if (tileRef != null) {
                        final int refCount = tileRef.refCount;
                        // A cached ref with a count of 0 or below has already run its release
                        // action and cannot be reused.
                        if (refCount <= 0) {
                            throw new IllegalStateException("Released tile");
                        }
                        tileRef.refCount = refCount + 1;
                    } else {
                        String spec = s;
                        if (s.startsWith("custom(")) {
                            // The supplier is called at most once per call, and only if a custom
                            // spec actually needs it.
                            if (customTiles == null) {
                                customTiles = (List) tileSupplier.get();
                            }
                            final IconInfo tileByKey = findTileByKey(s, customTiles);
                            if (tileByKey != null) {
                                // When a matching entry is found, the factory receives that
                                // entry's label instead of the raw spec.
                                spec = tileByKey.label;
                            }
                        }
                        tileRef = (TileRef) tileFactoryFunction.apply(spec);
                    }
                    // A factory that returns null leaves the spec out of both maps.
                    if (tileRef != null) {
                        acquiredTiles.put(s, tileRef);
                        tiles.put(s, tileRef.tile);
                    }
                }
            }
        }
    }

    /**
     * First looks for an entry whose searchKey equals the key, ignoring case. Failing that, for a
     * custom(...) key it parses the component inside the parentheses and compares it with each
     * entry's label, stripped of its "custom(" prefix and final character. Both components are
     * flattened to full form, so "custom(pkg.app/.TileService)" matches a label written as
     * "custom(pkg.app/pkg.app.TileService)".
     */
    public static IconInfo findTileByKey(final String key, final List<IconInfo> list) {
        if (key == null) {
            return null;
        }
        for (final IconInfo iconInfo : list) {
            if (iconInfo.searchKey.equalsIgnoreCase(key)) {
                return iconInfo;
            }
        }
        if (key.startsWith("custom(") && key.endsWith(")")) {
            final ComponentName component = ComponentName.unflattenFromString(key.substring(7, key.length() - 1));
            if (component == null) {
                return null;
            }
            for (final IconInfo iconInfo : list) {
                final String label = iconInfo.label;
                final ComponentName candidate = ComponentName.unflattenFromString(label.substring(7, label.length() - 1));
                if (candidate != null && candidate.flattenToString().equalsIgnoreCase(component.flattenToString())) {
                    return iconInfo;
                }
            }
        }
        return null;
    }

    // Places a tile at its requested cell and accepts the result only if no locked tile moves.
    public static ColorRef tryPlaceTile(final ColorRef current, final TileSpec tileSpec) {
        final int column = tileSpec.column;
        final String id = tileSpec.key;
        final int rowSpan = tileSpec.rowSpan;
        final int columnSpan = tileSpec.span;
        final int row = tileSpec.row;
        // Rejects positions outside the grid: a negative cell, a span below 1, columns past the
        // grid width, more than 6 rows of span, or a bottom edge past row 128.
        if (column < 0 || row < 0 || columnSpan < 1 || rowSpan < 1 || column + columnSpan > current.columns || rowSpan > 6 || row + rowSpan > 128) {
            return null;
        }
        final List<TileSpec> tiles = current.tiles;
        final ArrayList<TileSpec> list = new ArrayList<TileSpec>();
        boolean found = false;
        for (final TileSpec other : tiles) {
            final boolean locked = other.locked;
            // The moved tile must already be in the grid and must not itself be locked.
            if (other.key.equals(id)) {
                if (locked) {
                    return null;
                }
                found = true;
            } else if (locked) {
                // Standard rectangle overlap test. Example: the target at column 2, span 2, row 0
                // covers columns 2 and 3; a locked tile at column 3, row 0 overlaps because 3 < 4,
                // 4 > 2, 0 < 1 and 1 > 0, so the move is refused.
                if (other.column < column + columnSpan && other.column + other.span > column && other.row < row + rowSpan && other.row + other.rowSpan > row) {
                    return null;
                }
                list.add(other);
            }
        }
        if (!found) {
            return null;
        }
        // The candidate list is ordered locked tiles first, then the moved tile at its new cell,
        // then the remaining tiles. The checks after normalising refuse any outcome in which the
        // moved tile or a locked tile ended up somewhere else.
        list.add(tileSpec);
        for (final TileSpec other : tiles) {
            if (!other.locked && !other.key.equals(id)) {
                list.add(other);
            }
        }
        final ColorRef candidate = new ColorRef(current.columns, list);
        final ColorRef placed = (ColorRef) LayoutPlanner.of(candidate, candidate).normalize(null, false).grid;
        final List<TileSpec> placedTiles = placed.tiles;
        // A change in tile count or any remaining conflict means normalising could not fit every
        // tile, so the move is refused.
        if (placedTiles.size() != tiles.size() || !placed.conflicts().isEmpty()) {
            return null;
        }
        for (final TileSpec placedTile : placedTiles) {
            final int placedRow = placedTile.row;
            final int placedColumn = placedTile.column;
            if (placedTile.key.equals(id) && (placedColumn != column || placedRow != row || placedTile.span != columnSpan || placedTile.rowSpan != rowSpan)) {
                return null;
            }
            if (!placedTile.locked) {
                continue;
            }
            for (final TileSpec original : tiles) {
                // Locked tiles must keep their original cell. Only their column and row are
                // compared.
                if (original.key.equals(placedTile.key) && (original.column != placedColumn || original.row != placedRow)) {
                    return null;
                }
            }
        }
        return placed;
    }

    /**
     * Looks the row height up by name in the host plugin package, then in the current package. If
     * neither has it, it falls back to 85.5 dp. Example: at density 2.75 the fallback is 235.125,
     * rounded to 235 px.
     */
    public static int getUniversalRowMarginPx(final Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("control_center_universal_1_row_with_margin_size", "dimen", "miui.systemui.plugin");
        if (identifier == 0 && resources != context.getResources()) {
            resources = context.getResources();
            identifier = resources.getIdentifier("control_center_universal_1_row_with_margin_size", "dimen", "miui.systemui.plugin");
        }
        if (identifier == 0) {
            identifier = resources.getIdentifier("control_center_universal_1_row_with_margin_size", "dimen", context.getPackageName());
        }
        if (identifier != 0) {
            try {
                return resources.getDimensionPixelSize(identifier);
            } catch (final Resources.NotFoundException ex) {
                // Use the density-based fallback.
            }
        }
        return Math.round(context.getResources().getDisplayMetrics().density * 85.5f);
    }

    public static String normalizeKey(final String s) {
        // Null becomes "", so the result can always be compared and used as a map key.
        return (s == null) ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    public static boolean hasGridOverride(final String s, final String key) {
        // Parses the whole override string on every call.
        return parseGridOverrides(s).containsKey(normalizeKey(key));
    }

    /**
     * Parses entries of the form "key=CxR" separated by "|". Keys are trimmed and lower-cased.
     * Columns are clamped to 1–6 and rows to 1–4, while entries with a value below 1, a
     * non-number, an empty key or no "x" are skipped. Example: "Media = 3x2|control:volume=9X1"
     * gives media → [3, 2] and control:volume → [6, 1]. A repeated key keeps its first position
     * but takes the later value.
     */
    public static LinkedHashMap parseGridOverrides(final String s) {
        final LinkedHashMap<String, int[]> overrides = new LinkedHashMap<String, int[]>();
        if (s == null || s.trim().isEmpty()) {
            return overrides;
        }
        for (final String entry : s.split("\\|")) {
            final String[] split = entry.trim().split("=", 2);
            if (split.length == 2) {
                final String key = normalizeKey(split[0]);
                final String[] size = split[1].toLowerCase(Locale.ROOT).split("x", 2);
                if (key.isEmpty() || size.length != 2) {
                    continue;
                }
                try {
                    final int columns = Integer.parseInt(size[0].trim());
                    final int rows = Integer.parseInt(size[1].trim());
                    if (columns < 1 || rows < 1) {
                        continue;
                    }
                    overrides.put(key, new int[] { Math.max(1, Math.min(6, columns)), Math.max(1, Math.min(4, rows)) });
                } catch (final NumberFormatException ex) {
                    // Skip malformed entries.
                }
            }
        }
        return overrides;
    }

    /**
     * Returns a new list without the entries the settings mark as hidden, sorted by the key
     * LowerCaseIndexFunction computes from the order list. List.sort is stable, so entries with
     * equal keys keep their input order. The input list is not changed.
     */
    public static ArrayList reorderControls(final ArrayList list, final BlurSettings blurSettings, final Function function) {
        final ArrayList visible = new ArrayList<>();
        for (final Object item : list) {
            if (!blurSettings.isHidden((String) function.apply(item))) {
                visible.add(item);
            }
        }
        final ArrayList order = new ArrayList<>(blurSettings.getOrder());
        visible.sort(Comparator.comparingInt(new LowerCaseIndexFunction(function, order)));
        return visible;
    }

    /**
     * Gives the LANGUAGE_TAGS index for the app's own per-app language. In any other package, with
     * no per-app language, or on a runtime failure it returns 0. For Chinese, the script decides
     * first; without one, TW, HK and MO map to 2 and every other region to 1. Example: zh-TW gives
     * 2, zh-CN gives 1, and pt gives 0 because indices 3–7 hold no match.
     */
    public static int getAppLocaleIndex(final Context context) {
        try {
            if ("io.github.example.fusionstatusbar".equals(context.getPackageName())) {
                final LocaleManager localeManager = context.getSystemService(LocaleManager.class);
                if (localeManager != null) {
                    final LocaleList applicationLocales = localeManager.getApplicationLocales();
                    if (!applicationLocales.isEmpty()) {
                        final Locale locale = applicationLocales.get(0);
                        if ("zh".equals(locale.getLanguage())) {
                            if ("Hant".equals(locale.getScript())) {
                                return 2;
                            }
                            if ("Hans".equals(locale.getScript())) {
                                return 1;
                            }
                            final String country = locale.getCountry();
                            return ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)) ? 2 : 1;
                        }
                        for (int i = 3; i < 8; ++i) {
                            if (LANGUAGE_TAGS[i].equals(locale.getLanguage())) {
                                return i;
                            }
                        }
                        return 0;
                    }
                }
            }
        } catch (final RuntimeException ex) {
            // Fall through to the default language.
        }
        return 0;
    }

    /**
     * Blends `color` over `background` with a weight of color alpha times `percent`, with percent
     * clamped to 0–100. The result is always opaque. Example: red at alpha 128 and 50 percent over
     * white gives a weight of about 0.251, so the result is about rgb(255, 191, 191).
     */
    public static int blendColor(final int color, final int percent, final int background) {
        final float weight = Color.alpha(color) / 255.0f * Math.max(0, Math.min(100, percent)) / 100.0f;
        final float inverse = 1.0f - weight;
        final int red = Math.round(Color.red(background) * inverse + Color.red(color) * weight);
        final int green = Math.round(Color.green(background) * inverse + Color.green(color) * weight);
        return Color.rgb(red, green, Math.round(Color.blue(background) * inverse + Color.blue(color) * weight));
    }

    public static int classifyIconTone(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Samples at most about 128 x 128 pixels.
            final int stepX = Math.max(1, bitmap.getWidth() / 128);
            // Example: a 300 × 200 bitmap gives steps of 2 and 1, so 150 × 200 = 30000 pixels are
            // sampled.
            final int stepY = Math.max(1, bitmap.getHeight() / 128);
            int minRed = 255;
            int minGreen = 255;
            int minBlue = 255;
            int minOpaqueChannel = 255;
            int opaqueCount = 0;
            int visibleCount = 0;
            int sampleCount = 0;
            int grayCount = 0;
            int maxRed = 0;
            int maxGreen = 0;
            int maxBlue = 0;
            int maxOpaqueChannel = 0;
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                    sampleCount++;
                    final int pixel = bitmap.getPixel(x, y);
                    // Pixels with alpha below 32 count only toward the sample total. Visible
                    // pixels feed the channel ranges, and those within 24 between their highest
                    // and lowest channel count as gray.
                    if (Color.alpha(pixel) >= 32) {
                        visibleCount++;
                        final int red = Color.red(pixel);
                        final int green = Color.green(pixel);
                        final int blue = Color.blue(pixel);
                        minRed = Math.min(minRed, red);
                        minGreen = Math.min(minGreen, green);
                        minBlue = Math.min(minBlue, blue);
                        maxRed = Math.max(maxRed, red);
                        maxGreen = Math.max(maxGreen, green);
                        maxBlue = Math.max(maxBlue, blue);
                        if (Math.max(red, Math.max(green, blue)) - Math.min(red, Math.min(green, blue)) <= 24) {
                            grayCount++;
                        }
                        if (Color.alpha(pixel) >= 240) {
                            opaqueCount++;
                            minOpaqueChannel = Math.min(minOpaqueChannel, Math.min(red, Math.min(green, blue)));
                            maxOpaqueChannel = Math.max(maxOpaqueChannel, Math.max(red, Math.max(green, blue)));
                        }
                    }
                }
            }
            // With fewer than 4 visible samples there is not enough to judge, and the result is 1.
            if (visibleCount >= 4) {
                final float visible = visibleCount;
                // dense means at least 65 percent of samples are visible. gray means at least 98
                // percent of visible samples are gray. uniform means each channel varies by at
                // most 8. opaqueUniform allows the same 8-level spread if at least 80 percent are
                // opaque.
                final boolean dense = visible >= sampleCount * 0.65f;
                final boolean gray = grayCount >= 0.98f * visible;
                final boolean uniform = maxRed - minRed <= 8 && maxGreen - minGreen <= 8 && maxBlue - minBlue <= 8;
                final boolean opaqueUniform = opaqueCount >= visible * 0.8f && maxOpaqueChannel - minOpaqueChannel <= 8;
                // Result 1 is a dense, gray, single-tone image. Result 2 is a gray, single-tone
                // shape on a mostly transparent background. Result 3 covers everything else, such
                // as colourful or shaded icons.
                if (!dense || !gray || !uniform && !opaqueUniform) {
                    if (gray && uniform && !dense) {
                        return 2;
                    }
                    return 3;
                }
            }
        }
        return 1;
    }

    public static int dpToPxSafe(final int n, final Context context) {
        // Negative dp is treated as 0. Example: 12 dp at density 2.75 gives 33 px.
        return Math.round(context.getResources().getDisplayMetrics().density * Math.max(0, n));
    }

    public static int dpToPx(final int n, final Context context) {
        // Same conversion: negative input gives 0, and 16 dp at density 3 gives 48 px.
        return Math.round(context.getResources().getDisplayMetrics().density * Math.max(0, n));
    }

    public static void drawCenteredIcon(final Canvas canvas, final Drawable drawable, final float centerX, final float centerY, final float size) {
        final float half = size / 2.0f;
        // Each edge is rounded on its own, so a 25 px icon centred at 10.0 gets bounds -2.5 → -2
        // and 22.5 → 23, which is 25 px wide.
        drawable.setBounds(Math.round(centerX - half), Math.round(centerY - half), Math.round(centerX + half), Math.round(centerY + half));
        drawable.draw(canvas);
    }

    /**
     * Traditional lunar day names. Days 1–10 take the 初 prefix, 11–19 the 十 prefix, 20 is 二十,
     * 21–29 take the 廿 prefix, and 30 is 三十. Example: 15 gives 十五 and 23 gives 廿三. Anything
     * outside 1–30 gives "".
     */
    public static String lunarDayName(final int n) {
        if (n < 1 || n > 30) {
            return "";
        }
        final String[] numerals = CHINESE_NUMERALS;
        if (n <= 10) {
            return "初" + numerals[n];
        }
        if (n < 20) {
            return "十" + numerals[n - 10];
        }
        if (n == 20) {
            return "二十";
        }
        if (n < 30) {
            return "廿" + numerals[n - 20];
        }
        return "三十";
    }

    public static int computeGridSize(final int cellSize, final int gap, final int count) {
        // A count below 1 counts as one cell. Example: cell 80, gap 8, count 3 gives 80·3 + 8·2 =
        // 256.
        final int max = Math.max(1, count);
        return cellSize * max + gap * (max - 1);
    }

    public static int computeScaledSize(final int n, final int percent) {
        // Two thirds of `n` scaled by percent, at least 1 and never above `n`. Example: with n 90,
        // 100 percent gives 60, and 200 percent gives 120, which is capped at 90.
        return Math.min(n, Math.max(1, Math.round(n * 0.6666667f * percent / 100.0f)));
    }

    /**
     * Sets the container to the configured panel height, converted by WindowHeightPatcher.dpToPx,
     * minus the cutout top inset, with at least 1 px. It then walks down the parent chain to
     * `child`, giving each level the previous height minus its parent's vertical padding and its
     * own vertical margins. Clipping is turned off at every level. Example: 400 px, padding 10 +
     * 10 and child margins 5 + 5 leave the child 370 px.
     */
    public static void resizeChildren(ViewGroup viewGroup, View child, final NotificationWrapper config) {
        if (viewGroup == null || config == null) {
            return;
        }
        final Context context = viewGroup.getContext();
        int height = Math.max(1, WindowHeightPatcher.dpToPx(config.panelHeight, context) - WindowHeightPatcher.getCutoutTopInset(viewGroup));
        final ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        if (layoutParams != null && layoutParams.height != height) {
            layoutParams.height = height;
            viewGroup.setLayoutParams(layoutParams);
        }
        if (viewGroup.getClipChildren()) {
            viewGroup.setClipChildren(false);
        }
        if (viewGroup.getClipToPadding()) {
            viewGroup.setClipToPadding(false);
        }
        if (child == null || child == viewGroup) {
            return;
        }
        final ArrayList<View> chain = new ArrayList<View>();
        // Climbs from the child up to the container. If a parent is not a ViewGroup first, the
        // child is not inside the container and nothing below it is resized.
        while (child != viewGroup) {
            chain.add(child);
            final ViewParent parent = child.getParent();
            if (!(parent instanceof ViewGroup)) {
                return;
            }
            child = (ViewGroup) parent;
        }
        // Walk from the outermost ancestor down to the child.
        for (int i = chain.size() - 1; i >= 0; --i) {
            final View view = chain.get(i);
            int margins = 0;
            final ViewGroup.LayoutParams marginParams = view.getLayoutParams();
            if (marginParams instanceof ViewGroup.MarginLayoutParams) {
                margins = ((ViewGroup.MarginLayoutParams) marginParams).topMargin + ((ViewGroup.MarginLayoutParams) marginParams).bottomMargin;
            }
            // `viewGroup` is moved down the chain at 1642, so each level subtracts the padding of
            // its own parent, not the top container's.
            height = Math.max(1, height - viewGroup.getPaddingTop() - viewGroup.getPaddingBottom() - margins);
            final ViewGroup.LayoutParams childParams = view.getLayoutParams();
            if (childParams != null && childParams.height != height) {
                childParams.height = height;
                view.setLayoutParams(childParams);
            }
            if (view instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) view;
                if (group.getClipChildren()) {
                    group.setClipChildren(false);
                }
                if (group.getClipToPadding()) {
                    group.setClipToPadding(false);
                }
                viewGroup = group;
            }
        }
    }

    /**
     * Each call builds a new instance with a fresh id from View.generateViewId. The given content
     * is wrapped in a ComposeLambda3 rather than set directly.
     */
    public static z1.g1_2 createComposeView(final Context context, final t0.f_2 content) {
        final z1.g1_2 composeView = new z1.g1_2(context);
        composeView.setId(View.generateViewId());
        composeView.setViewCompositionStrategy(z1.p1_2.f);
        composeView.setContent(new t0.f_2(1857917019, true, new ComposeLambda3(content, 3, (byte) 0)));
        return composeView;
    }

    public static final z1.g1_2 createTitleView(final Context context, final String title) {
        return createComposeView(context, new t0.f_2(-1279820630, true, new ScreenContent(title, 2)));
    }

    /**
     * The real Button is kept in the row as a hidden zero-size child, and a ButtonComposable for
     * that same button is the visible part. The Button therefore stays the object that click
     * handling and state go through.
     */
    public static final void addButtonRow(final LinearLayout parent, final Button command, final boolean b, final LinearLayout.LayoutParams layoutParams) {
        final LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        command.setVisibility(8);
        row.addView(command, new LinearLayout.LayoutParams(0, 0));
        final Context context = parent.getContext();
        row.addView(createComposeView(context, new t0.f_2(1775751541, true, new ButtonComposable(command, b))), new LinearLayout.LayoutParams(-1, -2));
        parent.addView(row, layoutParams);
    }

    /**
     * Builds a settings row whose visible part is a compose view, while a hidden zero-size
     * SwitchControl keeps the real checked state and listener. The classic title and summary views
     * are added but hidden. The switch is returned so callers can read or set its state.
     */
    public static final SwitchControl addSwitchRow(final LinearLayout content, final String title, final String summary, final boolean checked, final Consumer consumer) {
        final Context context = content.getContext();
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        final TextView titleView = new TextView(context);
        titleView.setText(title);
        header.addView(titleView);
        final TextView summaryView = new TextView(context);
        summaryView.setText(summary);
        header.addView(summaryView);
        header.setVisibility(8);
        row.addView(header, new LinearLayout.LayoutParams(-1, -2));
        final SwitchControl switchControl = new SwitchControl(context);
        // The state fields are filled from the switch before setChecked is called.
        switchControl.checkedState = l0.u_2.r(switchControl.isChecked());
        switchControl.enabledState = l0.u_2.r(switchControl.isEnabled());
        switchControl.setContentDescription(title);
        switchControl.setChecked(checked);
        switchControl.setVisibility(8);
        // The listener is attached after setChecked, so the initial value does not call
        // `consumer`.
        switchControl.setOnCheckedChangeListener(new CheckedChangeAdapter(consumer));
        row.addView(switchControl, new LinearLayout.LayoutParams(0, 0));
        row.addView(createComposeView(context, new t0.f_2(687381501, true, new ComposableContent(summary, switchControl, title, 1))), new LinearLayout.LayoutParams(-1, -2));
        content.addView(row, new LinearLayout.LayoutParams(-1, -2));
        return switchControl;
    }

    /**
     * Builds a slider row in the same pattern: hidden classic title, value and summary views, a
     * hidden zero-size ObservableSeekBar, and a visible compose view. The seek bar works from 0 to
     * max − min, so its progress is an offset from `min`. Example: min 10, max 60 and value 20
     * give a seek bar maximum of 50 and progress 10. The row is returned, and its tag is the seek
     * bar.
     */
    public static final LinearLayout addSliderRow(final LinearLayout content, final String title, final String summary, final int min, final int max, final int value, final String suffix, final IntConsumer consumer) {
        final Context context = content.getContext();
        final LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        final ValueTextView valueTextView = new ValueTextView(context);
        // The label is the raw value with its suffix, such as "80%", before the listener takes
        // over updating it.
        valueTextView.setText(value + suffix);
        final LinearLayout header = new LinearLayout(context);
        final TextView titleView = new TextView(context);
        titleView.setText(title);
        header.addView(titleView);
        header.addView(valueTextView);
        header.setVisibility(8);
        row.addView(header, new LinearLayout.LayoutParams(-1, -2));
        final TextView summaryView = new TextView(context);
        summaryView.setText(summary);
        summaryView.setVisibility(8);
        row.addView(summaryView, new LinearLayout.LayoutParams(-1, 0));
        final ObservableSeekBar seekBar = new ObservableSeekBar(context);
        seekBar.valueState = l0.u_2.r(seekBar.getProgress());
        seekBar.activeState = l0.u_2.r(seekBar.isEnabled());
        seekBar.setContentDescription(title);
        // A range that is empty or reversed still gets a maximum of 1, so the seek bar always has
        // some range.
        seekBar.setMax(Math.max(1, max - min));
        seekBar.setProgress(a.a_2.t(value - min, 0, seekBar.getMax()));
        seekBar.setVisibility(8);
        // Set after the initial progress, so building the row does not call `consumer`.
        seekBar.setOnSeekBarChangeListener(new SeekBarLabelListener(valueTextView, min, suffix, consumer));
        row.addView(seekBar, new LinearLayout.LayoutParams(0, 0));
        row.setTag(seekBar);
        row.addView(createComposeView(context, new t0.f_2(516128757, true, new SliderLambda(seekBar, max, min, title, valueTextView, summary))), new LinearLayout.LayoutParams(-1, -2));
        content.addView(row, new LinearLayout.LayoutParams(-1, -2));
        return row;
    }

    /**
     * Writes the settings into a bundle, then inserts the keys into the JSON object in sorted
     * order.
     */
    public static JSONObject serializeState(final BlurSettings blurSettings) throws JSONException {
        final Bundle bundle = new Bundle();
        blurSettings.writeTo(bundle);
        final JSONObject jsonObject = new JSONObject();
        for (final String s : new TreeSet<String>(bundle.keySet())) {
            jsonObject.put(s, bundle.get(s));
        }
        return jsonObject;
    }

    public static boolean writeDesktopSettings(final Context context, final DesktopConfig desktopConfig) {
        if (context == null) {
            return false;
        }
        // Inside the module's own app the normal context is used. In any other package, such as
        // the host, device-protected storage is used.
        final Context storageContext = !"io.github.example.fusionstatusbar".equals(context.getPackageName()) ? context.createDeviceProtectedStorageContext() : context;
        final SharedPreferences.Editor edit = storageContext.getSharedPreferences("desktop_settings_v1", 0).edit();
        // Always writes schema 2, so loadDesktopSettings no longer applies the schema 1 mapping to
        // this data.
        edit.putInt("desktop_schema_version", 2);
        edit.putBoolean("hide_icons", desktopConfig.hideIcons);
        edit.putInt("back_gesture_style", desktopConfig.backGestureStyle);
        edit.putInt("back_gesture_background_color", desktopConfig.backGestureBackgroundColor);
        edit.putInt("back_gesture_arrow_color", desktopConfig.backGestureArrowColor);
        edit.putInt("back_hold_distance_dp", desktopConfig.cyreBexDistanceDp);
        edit.putInt("back_hold_delay_ms", desktopConfig.cyreBexDelayMs);
        edit.putStringSet("hidden_packages", new HashSet<String>(desktopConfig.hiddenPackages));
        // Eleven gesture slots, indices 0 to 10. A slot that DesktopConfig does not accept as an
        // index gets a null label, and putString with null removes the key.
        for (int i = 0; i < 11; ++i) {
            edit.putInt(gestureActionKey(i), desktopConfig.getGestureAction(i));
            edit.putString(gestureTargetKey(i), desktopConfig.getGestureTarget(i));
            String label;
            if (DesktopConfig.isValidGestureIndex(i)) {
                label = desktopConfig.gestureTargetLabels[i];
            } else {
                label = null;
            }
            edit.putString(gestureTargetLabelKey(i), label);
            edit.putInt(gestureToggleKey(i), desktopConfig.getGestureToggle(i));
        }
        // commit writes synchronously and returns whether it succeeded, so the caller learns of a
        // failed write.
        return edit.commit();
    }

    /**
     * Reads desktop settings from the same location that writeDesktopSettings uses. Missing keys
     * take DesktopConfig defaults, except the arrow color, which defaults to -1. A schema below 2,
     * including a missing version, has its gesture actions remapped from schema 1 codes. Nothing
     * is written back here; the data stays in schema 1 form until the next writeDesktopSettings.
     */
    public static DesktopConfig loadDesktopSettings(final Context context) {
        Context storageContext = context;
        if (!"io.github.example.fusionstatusbar".equals(context.getPackageName())) {
            storageContext = context.createDeviceProtectedStorageContext();
        }
        final SharedPreferences sharedPreferences = storageContext.getSharedPreferences("desktop_settings_v1", 0);
        final Bundle bundle = new Bundle();
        final boolean legacySchema = sharedPreferences.getInt("desktop_schema_version", 1) < 2;
        bundle.putInt("desktop_schema_version", 2);
        bundle.putBoolean("hide_icons", sharedPreferences.getBoolean("hide_icons", false));
        final DesktopConfig defaults = DesktopConfig.defaultConfig();
        bundle.putInt("back_gesture_style", sharedPreferences.getInt("back_gesture_style", defaults.backGestureStyle));
        bundle.putInt("back_gesture_background_color", sharedPreferences.getInt("back_gesture_background_color", defaults.backGestureBackgroundColor));
        bundle.putInt("back_gesture_arrow_color", sharedPreferences.getInt("back_gesture_arrow_color", -1));
        bundle.putInt("back_hold_distance_dp", sharedPreferences.getInt("back_hold_distance_dp", defaults.cyreBexDistanceDp));
        bundle.putInt("back_hold_delay_ms", sharedPreferences.getInt("back_hold_delay_ms", defaults.cyreBexDelayMs));
        try {
            bundle.putStringArrayList("hidden_packages", new ArrayList<String>(sharedPreferences.getStringSet("hidden_packages", new HashSet<String>())));
        } catch (final ClassCastException ex) {
            bundle.putStringArrayList("hidden_packages", new ArrayList<String>());
        }
        for (int i = 0; i < 11; ++i) {
            final int storedAction = sharedPreferences.getInt(gestureActionKey(i), 0);
            String target = sharedPreferences.getString(gestureTargetKey(i), (String) null);
            int action;
            if (legacySchema) {
                // Map schema 1 action codes to the current ones.
                if (storedAction == 1) {
                    action = 2;
                } else if (storedAction == 2) {
                    action = 3;
                } else if (storedAction == 3 || storedAction == 4) {
                    action = 8;
                } else {
                    action = 0;
                }
                // Schema 1 code 3 always opened the settings package, so the target is filled in
                // here; code 4 reads its package from the old gesture_N_package key.
                if (storedAction == 3) {
                    target = "com.android.settings";
                }
                if (storedAction == 4) {
                    target = sharedPreferences.getString("gesture_" + i + "_package", (String) null);
                }
                // An action 8 without a target cannot run. Example: a schema 1 code 4 with no
                // stored package becomes 0.
                if (target == null && action == 8) {
                    action = 0;
                }
            } else {
                action = storedAction;
            }
            bundle.putInt(gestureActionKey(i), action);
            bundle.putString(gestureTargetKey(i), target);
            bundle.putString(gestureTargetLabelKey(i), sharedPreferences.getString(gestureTargetLabelKey(i), (String) null));
            // A missing toggle defaults to 1.
            bundle.putInt(gestureToggleKey(i), sharedPreferences.getInt(gestureToggleKey(i), 1));
        }
        return DesktopConfig.fromBundle(bundle);
    }

    public static String gestureActionKey(final int i) {
        return "gesture_" + i + "_action";
    }

    public static String gestureTargetKey(final int i) {
        return "gesture_" + i + "_target";
    }

    public static String gestureTargetLabelKey(final int i) {
        return "gesture_" + i + "_target_label";
    }

    public static String gestureToggleKey(final int i) {
        return "gesture_" + i + "_toggle";
    }

    /**
     * Actions 0 and 1 and any action DesktopConfig does not accept are refused. Actions 8, 9 and
     * 20 need a non-empty target of at most 8192 characters. Action 10 needs a toggle between 1
     * and 12. The last check applies the values to slot 0 of a default config and requires that it
     * keeps the action and reports the slot as configured. Example: action 10 with toggle 13 gives
     * false.
     */
    public static boolean isValidGesture(final int action, final int toggle, final String target) {
        if (!DesktopConfig.isValidAction(action) || action == 0 || action == 1) {
            return false;
        }
        if ((action == 8 || action == 9 || action == 20) && (target == null || target.isEmpty() || target.length() > 8192)) {
            return false;
        }
        if (action == 10 && (toggle < 1 || toggle > 12)) {
            return false;
        }
        final DesktopConfig candidate = DesktopConfig.defaultConfig().withGestureAction(0, action).withGestureTarget(0, target, (String) null).withGestureToggle(0, toggle);
        return candidate.getGestureAction(0) == action && candidate.isGestureConfigured(0);
    }

    /**
     * Builds the broadcast for a validated gesture. The action, target, toggle, elapsed-realtime
     * timestamp and a random nonce are signed by DesktopActionBridge, and all six values go into
     * extras for the receiver. A null signature gives a null intent, so an unsigned request is
     * never built.
     */
    public static Intent buildGestureIntent(final Context context, final int action, final String target, final int toggle) {
        if (!isValidGesture(action, toggle, target)) {
            return null;
        }
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final String nonce = UUID.randomUUID().toString();
        final String signature = DesktopActionBridge.signAction(context, action, target, toggle, elapsedRealtime, nonce);
        if (signature == null) {
            return null;
        }
        // The package is set to system UI, so the broadcast reaches only receivers in that
        // package.
        return new Intent("io.github.example.fusionstatusbar.action.DESKTOP_GESTURE").setPackage("com.android.systemui").putExtra("desktop_action", action).putExtra("desktop_target", target).putExtra("desktop_toggle", toggle).putExtra("desktop_action_timestamp", elapsedRealtime).putExtra("desktop_action_nonce", nonce).putExtra("desktop_action_signature", signature);
    }

    public static boolean sendDesktopBroadcast(final Context context, final Intent intent) {
        // Returns false for a missing context or intent, and for any failure while sending, which
        // is logged.
        if (context == null || intent == null) {
            return false;
        }
        try {
            // On API 34 and later the broadcast goes through `h0.m_2.w` with a bundle built from
            // BroadcastOptions.makeBasic(). Older releases use a plain sendBroadcast.
            if (Build.VERSION.SDK_INT >= 34) {
                h0.m_2.w(context, intent, h0.m_2.e(BroadcastOptions.makeBasic()).toBundle());
                return true;
            }
            context.sendBroadcast(intent);
            return true;
        } catch (final Throwable t) {
            Log.w("FusionStatusBar", "desktop action broadcast failed", t);
            return false;
        }
    }

    /**
     * Lists every installed application as an AppEntry, then attaches a launcher activity to each
     * package that has one. A launcher activity is considered only if it is exported and has
     * application info; a package missing from the first pass gets an entry then. Enabled state
     * follows the component setting: 1 forces enabled, 0 uses the manifest flag, and any other
     * value means disabled. The result is sorted for display.
     */
    public static ArrayList loadLaunchableApps(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final LinkedHashMap<String, AppEntry> entries = new LinkedHashMap<String, AppEntry>();
        for (final ApplicationInfo applicationInfo : packageManager.getInstalledApplications(33280)) {
            if (applicationInfo != null) {
                final String packageName = applicationInfo.packageName;
                if (packageName == null) {
                    continue;
                }
                entries.put(packageName, buildAppEntry(packageManager, applicationInfo));
            }
        }
        for (final ResolveInfo resolveInfo : packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), 33280)) {
            final ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                continue;
            }
            final String packageName = activityInfo.packageName;
            if (packageName == null || activityInfo.name == null || !activityInfo.exported || activityInfo.applicationInfo == null) {
                continue;
            }
            final AppEntry appEntry = entries.computeIfAbsent(packageName, key -> buildAppEntry(packageManager, activityInfo.applicationInfo));
            boolean enabled;
            try {
                final int componentEnabledSetting = packageManager.getComponentEnabledSetting(new ComponentName(activityInfo.packageName, activityInfo.name));
                enabled = activityInfo.enabled;
                if (componentEnabledSetting == 1) {
                    enabled = true;
                } else if (componentEnabledSetting != 0) {
                    enabled = false;
                }
            } catch (final IllegalArgumentException ex) {
                enabled = activityInfo.enabled;
            }
            // Keep the first enabled launcher activity.
            if (appEntry.launchActivity != null && (!enabled || !appEntry.launchDisabled)) {
                continue;
            }
            appEntry.launchActivity = activityInfo.name;
            appEntry.launchDisabled = !enabled;
        }
        final ArrayList list = new ArrayList<>(entries.values());
        // Ordered by the key that TaggedFunction(17) extracts, compared with a Collator for
        // Locale.CHINA.
        list.sort(Comparator.comparing(new TaggedFunction(17), Collator.getInstance(Locale.CHINA)));
        return list;
    }

    /**
     * The display name falls back to the package name when the label is empty. Enabled state
     * follows the same rule as for launcher activities, but with the application's enabled
     * setting. The fourth argument is whether bit 0x40000000 of the application flags is set.
     */
    public static AppEntry buildAppEntry(final PackageManager packageManager, final ApplicationInfo applicationInfo) {
        final String packageName = applicationInfo.packageName;
        final CharSequence label = applicationInfo.loadLabel(packageManager);
        String displayName = applicationInfo.packageName;
        if (label != null && label.length() != 0) {
            displayName = label.toString();
        }
        boolean enabled;
        try {
            final int applicationEnabledSetting = packageManager.getApplicationEnabledSetting(applicationInfo.packageName);
            enabled = applicationInfo.enabled;
            if (applicationEnabledSetting == 1) {
                enabled = true;
            } else if (applicationEnabledSetting != 0) {
                enabled = false;
            }
        } catch (final IllegalArgumentException ex) {
            enabled = applicationInfo.enabled;
        }
        return new AppEntry(packageName, displayName, !enabled, (applicationInfo.flags & 0x40000000) != 0);
    }

    /**
     * Lists quick settings tile services for the current user, trying the hidden per-user query by
     * reflection and falling back to the public query. A service is kept only if it requires
     * BIND_QUICK_SETTINGS_TILE and both its app and its component resolve as enabled. Each service
     * becomes an IconInfo with a custom(...) spec, a tile label, an app label and, when
     * `withIcons` is set, a 96 px icon. Duplicates are dropped case-insensitively.
     */
    public static ArrayList loadQuickTileServices(final Context context, final boolean withIcons) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent("android.service.quicksettings.action.QS_TILE");
        List<ResolveInfo> services;
        try {
            final Method method = PackageManager.class.getMethod("queryIntentServicesAsUser", Intent.class, int.class, UserHandle.class);
            services = (List<ResolveInfo>) method.invoke(packageManager, intent, 128, android.os.Process.myUserHandle());
        } catch (final RuntimeException | ReflectiveOperationException ex) {
            services = packageManager.queryIntentServices(intent, 128);
        }
        final LinkedHashMap<String, IconInfo> tiles = new LinkedHashMap<String, IconInfo>();
        for (final ResolveInfo resolveInfo : services) {
            final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo == null || serviceInfo.applicationInfo == null || !"android.permission.BIND_QUICK_SETTINGS_TILE".equals(serviceInfo.permission) || serviceInfo.packageName == null || serviceInfo.name == null) {
                continue;
            }
            // A service name starting with "." is relative to its package, so the package name is
            // put in front of it.
            final ComponentName componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name.startsWith(".") ? (serviceInfo.packageName + serviceInfo.name) : serviceInfo.name);
            try {
                final int applicationEnabledSetting = packageManager.getApplicationEnabledSetting(componentName.getPackageName());
                final int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
                // Setting 1 passes. Setting 0 passes only if the manifest flag is enabled. Any
                // other setting skips the service.
                if (applicationEnabledSetting != 1 && (applicationEnabledSetting != 0 || !serviceInfo.applicationInfo.enabled)) {
                    continue;
                }
                if (componentEnabledSetting != 1 && (componentEnabledSetting != 0 || !serviceInfo.enabled)) {
                    continue;
                }
            } catch (final IllegalArgumentException ex) {
                if (!serviceInfo.enabled || !serviceInfo.applicationInfo.enabled) {
                    continue;
                }
            }
            final String spec = "custom(" + componentName.flattenToShortString() + ")";
            // Specs longer than 128 characters are skipped rather than shortened.
            if (spec.length() > 128) {
                continue;
            }
            final String key = spec.toLowerCase(Locale.ROOT);
            if (tiles.containsKey(key)) {
                continue;
            }
            String tileLabel = serviceInfo.name;
            String appLabel = serviceInfo.packageName;
            Bitmap bitmap = null;
            Bitmap rendered = null;
            try {
                final CharSequence serviceLabel = serviceInfo.loadLabel(packageManager);
                final CharSequence applicationLabel = serviceInfo.applicationInfo.loadLabel(packageManager);
                if (serviceLabel != null && serviceLabel.length() > 0) {
                    tileLabel = serviceLabel.toString();
                }
                if (applicationLabel != null && applicationLabel.length() > 0) {
                    appLabel = applicationLabel.toString();
                }
                if (withIcons) {
                    Drawable drawable;
                    findIcon: {
                        try {
                            final Resources resourcesForApplication = packageManager.getResourcesForApplication(serviceInfo.applicationInfo);
                            // The service's own icon is tried first, then the app icon, both from
                            // the app's resources. If neither loads, loadIcon supplies one.
                            final int[] iconIds = { serviceInfo.icon, serviceInfo.applicationInfo.icon };
                            for (int j = 0; j < 2; ++j) {
                                final int iconId = iconIds[j];
                                if (iconId != 0) {
                                    try {
                                        drawable = resourcesForApplication.getDrawable(iconId, (Resources.Theme) null);
                                        if (drawable != null) {
                                            break findIcon;
                                        }
                                    } catch (final RuntimeException ex) {
                                        // Try the next icon.
                                    }
                                }
                            }
                        } catch (final PackageManager.NameNotFoundException | RuntimeException ex) {
                            // Fall back to the service icon.
                        }
                        drawable = serviceInfo.loadIcon(packageManager);
                    }
                    if (drawable != null) {
                        rendered = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
                        final int width = Math.max(1, drawable.getIntrinsicWidth());
                        final int height = Math.max(1, drawable.getIntrinsicHeight());
                        final float scale = 96.0f / Math.max(width, height);
                        final int scaledWidth = Math.max(1, Math.round(width * scale));
                        final int scaledHeight = Math.max(1, Math.round(height * scale));
                        // Scales the drawable to fit 96 px and centres it, keeping its aspect
                        // ratio. Example: a 48 × 24 icon scales by 2 to 96 × 48, with bounds (0,
                        // 24, 96, 72).
                        drawable.setBounds((96 - scaledWidth) / 2, (96 - scaledHeight) / 2, (scaledWidth + 96) / 2, (scaledHeight + 96) / 2);
                        drawable.draw(new Canvas(rendered));
                        bitmap = rendered;
                    }
                }
            } catch (final RuntimeException ex) {
                if (rendered != null) {
                    rendered.recycle();
                } else {
                    bitmap = rendered;
                }
            }
            // The entry is added even when labels or icon failed, with the class name, package
            // name or a null bitmap in their place.
            tiles.put(key, new IconInfo(spec, tileLabel, appLabel, bitmap));
        }
        final ArrayList list = new ArrayList<>(tiles.values());
        // Sorted by three keys, TaggedFunction 0, 1 and 2, each breaking ties left by the one
        // before.
        list.sort(Comparator.comparing(new TaggedFunction(0)).thenComparing(new TaggedFunction(1)).thenComparing(new TaggedFunction(2)));
        return list;
    }

    /**
     * Captures what is needed to redraw a host tile: a type, corner radius in dp, state, two
     * labels, progress fraction and an optional 128 px icon. The 5G button and QS tile item views
     * are type 3, with a default radius of 0. Other views are type 1, with a default radius of 24.
     * Labels come from visible texts first and from the tile state's fields otherwise.
     */
    public static TileSpec2 buildTileSnapshot(final View view, final String key) {
        final boolean fiveG = "control:5g".equals(key) && view instanceof FiveGButton;
        final int type = (!fiveG && !view.getClass().getSimpleName().contains("QSTileItemView")) ? 1 : 3;
        int radius = type == 3 ? 0 : 24;
        try {
            final Outline outline = new Outline();
            final View tileContentView = resolveTileContentView(view);
            if (tileContentView.getOutlineProvider() != null) {
                tileContentView.getOutlineProvider().getOutline(tileContentView, outline);
            }
            if (outline.getRadius() > 0.0f && Float.isFinite(outline.getRadius())) {
                // The outline radius is in pixels and is stored in dp. Example: 66 px at density
                // 2.75 gives 24.
                radius = Math.round(outline.getRadius() / view.getResources().getDisplayMetrics().density);
            }
        } catch (final RuntimeException ex) {
            // Keep the default radius.
        }
        Object tileState = getFieldValue(view, "state");
        if (tileState == null) {
            // Some tile views keep their state under customizeState instead of state.
            tileState = getFieldValue(view, "customizeState");
        }
        final Object stateValue = getFieldValue(tileState, "state");
        int state;
        if (fiveG) {
            final BoolPair pair = ((FiveGButton) view).state;
            // For the 5G button, state is 2 only when both flags are set, otherwise 1. Other tiles
            // use the numeric state field, or -1 when it is missing.
            state = pair.first && pair.second ? 2 : 1;
        } else {
            state = stateValue instanceof Number ? ((Number) stateValue).intValue() : -1;
        }
        final ArrayList<String> texts = new ArrayList<String>();
        collectTexts(0, view, texts);
        String label;
        if (texts.isEmpty()) {
            final Object labelValue = getFieldValue(tileState, "label");
            label = labelValue instanceof CharSequence ? labelValue.toString() : "";
        } else {
            label = texts.get(0);
        }
        String secondaryLabel = "";
        if (texts.size() < 2) {
            final Object secondaryValue = getFieldValue(tileState, "secondaryLabel");
            if (secondaryValue instanceof CharSequence) {
                secondaryLabel = secondaryValue.toString();
            }
        } else {
            secondaryLabel = texts.get(1);
        }
        final float fraction = findProgressFraction(view, 0);
        final Object iconField = getFieldValue(view, "icon");
        ImageView imageView;
        if (iconField instanceof View) {
            imageView = findFirstImageView((View) iconField, 0);
        } else {
            imageView = null;
        }
        if (imageView == null) {
            imageView = findFirstImageView(view, 0);
        }
        Bitmap bitmap = null;
        // Control keys get no icon bitmap. Only ordinary tiles have their icon rendered.
        if (!isControlKey(key) && imageView != null && imageView.getDrawable() != null) {
            // Unwrap wrapper, state and layer drawables down to the drawn leaf.
            Drawable drawable = imageView.getDrawable();
            int depth = 0;
            while (true) {
                // The 16-step cap ends the unwrapping on deep or cyclic drawables, and in that
                // case no icon is drawn.
                if (depth >= 16 || drawable == null) {
                    drawable = null;
                    break;
                }
                if (drawable instanceof DrawableWrapper) {
                    drawable = ((DrawableWrapper) drawable).getDrawable();
                    depth++;
                    continue;
                }
                // getCurrent selects the frame that a state or level drawable is currently
                // showing.
                final Drawable current = drawable.getCurrent();
                if (current != null && current != drawable) {
                    drawable = current;
                    depth++;
                    continue;
                }
                if (drawable instanceof LayerDrawable) {
                    final LayerDrawable layerDrawable = (LayerDrawable) drawable;
                    int layer = layerDrawable.getNumberOfLayers() - 1;
                    // Picks the topmost layer with a positive size. A single layer without a size
                    // is still used, while several unsized layers give no icon.
                    while (layer >= 0 && !(layerDrawable.getLayerWidth(layer) > 0 && layerDrawable.getLayerHeight(layer) > 0)) {
                        layer--;
                    }
                    if (layer < 0 && layerDrawable.getNumberOfLayers() == 1) {
                        layer = 0;
                    }
                    if (layer >= 0) {
                        drawable = layerDrawable.getDrawable(layer);
                        depth++;
                        continue;
                    }
                    drawable = null;
                }
                break;
            }
            if (drawable != null) {
                final Rect rect = new Rect(drawable.getBounds());
                if (!rect.isEmpty()) {
                    final Bitmap rendered = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
                    try {
                        // Scales the leaf's bounds to fit 128 px and centres it. Example: 48 × 24
                        // bounds scale by 128 ÷ 48 ≈ 2.667 and are moved down (128 − 64) ÷ 2 = 32
                        // px.
                        final float scale = 128.0f / Math.max(rect.width(), rect.height());
                        final Canvas canvas = new Canvas(rendered);
                        canvas.translate((128.0f - rect.width() * scale) / 2.0f, (128.0f - rect.height() * scale) / 2.0f);
                        canvas.scale(scale, scale);
                        canvas.translate((float) (-rect.left), (float) (-rect.top));
                        drawable.draw(canvas);
                        scan:
                        for (int y = 0; y < 128; y++) {
                            for (int x = 0; x < 128; x++) {
                                // The scan stops at the first pixel that is not fully transparent.
                                // A fully transparent render is treated as no icon and is recycled
                                // below.
                                if (Color.alpha(rendered.getPixel(x, y)) > 0) {
                                    bitmap = rendered;
                                    break scan;
                                }
                            }
                        }
                    } catch (final RuntimeException ex) {
                        // Treat as an empty icon.
                    }
                    if (bitmap == null) {
                        rendered.recycle();
                    }
                }
            }
        }
        return new TileSpec2(type, radius, state, label, secondaryLabel, fraction, bitmap);
    }

    /**
     * Returns the position of the first ProgressBar in a depth-first search down to depth 8, as
     * (progress − min) ÷ (max − min). Example: min 0, max 200 and progress 50 give 0.25.
     * Visibility is not checked. -1 means no bar with max above min was found.
     */
    public static float findProgressFraction(final View view, final int depth) {
        if (depth > 8) {
            return -1.0f;
        }
        if (view instanceof ProgressBar) {
            final ProgressBar progressBar = (ProgressBar) view;
            if (progressBar.getMax() > progressBar.getMin()) {
                return (progressBar.getProgress() - progressBar.getMin()) / (float) (progressBar.getMax() - progressBar.getMin());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                final float progressFraction = findProgressFraction(((ViewGroup) view).getChildAt(i), depth + 1);
                if (progressFraction >= 0.0f) {
                    return progressFraction;
                }
            }
        }
        return -1.0f;
    }

    /**
     * Rewrites arguments of the named view setters. With `b` set, setMiBloomStroke gets a zeroed
     * float[21], and setMiShadow gets its first five arguments set to 0, 0f, 0f, 0f, 1f. With `b2`
     * set, the single-argument blur mode and radius setters get 0, setMixEffectEnabled gets false,
     * and setMiBackgroundBlendColors gets an empty list. Any other call returns the same array
     * unchanged.
     */
    public static Object[] adjustSetterArgs(final String s, final Object[] array, final boolean b, final boolean b2) {
        if (b && s.equals("setMiBloomStroke") && array.length == 1) {
            return new Object[] { new float[21] };
        }
        if (b && s.equals("setMiShadow") && array.length >= 5) {
            // The array is cloned, so the caller's arguments are not changed, and any arguments
            // after the fifth are kept.
            final Object[] clone = array.clone();
            // Index 0 gets an Integer and indices 1 to 4 get Floats, matching the boxed types
            // written here.
            clone[0] = 0;
            final Float zero = 0.0f;
            clone[3] = zero;
            clone[2] = zero;
            clone[1] = zero;
            clone[4] = 1.0f;
            return clone;
        }
        if (b2 && array.length == 1) {
            if (s.equals("setMiViewBlurMode")) {
                return new Object[] { 0 };
            }
            if (s.equals("setMiBackgroundBlurMode") || s.equals("setMiBackgroundBlurRadius")) {
                return new Object[] { 0 };
            }
            if (s.equals("setMixEffectEnabled")) {
                return new Object[] { Boolean.FALSE };
            }
            if (s.equals("setMiBackgroundBlendColors")) {
                return new Object[] { new ArrayList<>() };
            }
        }
        return array;
    }

    /**
     * Loads a string from the module's own resources even when running inside another package. It
     * builds a package context for the module and applies the caller's configuration, so the
     * string follows the current locale. A null context, a missing module package or a missing
     * resource gives "" and is logged. Errors while formatting with the arguments are not caught.
     */
    public static String getModuleString(final Context context, final int resId, final Object... array) {
        if (context == null) {
            return "";
        }
        try {
            Context moduleContext = context;
            if (!"io.github.example.fusionstatusbar".equals(context.getPackageName())) {
                moduleContext = context.createPackageContext("io.github.example.fusionstatusbar", 2).createConfigurationContext(context.getResources().getConfiguration());
            }
            if (array.length == 0) {
                return moduleContext.getString(resId);
            }
            return moduleContext.getString(resId, array);
        } catch (final PackageManager.NameNotFoundException | Resources.NotFoundException ex) {
            Log.w("FusionStatusBar", "module language resource unavailable", ex);
            return "";
        }
    }

    /**
     * Looks a method up by name through a single cache entry taken from
     * ReflectUtils.lastStaticLookup. It is a hit when the entry has the same class, kind 2 and
     * name, and either records a miss or still reaches its method. Misses are cached too. Class
     * and method are held weakly, so the cache does not keep them alive. Alternating between two
     * names misses every time, because the entry holds only one lookup.
     */
    public static Method findCachedMethod(final Class c, final String name) {
        final MethodCacheEntry entry = (MethodCacheEntry) ReflectUtils.lastStaticLookup.get();
        final Reference owner = entry.owner;
        if (owner != null && owner.get() == c && entry.kind == 2 && name.equals(entry.name) && (entry.missing || entry.method.get() != null)) {
            if (entry.missing) {
                return null;
            }
            return (Method) entry.method.get();
        }
        final Method method = ReflectUtils.searchMethod(c, new ConfigSnapshot(name, Collections.EMPTY_LIST, 2, false), null);
        entry.owner = new WeakReference<>(c);
        entry.name = name;
        entry.kind = 2;
        entry.method = method == null ? new WeakReference<>(null) : new WeakReference<>(method);
        entry.missing = method == null;
        return method;
    }

    /**
     * Walks all ancestors and returns true if any has one of the two exact control-center status
     * icon class names. Subclasses with other names do not match.
     */
    public static boolean isInStatusBarIcon(final View view) {
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = ((View) viewParent).getParent()) {
            final String name = ((View) viewParent).getClass().getName();
            if ("com.android.systemui.controlcenter.phone.widget.ControlCenterStatusBarIcon".equals(name) || "com.android.systemui.controlcenter.phone.widget.ControlCenterFakeStatusIcons".equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hooks one void method of a host animation class and returns 1 on success, 0 otherwise, so
     * callers can sum the results. A missing class is recorded in `failures` by class name. A
     * non-void method, a failed hook or any reflective or runtime error is recorded by the hook
     * name.
     */
    public static int hookAnimationMethod(final ClassLoader loader, final HookRegistry registry, final HookRegistry fallbackRegistry, final String className, final String methodName, final Class[] parameterTypes, final XposedInterface.Hooker hooker, final ArrayList failures) {
        final String hookName = "ControlCenterAnimation#".concat(methodName);
        try {
            final Class target = ControlCenterHooks.findClass(className, loader);
            if (target == null) {
                failures.add(className);
                return 0;
            }
            // getDeclaredMethod only finds methods declared on that class itself, not inherited
            // ones.
            final Method declaredMethod = target.getDeclaredMethod(methodName, parameterTypes);
            if (declaredMethod.getReturnType() != void.class) {
                failures.add(hookName);
                return 0;
            }
            declaredMethod.setAccessible(true);
            if (ControlCenterHooks.hookMethod(hookName, declaredMethod, hooker)) {
                return 1;
            }
        } catch (final ReflectiveOperationException | RuntimeException ex) {
            // Recorded as a failure below.
        }
        failures.add(hookName);
        return 0;
    }
}

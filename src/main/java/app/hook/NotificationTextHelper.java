/*
 * Finds the text views in a notification row that should be recoloured, tags each with a TextRole,
 * and undoes colours it changed earlier. collectWrapperTextViews inspects the row's visible
 * content wrapper by reflection and, depending on the wrapper's class, takes text views from known
 * fields or resource ids. Every candidate goes through addIfVisible, which keeps only views whose
 * parent chain up to the content root is visible. Two weak maps hold colour bookkeeping: pending
 * colours are restored in bulk per view, and applied colours guard the restore of a single text
 * view.
 */
package app.hook;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class NotificationTextHelper {
    public static final Class[] NO_ARGS = new Class[0];
    public static final WeakHashMap pendingTextColors = new WeakHashMap();
    public static final WeakHashMap appliedTextColors = new WeakHashMap();

    /**
     * Anything that is not a TextView, null included, is silently ignored, so callers can pass raw
     * reflection results. Keys compare by identity, and a view added twice keeps the role from the
     * later call.
     */
    public static void addIfVisible(IdentityHashMap identityHashMap, View view, Object obj, TextRole role) {
        if (obj instanceof TextView) {
            TextView textView = (TextView) obj;
            if (isVisibleChain(textView, view)) {
                identityHashMap.put(textView, role);
            }
        }
    }

    public static void addField(IdentityHashMap identityHashMap, View view, Object obj, String str, TextRole role) {
        addIfVisible(identityHashMap, view, NotificationSurfaceHook.getFieldValue(obj, str), role);
    }

    public static void addById(IdentityHashMap identityHashMap, View view, String str, String str2, TextRole role) {
        // getIdentifier returns 0 when the name is unknown in that package; then no lookup is
        // made.
        int identifier = view.getResources().getIdentifier(str, "id", str2);
        if (identifier != 0) {
            addIfVisible(identityHashMap, view, view.findViewById(identifier), role);
        }
    }

    public static void collectWrapperTextViews(IdentityHashMap targetViews, View row) {
        if (row == null) {
            return;
        }
        Object wrapper = invokeGetter(row, "getVisibleWrapper");
        TextRole body = TextRole.BODY;
        TextRole title = TextRole.TITLE;
        // A null wrapper means the getter is absent, threw, or returned null; the row then falls
        // back to its single-line view.
        if (wrapper == null) {
            Object singleLine = NotificationSurfaceHook.getFieldValue(row, "mSingleLineView");
            // Continues only for visible type 3 with a View in mSingleLineView. Comparing through
            // Integer.valueOf(3).equals also rejects a null or non-Integer field value.
            if (!Integer.valueOf(3).equals(NotificationSurfaceHook.getFieldValue(row, "mVisibleType")) || !(singleLine instanceof View)) {
                return;
            }
            View singleLineView = (View) singleLine;
            // The exact class name must match before its getters are called. The title and text
            // views are then checked against the single-line view as root, not the row.
            if (!singleLineView.getClass().getName().equals("com.android.systemui.statusbar.notification.row.HybridNotificationView") || !isVisibleChain(singleLineView, row)) {
                return;
            }
            addIfVisible(targetViews, singleLineView, invokeGetter(singleLineView, "getTitleView"), title);
            addIfVisible(targetViews, singleLineView, invokeGetter(singleLineView, "getTextView"), body);
            return;
        }
        Object content = NotificationSurfaceHook.getFieldValue(wrapper, "mView");
        if (!(content instanceof View)) {
            return;
        }
        View contentView = (View) content;
        if (!isVisibleChain(contentView, row)) {
            return;
        }
        Object backgroundColor = invokeGetter(wrapper, "getCustomBackgroundColor");
        // A wrapper reporting a non-zero custom background colour is skipped entirely; a value of
        // 0 or a missing getter lets collection continue.
        if ((backgroundColor instanceof Integer) && ((Integer) backgroundColor).intValue() != 0) {
            return;
        }
        String name = wrapper.getClass().getName();
        if (name.equals("com.android.systemui.statusbar.notification.row.wrapper.MiuiNotificationOneLineViewWrapper")) {
            addById(targetViews, contentView, "title", "com.android.systemui", title);
            addById(targetViews, contentView, "text", "com.android.systemui", body);
            return;
        }
        TextRole metadata = TextRole.METADATA;
        if (name.equals("com.android.systemui.statusbar.notification.row.wrapper.MiuiNotificationBigTextViewWrapper")) {
            addField(targetViews, contentView, wrapper, "mTitle", title);
            addField(targetViews, contentView, wrapper, "mBigText", body);
            addField(targetViews, contentView, wrapper, "mSubText", metadata);
            addField(targetViews, contentView, wrapper, "mTime", metadata);
        } else if (name.equals("com.android.systemui.statusbar.notification.row.wrapper.MiuiNotificationTemplateViewWrapper")) {
            addField(targetViews, contentView, wrapper, "mTitle", title);
            addField(targetViews, contentView, wrapper, "mText", body);
            addField(targetViews, contentView, wrapper, "mSubText", metadata);
            addField(targetViews, contentView, wrapper, "mTime", metadata);
            addField(targetViews, contentView, wrapper, "mChronometer", metadata);
        } else if (name.equals("com.android.systemui.statusbar.notification.row.wrapper.NotificationHeaderViewWrapper")) {
            addField(targetViews, contentView, wrapper, "mAppNameText", title);
            addField(targetViews, contentView, wrapper, "mHeaderText", body);
            addById(targetViews, contentView, "time", "android", metadata);
        }
    }

    /**
     * Used for optional framework getters. A missing method, a lookup failure, or an exception
     * thrown by the getter itself (wrapped as InvocationTargetException) all yield null.
     */
    public static Object invokeGetter(Object owner, String methodName) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = ReflectCache.findMethod(owner.getClass(), methodName, NO_ARGS, true);
            if (method == null) {
                return null;
            }
            return method.invoke(owner, new Object[0]);
        } catch (ReflectiveOperationException | RuntimeException unused) {
            return null;
        }
    }

    public static void clearPendingColors(View view) {
        // remove both fetches and forgets the entry, so a second call for the same view finds
        // nothing to restore.
        Map map = (Map) pendingTextColors.remove(view);
        if (map != null) {
            map.forEach(new TextColorRestorer());
        }
    }

    public static void restoreTextColor(TextView textView, SavedTextColor savedColor) {
        // Proceeds only if this saved record is still the one registered for the view; a stale
        // record from an earlier apply is ignored.
        if (textView == null || appliedTextColors.get(textView) != savedColor) {
            return;
        }
        appliedTextColors.remove(textView);
        // The original colour comes back only when the view still holds exactly the colour list
        // this code applied, compared by reference. If something else recoloured it since, that
        // newer colour is kept, and the record is dropped either way.
        if (textView.getTextColors() == savedColor.appliedColors) {
            textView.setTextColor(savedColor.originalColor);
        }
    }

    public static boolean isVisibleChain(View view, View root) {
        while (view != null) {
            // 0 is View.VISIBLE. An INVISIBLE or GONE view anywhere on the way up fails the chain,
            // the root included.
            if (view.getVisibility() != 0) {
                return false;
            }
            if (view == root) {
                return true;
            }
            ViewParent parent = view.getParent();
            // Reaching a non-View parent or null before meeting root means view is not inside
            // root, for example when it is detached.
            if (!(parent instanceof View)) {
                return false;
            }
            view = (View) parent;
        }
        return false;
    }
}

/*
 * Hides carrier and date labels on arbitrary status-bar objects by reflection. Each update call
 * records, in a weak map keyed by the target, the target's method found by name and parameter
 * count. The carrier call also records its arguments wrapped in ArgHolder. It then hides the label
 * if the settings ask for it. Labels are found first through likely field names, then by searching
 * view trees for a TextView whose resource entry name contains a keyword. Labels are only ever set
 * INVISIBLE here.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ArgHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class StatusBarHelper {
    /**
     * Weak keys let recorded state go with its target. Access is synchronized on the map.
     */
    public static final WeakHashMap targetStates = new WeakHashMap();

    public static void updateCarrierAndPrivacy(Object obj, Object[] objArr, BlurSettings blurSettings) {
        if (obj == null) {
            return;
        }
        Map map = targetStates;
        synchronized (map) {
            MethodHolder methodHolder = (MethodHolder) map.computeIfAbsent(obj, new TaggedFunction(4));
            Class<?> cls = obj.getClass();
            // A null argument array matches methods with no parameters.
            int length = objArr == null ? 0 : objArr.length;
            // Looked up again on every call. It is null if no class in the chain declares the
            // method.
            methodHolder.secondaryMethod = findMethod(cls, "updateCarrierAndPrivacyVisible", length);
            ArgHolder[] argHolderArr = new ArgHolder[0];
            if (objArr != null) {
                argHolderArr = new ArgHolder[objArr.length];
                for (int i2 = 0; i2 < objArr.length; i2++) {
                    argHolderArr[i2] = new ArgHolder(objArr[i2]);
                }
            }
            // Each call wraps its arguments anew, replacing the previous array.
            methodHolder.callbacks = argHolderArr;
        }
        // Runs outside the lock. Null settings count as not hidden, which leaves the label
        // untouched.
        setCarrierHidden(obj, blurSettings != null && blurSettings.hideCarrier);
    }

    public static void updateDateVisibility(Object obj, BlurSettings blurSettings) {
        if (obj == null) {
            return;
        }
        Map map = targetStates;
        synchronized (map) {
            MethodHolder methodHolder = (MethodHolder) map.computeIfAbsent(obj, new TaggedFunction(3));
            methodHolder.primaryMethod = findMethod(obj.getClass(), "updateDateVisibility", 0);
        }
        setDateHidden(obj, blurSettings != null && blurSettings.hideDate);
    }

    public static void setCarrierHidden(Object obj, boolean z) {
        TextView findTextViewByName;
        if (z) {
            // A carrierLayout field holding a View takes precedence. The layout is hidden if
            // visible, and the text search is skipped even when it is already hidden.
            Object fieldValue = getFieldValue(obj, "carrierLayout");
            if (fieldValue instanceof View) {
                View view = (View) fieldValue;
                if (view.getVisibility() == 0) {
                    view.setVisibility(4);
                    return;
                }
            } else {
                // Tried in order. The first field holding a TextView wins, or the first ViewGroup
                // containing a TextView whose id name contains "carrier".
                String[] strArr2 = {"mCarrierText", "carrierText", "mCarrierTextView", "carrierTextView", "mCarrierView", "carrierView", "mCarrierName", "carrierName", "mCarrierLabel", "carrierLabel", "mOperatorName", "operatorName"};
                findTextViewByName = findTextViewByName(obj, strArr2, "carrier");
                if (findTextViewByName != null && findTextViewByName.getVisibility() == 0) {
                    findTextViewByName.setVisibility(4);
                }
            }
        }
    }

    public static void setDateHidden(Object obj, boolean z) {
        TextView findTextViewByName;
        if (!z) {
            return;
        }
        String[] strArr2 = {"mDateView", "dateView", "mDateTextView", "dateTextView", "mDateText", "dateText", "mDate"};
        findTextViewByName = findTextViewByName(obj, strArr2, "date");
        // Only a visible label is changed; invisible or gone ones stay as they are.
        if (findTextViewByName == null || findTextViewByName.getVisibility() != 0) {
            return;
        }
        findTextViewByName.setVisibility(4);
    }

    /**
     * Walks up from cls and returns the first declared method with that name and parameter count,
     * made accessible. If setAccessible fails, it returns null without trying further matches.
     */
    public static Method findMethod(Class<?> cls, String str, int i) {
        while (cls != null) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(str) && method.getParameterCount() == i) {
                    try {
                        method.setAccessible(true);
                        return method;
                    } catch (RuntimeException unused) {
                        return null;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    public static TextView findTextView(View view, String str) {
        boolean z;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Views with NO_ID (-1) or an unresolvable resource name don't match.
            if (view.getId() == -1) {
                z = false;
            } else {
                try {
                    // Lowercased with Locale.ROOT, so the keyword match doesn't depend on the
                    // device language.
                    z = view.getResources().getResourceEntryName(view.getId()).toLowerCase(Locale.ROOT).contains(str);
                } catch (RuntimeException unused) {
                    z = false;
                }
            }
            if (z) {
                return textView;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Depth-first search; the first match in child order is returned.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                TextView findTextView = findTextView(viewGroup.getChildAt(i), str);
                if (findTextView != null) {
                    return findTextView;
                }
            }
            return null;
        }
        return null;
    }

    public static TextView findTextViewByName(Object obj, String[] strArr, String str) {
        for (String str2 : strArr) {
            Object fieldValue = getFieldValue(obj, str2);
            if (fieldValue instanceof TextView) {
                return (TextView) fieldValue;
            }
            if (fieldValue instanceof ViewGroup) {
                TextView findTextView = findTextView((ViewGroup) fieldValue, str);
                if (findTextView != null) {
                    return findTextView;
                }
            }
        }
        // Fallback searches the object itself if it is a View, then up to six root-like fields.
        ArrayList arrayList = new ArrayList();
        if (obj instanceof View) {
            arrayList.add((View) obj);
        }
        String[] strArr2 = {"mRootView", "rootView", "mView", "view", "mHeaderView", "headerView"};
        for (int i = 0; i < 6; i++) {
            Object fieldValue2 = getFieldValue(obj, strArr2[i]);
            // Skips views already listed, so fields that point to the same view are searched once.
            if ((fieldValue2 instanceof View) && !arrayList.contains(fieldValue2)) {
                arrayList.add((View) fieldValue2);
            }
        }
        java.util.Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            TextView findTextView2 = findTextView((View) it.next(), str);
            if (findTextView2 != null) {
                return findTextView2;
            }
        }
        return null;
    }

    public static Object getFieldValue(Object obj, String str) {
        Class<?> cls = obj == null ? null : obj.getClass();
        while (cls != null) {
            try {
                Field declaredField = cls.getDeclaredField(str);
                // A static field of that name gives null rather than continuing to superclasses.
                if (Modifier.isStatic(declaredField.getModifiers())) {
                    return null;
                }
                declaredField.setAccessible(true);
                return declaredField.get(obj);
            } catch (NoSuchFieldException unused) {
                // Not declared on this class, so the superclass is tried. A null object, or no
                // class declaring the field, gives null.
                cls = cls.getSuperclass();
            } catch (ReflectiveOperationException | RuntimeException unused2) {
                return null;
            }
        }
        return null;
    }
}

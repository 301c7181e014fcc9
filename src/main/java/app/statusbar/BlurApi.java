/*
 * Keeps shared blur data in static fields: a fixed table of MethodKey entries, each pairing a
 * method name with its exact parameter types, plus two maps with weak keys.
 */
package app.statusbar;

import android.view.View;

import java.util.WeakHashMap;

public abstract class BlurApi {
    public static final MethodKey[] blurMethods = {
            new MethodKey("setMiGlass", new Class[]{float[].class}),
            new MethodKey("setMiGlassBlurRadius", new Class[]{Integer.TYPE, Integer.TYPE}),
            new MethodKey("setMiGlassClip", new Class[]{Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}),
            new MethodKey("setMiViewMaterialType", new Class[]{Integer.TYPE}),
            new MethodKey("chooseBackgroundBlurContainer", new Class[]{View.class}),
            new MethodKey("setPassWindowBlurEnabled", new Class[]{Boolean.TYPE})
    };
    /**
     * Weak keys let an entry vanish once its key is otherwise unreferenced.
     */
    public static final WeakHashMap blurredViews = new WeakHashMap();
    public static final WeakHashMap blurTargets = new WeakHashMap();
}

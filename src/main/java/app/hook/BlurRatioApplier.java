/*
 * Sets one blur ratio, read from a map entry, on the entry's key object by calling setBlurRatio
 * reflectively, passing the value either as stored or scaled by the blur settings.
 */
package app.hook;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

// 通过反射对 entry 的 key 调用 setBlurRatio；非原始值时按设置换算（关闭或被排除时按 100 换算）。
public final class BlurRatioApplier implements HookSource {
    public final Map.Entry entry;
    public final boolean rawValue;
    public final BlurParams settings;
    public BlurRatioApplier(Map.Entry entry, boolean rawValue, BlurParams settings) {
        this.entry = entry; this.rawValue = rawValue; this.settings = settings;
    }
    @Override public void run() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
    Object key = entry.getKey();
    float per;
    if (rawValue) {
        // The value is passed unchanged here. It must be a Float, or the cast throws.
        per = (Float) entry.getValue();
    } else {
        float value = (Float) entry.getValue();
        int maxRatio = settings.maxRatio;
        boolean excluded = BlurExclusions.isExcluded(entry.getKey());
        per = BlurUtils2.scaleRatio(value, !settings.enabled || excluded ? 100 : maxRatio);
    }
        
                           // Reflection failures surface as the checked exceptions declared by
                           // run.
                           BlurUtils2.invokeMethod(key, "setBlurRatio", per);
    }
}

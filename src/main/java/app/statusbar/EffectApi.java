package app.statusbar;

/**
 * The View effect setters hooked next to the material ones (legacy bloom and shadow): the method
 * name, which is also the key the argument adjusters match on, and its parameter types.
 */
public enum EffectApi {
    BLOOM_STROKE("setMiBloomStroke", float[].class),
    SHADOW("setMiShadow", int.class, float.class, float.class, float.class, float.class),
    MIX_EFFECT("setMixEffectEnabled", boolean.class);

    public final String methodName;
    public final String key;
    public final Class[] parameterTypes;

    EffectApi(String methodName, Class... parameterTypes) {
        this.methodName = methodName;
        this.key = methodName;
        this.parameterTypes = parameterTypes;
    }
}

// Stand-in for kotlin.jvm.internal.Ref.FloatRef (element as value).
package lang;

public final class FloatRef {
    public float value;
}

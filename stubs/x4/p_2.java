// Stand-in for kotlin.jvm.internal.Ref.FloatRef (element as d).
package x4;

public final class p_2 {
    public float d;
}

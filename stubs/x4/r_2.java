// Stand-in for kotlin.jvm.internal.Ref.LongRef (element as d).
package x4;

public final class r_2 {
    public long d;
}

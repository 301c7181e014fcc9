// Stand-in for kotlin.jvm.functions.Function3 (invoke as c).
package w4;

public interface f_2 {
    Object c(Object p1, Object p2, Object p3);
}

// Stand-in for kotlin.jvm.functions.Function2 (invoke as g).
package w4;

public interface e_2 {
    Object g(Object p1, Object p2);
}

// Stand-in for kotlin.jvm.functions.Function4 (invoke as m).
package w4;

public interface g_2 {
    Object m(Object p1, Object p2, Object p3, Object p4);
}

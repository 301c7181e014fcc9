// Stand-in for kotlin.jvm.functions.Function1 (invoke as h).
package w4;

public interface c_2 {
    Object h(Object p1);
}

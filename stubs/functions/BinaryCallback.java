// Stand-in for kotlin.jvm.functions.Function2 under the name functions.BinaryCallback (invoke); a w4.e_2.
package functions;

public interface BinaryCallback extends w4.e_2 {
    default Object invoke(Object p1, Object p2) {
        return g(p1, p2);
    }
}

// Stand-in for kotlin.jvm.functions.Function2 under the name functions.PairCallback (invoke); a w4.e_2.
package functions;

public interface PairCallback extends w4.e_2 {
    Object invoke(Object p1, Object p2);

    @Override
    default Object g(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}

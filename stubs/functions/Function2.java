// Stand-in for kotlin.jvm.functions.Function2 under the name functions.Function2 (invoke); a w4.e_2.
package functions;

public interface Function2 extends w4.e_2 {
    Object invoke(Object p1, Object p2);

    @Override
    default Object g(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}

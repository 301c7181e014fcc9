// Stand-in for kotlin.jvm.functions.Function3 under the name app.functions.Function3 (invoke); a w4.f_2.
package app.functions;

public interface Function3 extends w4.f_2 {
    Object invoke(Object p1, Object p2, Object p3);

    @Override
    default Object c(Object p1, Object p2, Object p3) {
        return invoke(p1, p2, p3);
    }
}

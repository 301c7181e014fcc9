// Stand-in for kotlin.jvm.functions.Function1 under the name functions.Function1 (invoke, also spelled accept); a w4.c_2.
package functions;

public interface Function1 extends w4.c_2 {
    /** Implementers define invoke or accept; each defaults to the other. */
    default Object invoke(Object p1) {
        return accept(p1);
    }

    default Object accept(Object p1) {
        return invoke(p1);
    }

    @Override
    default Object h(Object p1) {
        return invoke(p1);
    }
}

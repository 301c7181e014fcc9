// Stand-in for kotlin.jvm.functions.Function1 under the name functions.ValueMapper (invoke); a w4.c_2.
package functions;

public interface ValueMapper extends w4.c_2 {
    Object invoke(Object p1);

    @Override
    default Object h(Object p1) {
        return invoke(p1);
    }
}

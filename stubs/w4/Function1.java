// Stand-in for kotlin.jvm.functions.Function1 under the name w4.Function1 (invoke); a w4.c_2.
package w4;

public interface Function1 extends w4.c_2 {
    Object invoke(Object p1);

    @Override
    default Object h(Object p1) {
        return invoke(p1);
    }
}

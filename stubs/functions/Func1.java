// Stand-in for kotlin.jvm.functions.Function1 under the name functions.Func1 (invoke); a w4.c_2.
package functions;

public interface Func1 extends w4.c_2 {
    default Object invoke(Object p1) {
        return h(p1);
    }
}

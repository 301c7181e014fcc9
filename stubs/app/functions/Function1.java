// Stand-in for kotlin.jvm.functions.Function1 under the name app.functions.Function1 (invoke); a w4.c_2.
package app.functions;

public interface Function1 extends w4.c_2 {
    default Object invoke(Object p1) {
        return h(p1);
    }
}

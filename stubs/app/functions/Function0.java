// Stand-in for kotlin.jvm.functions.Function0 under the name app.functions.Function0 (invoke); a w4.a_2.
package app.functions;

public interface Function0 extends w4.a_2 {
    default Object invoke() {
        return a();
    }
}

// Stand-in for kotlin.jvm.functions.Function0 under the name w4.Function0 (invoke); a w4.a_2.
package w4;

public interface Function0 extends w4.a_2 {
    Object invoke();

    @Override
    default Object a() {
        return invoke();
    }
}

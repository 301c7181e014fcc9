// Stand-in for kotlin.jvm.functions.Function0 under the name functions.ComposeModifier (invoke); a w4.a_2.
package functions;

public interface ComposeModifier extends w4.a_2 {
    Object invoke();

    @Override
    default Object a() {
        return invoke();
    }
}

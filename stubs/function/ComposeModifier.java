// Stand-in for kotlin.jvm.functions.Function0 under the name function.ComposeModifier (invoke); a w4.a_2.
package function;

public interface ComposeModifier extends w4.a_2 {
    Object invoke();

    @Override
    default Object a() {
        return invoke();
    }
}

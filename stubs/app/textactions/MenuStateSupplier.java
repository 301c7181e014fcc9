// Stand-in for kotlin.jvm.functions.Function0 under the name app.textactions.MenuStateSupplier (invoke); a w4.a_2.
package app.textactions;

public interface MenuStateSupplier extends w4.a_2 {
    default Object invoke() {
        return a();
    }
}

// Stand-in for a library composition-local holder under the name j0.o0_2 (a: a dynamic local whose default comes from app.preset.DefaultProviders kind 2).
package j0;

public final class o0_2 {
    public static final l0.d0_2 a = new l0.d0_2(new app.preset.DefaultProviders(2));

    private o0_2() {
    }
}

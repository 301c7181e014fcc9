// Stand-in for a library composition-local holder under the name v3.b_2 (a: a dynamic local whose default comes from app.preset.DefaultProviders kind 25).
package v3;

public final class b_2 {
    public static final l0.d0_2 a = new l0.d0_2(new app.preset.DefaultProviders(25));

    private b_2() {
    }
}

// Stand-in for a library composition-local holder under the name u0.b_2 (a: a static local whose default comes from app.preset.DefaultProviders kind 19).
package u0;

public final class b_2 {
    public static final l0.y2_2 a = new l0.y2_2(new app.preset.DefaultProviders(19));

    private b_2() {
    }
}

// Stand-in for androidx.compose.runtime.saveable's LocalSaveableStateRegistry holder (a: default from app.preset.DefaultProviders kind 27).
package w0;

public final class i_2 {
    public static final l0.y2_2 a = new l0.y2_2(new app.preset.DefaultProviders(27));

    private i_2() {
    }
}

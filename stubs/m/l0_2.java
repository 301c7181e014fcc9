// Stand-in for androidx.compose.foundation.IndicationKt: a = LocalIndication (default from app.preset.DefaultProviders kind 6); a(modifier, source, indication) = Modifier.indication, which draws nothing here.
package m;

public final class l0_2 {
    public static final l0.d0_2 a = new l0.d0_2(new app.preset.DefaultProviders(6));

    private l0_2() {
    }

    public static final z0.q_2 a(z0.q_2 modifier, Object interactionSource, Object indication) {
        return modifier;
    }
}

// Stand-in for androidx.compose.foundation.layout.WindowInsetsPaddingKt under the name r.WindowInsetsModifiers (withInsetsCallback = onConsumedWindowInsetsChanged).
package r;

public final class WindowInsetsModifiers {
    /** No insets are consumed in the stand-in composition, so the callback never fires and the modifier is returned as it is. */
    public static z0.Modifier2 withInsetsCallback(z0.Modifier2 modifier, w4.Function1 block) {
        return modifier;
    }
}

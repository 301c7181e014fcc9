// Stand-in for Modifier.testTag under the name modifiers.ModifierFactory.testTag (z1.g0_2.r): accepted; tags are not collected here.
package modifiers;

public final class ModifierFactory {
    private ModifierFactory() {
    }

    public static ui.Modifier testTag(ui.Modifier modifier, String tag) {
        return modifier;
    }
}

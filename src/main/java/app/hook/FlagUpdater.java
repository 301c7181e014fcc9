/*
 * Returns a copy of a settings object with one boolean replaced by the stored value; the mode
 * picks both the input type and the flag. Modes 0, 2 and 6 rebuild IconSettings, 1, 3 and 5 use
 * FeatureFlags helpers, 4 rebuilds the layout inside EditorState, and 7 and every other mode use
 * EditorState helpers.
 */
package app.hook;

import java.util.function.UnaryOperator;

public final class FlagUpdater implements UnaryOperator {
    public final int mode;
    public final Boolean value;

    public FlagUpdater(Boolean bool, int i) {
        this.mode = i;
        this.value = bool;
    }

    @Override
    public Object apply(Object obj) {
        // The input must have the type the mode expects or the cast throws ClassCastException; in
        // modes 0, 2, 4 and 6 a null value fails with NullPointerException when unboxed.
        switch (this.mode) {
            case 0:
                IconSettings settings = (IconSettings) obj;
                boolean booleanValue = this.value;
                // Every other field is copied unchanged; only the argument in the bold position
                // takes the new value.
                return new IconSettings(settings.slot, settings.color, settings.size, settings.alpha, settings.offsetX, settings.offsetY, settings.spacing, settings.padding, settings.style, settings.visible, booleanValue, settings.tinted);
            case 1:
                return ((FeatureFlags) obj).withEnabled(this.value);
            case 2:
                IconSettings settings2 = (IconSettings) obj;
                boolean booleanValue2 = this.value;
                return new IconSettings(settings2.slot, settings2.color, settings2.size, settings2.alpha, settings2.offsetX, settings2.offsetY, settings2.spacing, settings2.padding, settings2.style, booleanValue2, settings2.bold, settings2.tinted);
            case 3:
                return ((FeatureFlags) obj).withLocked(this.value);
            case 4:
                EditorState state = (EditorState) obj;
                boolean booleanValue3 = this.value;
                LayoutSettings layout = state.layout;
                // Only the final LayoutSettings argument changes; the rest of the layout and the
                // editor state carry over through withLayout.
                return state.withLayout(new LayoutSettings(layout.mode, layout.gravity, layout.width, layout.height, layout.marginStart, layout.marginEnd, layout.marginTop, layout.marginBottom, booleanValue3));
            case 5:
                return ((FeatureFlags) obj).withMirrored(this.value);
            case 6:
                IconSettings settings3 = (IconSettings) obj;
                boolean booleanValue4 = this.value;
                return new IconSettings(settings3.slot, settings3.color, settings3.size, settings3.alpha, settings3.offsetX, settings3.offsetY, settings3.spacing, settings3.padding, settings3.style, settings3.visible, settings3.bold, booleanValue4);
            case 7:
                return ((EditorState) obj).withCompact(this.value);
            default:
                return ((EditorState) obj).withExpanded(this.value);
        }
    }
}

/*
 * Acts as one of three transforms chosen by kind. Kinds 0 and 1 treat the payload as an inner
 * operator, apply it to a single settings section of an EditorState, and return a state with just
 * that section replaced. Any other kind ignores its input and returns the captured PageEntry. The
 * kind decides how both the payload and the argument are cast, so a mismatched pairing fails with
 * ClassCastException only when apply runs, not at construction.
 */
package app.hook;

import java.util.function.Function;
import java.util.function.UnaryOperator;

public final class CompositeOperator implements UnaryOperator {
    public final int kind;
    public final Object payload;

    public CompositeOperator(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Function function = (UnaryOperator) this.payload;
                EditorState editorState = (EditorState) obj;
                NotificationClockSettings notificationClockSettings = (NotificationClockSettings) function.apply(editorState.notificationClock);
                // Passes every section through the constructor in the same order and swaps only
                // notificationClock. The position of that argument has to line up with the
                // constructor's parameter order, or a different section would receive the new
                // value.
                return editorState.withState(new EditorState(editorState.general, editorState.statusBar, editorState.battery, editorState.network, editorState.icons, editorState.notifications, editorState.controlCenter, editorState.lockScreen, editorState.headsUp, editorState.blur, editorState.lyrics, editorState.gestures, editorState.charging, editorState.volume, editorState.media, editorState.focus, editorState.island, editorState.theme, editorState.fonts, editorState.colors, editorState.layout, editorState.behavior, editorState.telemetry, notificationClockSettings, editorState.advanced));
            case 1:
                Function function2 = (UnaryOperator) this.payload;
                EditorState editorState3 = (EditorState) obj;
                // Unlike case 0, hands the rebuild to withTelemetry rather than listing every
                // section here.
                return editorState3.withTelemetry((TelemetrySettings) function2.apply(editorState3.telemetry));
            default:
                // Replaces whatever entry is passed in with the captured one.
                PageEntry pageEntry = (PageEntry) this.payload;
                PageEntry previous = (PageEntry) obj;
                return pageEntry;
        }
    }
}

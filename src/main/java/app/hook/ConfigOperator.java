/*
 * Replaces one value inside an immutable config object with key, choosing the object type from
 * kind; apply casts its argument, so that argument must match kind or a ClassCastException
 * follows.
 */
package app.hook;

import java.util.function.UnaryOperator;

/** 配置更新回调 */
public final class ConfigOperator implements UnaryOperator {
    /** 0 updates clock settings, any other value updates the editor state. */
    public final int kind;
    public final String key;

    public ConfigOperator(String key, int kind) { this.kind = kind; this.key = key; }

    @Override public final Object apply(Object o) {
        if (kind == 0) {
            NotificationClockSettings settings = (NotificationClockSettings) o;
            // Keeps most of the old clock settings, but key, two false flags, a fixed format
            // string and a zero replace five of the slots.
            return new NotificationClockSettings(settings.enabled, key, settings.style, settings.sourceIndex, false, "MM/dd E", settings.gravityIndex, 0, settings.baseDate, settings.showDate, false, settings.showWeekMark);
        }
        return ((EditorState) o).withValue(key);
    }
}

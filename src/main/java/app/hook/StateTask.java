/*
 * Writes an edited key and value into the owner's layout at the pager's current index, then
 * switches the owner to EDITOR mode and returns ComposeUnit.INSTANCE. Kind 0 reads the payload as
 * an EntryEdit and every other kind as an EntryChange; apart from that, both branches take the
 * same steps.
 */
package app.hook;

import java.util.Set;

import core.ComposeUnit;
import function.ComposeModifier;

public final class StateTask implements ComposeModifier {
    public final int kind;
    public final ContentHolder owner;
    public final Object payload;

    public StateTask(ContentHolder owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        ComposeUnit composeUnit = ComposeUnit.INSTANCE;
        ContentHolder owner = this.owner;
        Visibility visibility = Visibility.EDITOR;
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                Set keys = ContentHolder.KEYS;
                EditorLayout layout = owner.layout();
                int index = owner.pager.getIndex();
                EntryEdit entry = (EntryEdit) payload;
                // The layout is replaced through setLayout with the result of withEntry, before
                // the mode changes.
                owner.setLayout(layout.withEntry(index, entry.key, entry.value));
                owner.setMode(visibility);
                return composeUnit;
            default:
                Set keys2 = ContentHolder.KEYS;
                EditorLayout layout2 = owner.layout();
                int index2 = owner.pager.getIndex();
                // A payload of the wrong type for the kind throws ClassCastException.
                EntryChange entry2 = (EntryChange) payload;
                owner.setLayout(layout2.withEntry(index2, entry2.key, entry2.value));
                owner.setMode(visibility);
                return composeUnit;
        }
    }
}

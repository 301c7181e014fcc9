/*
 * Reads three holder-ignore flags from a target object through reflective getters, then sets all
 * three to true through the matching setters. Because the reads come first, the fields keep the
 * values the target had before the override. When built from a kind number, it holds a newly made
 * target instead. clearEntries scans the target's packed slot table and then empties it.
 */
package app.statusbar;

import holder.HolderCallback;

import java.util.ArrayList;

public final class IgnoreHolderState implements HolderCallback {

    public final Object target;

    public boolean ignoreAlpha;

    public boolean ignoreScale;

    public boolean ignoreTranslation;

    /**
     * Kind 2 makes an h.k0 target with ignoreAlpha set; every other kind makes an empty ArrayList
     * and leaves all three flags false.
     */
    public IgnoreHolderState(int kind) {
        switch (kind) {
            case 2:
                this.ignoreAlpha = true;
                this.target = new h.k0();
                return;
            default:
                this.target = new ArrayList<>();
                return;
        }
    }

    // Accessors missing on the target leave the flag unset.
    public IgnoreHolderState(Object target) throws ReflectiveOperationException {
        this.target = target;
        Object alpha = null;
        try {
            alpha = ComponentRegistry.invokeMethod(target, "getIgnoreHolderAlpha", new Object[0]);
        } catch (NoSuchMethodException ignored) {
        }
        // Boolean.TRUE.equals keeps the flag false when the getter returns null, false or a
        // non-Boolean.
        ignoreAlpha = Boolean.TRUE.equals(alpha);
        Object scale = null;
        try {
            scale = ComponentRegistry.invokeMethod(target, "getIgnoreHolderScale", new Object[0]);
        } catch (NoSuchMethodException ignored) {
        }
        ignoreScale = Boolean.TRUE.equals(scale);
        Object translation = null;
        try {
            translation = ComponentRegistry.invokeMethod(target, "getIgnoreHolderTranslation", new Object[0]);
        } catch (NoSuchMethodException ignored) {
        }
        ignoreTranslation = Boolean.TRUE.equals(translation);
        // Runs after all three reads so the saved values are the target's own; any
        // ReflectiveOperationException other than NoSuchMethodException propagates.
        applyIgnoreFlags();
    }

    // Setters missing on the target are skipped.
    public void applyIgnoreFlags() throws ReflectiveOperationException {
        // Only the target's flags change; this object's fields keep the values read earlier.
        try {
            ComponentRegistry.invokeMethod(target, "setIgnoreHolderAlpha", new Object[] { Boolean.TRUE });
        } catch (NoSuchMethodException ignored) {
        }
        try {
            ComponentRegistry.invokeMethod(target, "setIgnoreHolderScale", new Object[] { Boolean.TRUE });
        } catch (NoSuchMethodException ignored) {
        }
        try {
            ComponentRegistry.invokeMethod(target, "setIgnoreHolderTranslation", new Object[] { Boolean.TRUE });
        } catch (NoSuchMethodException ignored) {
        }
    }

    // Walks the full slots of each metadata group, then clears the map.
    @Override
    public void clearEntries() {
        // Requires target to be an h.k0; any other target fails this cast with ClassCastException.
        h.k0 map = (h.k0) this.target;
        Object[] objkeys = map.c;
        long[] words = map.a;
        // Each long in a packs eight one-byte slot markers; with fewer than two words last is
        // negative, so the scan is skipped and only the final clear runs.
        int last = words.length - 2;
        if (last >= 0) {
            int word = 0;
            while (true) {
                long word2 = words[word];
                long temp = ((~word2) << 7) & word2;
                if ((temp & 0x8080808080808080L) != -9187201950435737472L) {
                    // Eight slots per word except on the last word: when word equals last, ~0 >>>
                    // 31 is 1, so count is 7 and the loop then stops.
                    int count = 8 - (~(word - last) >>> 31);
                    for (int loop2 = 0; loop2 < count; loop2++) {
                        // A low byte below 128 marks a full slot whose key sits at index word*8 +
                        // slot in c; shifting by 8 brings the next marker down.
                        if ((0xFF & word2) < 128) {
                            Object object = objkeys[(word << 3) + loop2];
                            if (object instanceof h.g0_2) {
                                h.g0_2 group0 = (h.g0_2) object;
                                Object[] objkeys1 = group0.a_3;
                                int loop3 = group0.b;
                                int word0 = 0;
                                while (word0 < loop3) {
                                    Object entry = objkeys1[word0];
                                    word0++;
                                }
                            }
                        }
                        word2 >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (word == last) {
                    break;
                }
                word++;
            }
        }
        map.a();
    }
}

/*
 * Wraps a holder object and its three ignore flags for alpha, scale and translation. The Object
 * constructor reads the flags through reflective getters, then calls applyIgnoreFlags, which sets
 * all three to true on the holder, so the fields keep the values seen before that call. The int
 * constructor instead creates an empty holder, and recycle walks and empties a SlotMap holder.
 */
package app.hook;

import java.util.ArrayList;
import java.util.WeakHashMap;

import holder.HolderCallback;
import scatter.ItemList;
import scatter.SlotMap;

public final class AnimationHolderHelper implements HolderCallback {
    public final Object holder;
    public boolean ignoreAlpha;
    public boolean ignoreScale;
    public boolean ignoreTranslation;

    public AnimationHolderHelper(int case_type) {
        // Case 2 uses a SlotMap and marks alpha as ignored; any other value gets an ArrayList and
        // leaves every flag false.
        switch (case_type) {
            case 2:
                this.ignoreAlpha = true;
                this.holder = new SlotMap();
                return;
            default:
                this.holder = new ArrayList();
                return;
        }
    }

    /**
     * Each setter is called reflectively with Boolean.TRUE. A holder without one throws
     * NoSuchMethodException, which is swallowed so the remaining setters still run; other
     * reflective failures propagate.
     */
    public void applyIgnoreFlags() throws ReflectiveOperationException {
        Object holder = this.holder;
        Boolean enabled = Boolean.TRUE;
        Object[] alphaArgs = {enabled};
        WeakHashMap cache = ReflectionCache.CACHE;
        try {
            ActionUtils.callMethod(holder, "setIgnoreHolderAlpha", alphaArgs);
        } catch (NoSuchMethodException ignored) {
        }
        Object[] scaleArgs = new Object[]{enabled};
        try {
            ActionUtils.callMethod(holder, "setIgnoreHolderScale", scaleArgs);
        } catch (NoSuchMethodException ignored) {
        }
        Object[] translationArgs = new Object[]{enabled};
        try {
            ActionUtils.callMethod(holder, "setIgnoreHolderTranslation", translationArgs);
        } catch (NoSuchMethodException ignored) {
        }
    }

    public void recycle() {
        // Throws ClassCastException unless the holder is a SlotMap.
        SlotMap slotMap = (SlotMap) this.holder;
        Object[] values = slotMap.values;
        long[] metadata = slotMap.metadata;
        // Each metadata long packs eight one-byte slot tags, and length is the index of the last
        // group scanned. With fewer than two longs, no group is scanned and the map is only
        // cleared.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Groups before the last read 8 tags and the last reads 7. With
                    // metadata.length 3, length is 1: group 0 gives 8 - 0 = 8 and group 1 gives 8
                    // - 1 = 7, after which the loop breaks.
                    int i2 = 8 - ((~(i - length)) >>> 31);
                    for (int i3 = 0; i3 < i2; i3++) {
                        // A tag below 128 marks an occupied slot whose value sits at values[i * 8
                        // + i3]; shifting j right by 8 moves to the next tag.
                        if ((j & 255) < 128) {
                            Object value = values[(i << 3) + i3];
                            if (value instanceof ItemList) {
                                ItemList itemList = (ItemList) value;
                                Object[] items = itemList.items;
                                int size = itemList.size;
                                for (int k = 0; k < size; k++) {
                                    Object item = items[k];
                                }
                            }
                        }
                        j >>= 8;
                    }
                    if (i2 != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }
        slotMap.clear();
    }

    public AnimationHolderHelper(Object holder) throws ReflectiveOperationException {
        this.holder = holder;
        Boolean enabled = Boolean.TRUE;
        WeakHashMap cache = ReflectionCache.CACHE;
        Object alpha = null;
        try {
            alpha = ActionUtils.callMethod(holder, "getIgnoreHolderAlpha", new Object[0]);
        } catch (NoSuchMethodException ignored) {
        }
        // equals is false for null or any non-Boolean, so a missing getter leaves the flag false.
        this.ignoreAlpha = enabled.equals(alpha);
        Object scale = null;
        try {
            scale = ActionUtils.callMethod(holder, "getIgnoreHolderScale", new Object[0]);
        } catch (NoSuchMethodException ignored) {
        }
        this.ignoreScale = enabled.equals(scale);
        Object translation = null;
        try {
            translation = ActionUtils.callMethod(holder, "getIgnoreHolderTranslation", new Object[0]);
        } catch (NoSuchMethodException ignored) {
        }
        this.ignoreTranslation = enabled.equals(translation);
        applyIgnoreFlags();
    }
}

/*
 * Binder with two setups. The class-based constructor resolves the title, summary and red-point
 * Fields that readViews uses. The EmojiNode constructor stores the node that reset and
 * hasEmojiStyle read. stage, summaryField and flags are mutable state that reset puts back.
 */
package app.statusbar;

import android.widget.ImageView;
import android.widget.TextView;

import emoji.EmojiNode;
import metadata.MetadataTable;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public final class ReflectiveViewBinder {

    public final Object  titleField;
    public       Object  summaryField;
    public Object            redPointField;
    public int             stage;
    public int             variationSelector;
    public int             flags;


    /**
     * Propagates NoSuchFieldException from the field lookups; the int argument becomes flags.
     */
    public ReflectiveViewBinder(Class clazz, int i) throws NoSuchFieldException {
        this.titleField = HookSupport.getFieldChecked(clazz, "titleTextView", TextView.class);

        this.summaryField = HookSupport.getFieldChecked(clazz, "summaryTextView", TextView.class);

        this.redPointField = HookSupport.getFieldChecked(clazz, "redPointView", ImageView.class);
        this.stage = 2131103410;
        this.variationSelector = 2131103409;
        this.flags = i;
    }

    public ReflectiveViewBinder(EmojiNode node) {
        this.stage = 1;
        this.titleField = node;
        this.summaryField = node;
    }

    /**
     * Returns the three views only when each field holds a view of the right type. A null target,
     * a wrong type or a reflection failure yields null, so callers get all three or nothing. It
     * needs the class-based constructor.
     */
    public ButtonViews readViews(Object target) {
        if (target == null) {
            return null;
        }
        try {
            Object titleValue = ((Field) titleField).get(target);
            if (!(titleValue instanceof TextView)) {
                return null;
            }
            TextView titleView = (TextView) titleValue;
            Object summaryValue = ((Field) summaryField).get(target);
            if (!(summaryValue instanceof TextView)) {
                return null;
            }
            TextView summaryView = (TextView) summaryValue;
            Object redPointValue = ((Field) redPointField).get(target);
            if (!(redPointValue instanceof ImageView)) {
                return null;
            }
            return new ButtonViews(titleView, summaryView, (ImageView) redPointValue);
        }
        catch (ReflectiveOperationException | IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Points summaryField back at the node stored in titleField, which assumes the EmojiNode
     * constructor was used.
     */
    public void reset() {
        this.stage = 1;
        this.summaryField = (EmojiNode) this.titleField;
        this.flags = 0;
    }

    public boolean hasEmojiStyle() {
        // Metadata slot 6 decides first: a nonzero offset with a nonzero byte at offset + position
        // means true. An offset of 0 means the slot is absent, and the variation selector decides.
        MetadataTable table = ((EmojiNode) summaryField).data.getMetadata();
        int offset = table.offset(6);
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0) {
            return true;
        }
        // 0xFE0F is the emoji presentation variation selector
        return variationSelector == 65039;
    }
}

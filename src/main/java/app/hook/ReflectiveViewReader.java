/*
 * Holds reflective accessors for an item's title, summary and red-point views. The constructor
 * looks these up once, and readViews then pulls all three views from an instance. A second
 * constructor stores an EmojiNode instead, and hasRedPoint reads that node as a flat table.
 */
package app.hook;

import android.widget.ImageView;
import android.widget.TextView;

import emoji.EmojiNode;
import flatbuffer.FlatTable;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public final class ReflectiveViewReader {
    public final Object titleField;
    public Object summaryField, redPointField;
    public int mode;

    public int primaryResId, secondaryResId;

    public ReflectiveViewReader(Class<?> type, int titleFallbackMode)
            throws NoSuchFieldException {
        titleField = ReflectionFields.findField(type, "titleTextView", TextView.class);
        summaryField = ReflectionFields.findField(type, "summaryTextView", TextView.class);
        redPointField = ReflectionFields.findField(type, "redPointView", ImageView.class);

        primaryResId = 2131103410;
        secondaryResId = 2131103409;
        mode = titleFallbackMode;
    }

    /**
     * Returns null when the item is null, when any of the three values is not the expected view
     * type (null included), or when reflective access fails.
     */
    public StatusViews readViews(Object item) {
        if (item == null) return null;
        try {
            Object title = ((Field) titleField).get(item);
            if (!(title instanceof TextView)) return null;
            Object summary = ((Field) summaryField).get(item);
            if (!(summary instanceof TextView)) return null;
            Object redPoint = ((Field) redPointField).get(item);
            if (!(redPoint instanceof ImageView)) return null;
            return new StatusViews((TextView) title, (TextView) summary, (ImageView) redPoint);
        } catch (ReflectiveOperationException | IllegalArgumentException error) {
            return null;
        }
    }

    public void bind() {
        primaryResId = 1;
        // The cast requires titleField to hold an EmojiNode, as only the EmojiNode constructor
        // sets it, so an instance built from a Class throws ClassCastException here.
        summaryField = (EmojiNode) titleField;
        mode = 0;
    }

    public boolean hasRedPoint() {
        EmojiNode table = (EmojiNode) summaryField;
        FlatTable value = table.data.table();
        // fieldOffset gives 0 when slot 6 is absent, and then no byte is read and the result
        // depends only on secondaryResId.
        int offset = value.fieldOffset(6);
        if (offset != 0 && ((ByteBuffer) value.buffer).get(offset + value.position) != 0)
            return true;
        return secondaryResId == 65039;
    }

    public ReflectiveViewReader(EmojiNode root) {
        primaryResId = 1;
        titleField = root;
        summaryField = root;
    }
}

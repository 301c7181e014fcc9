package app.hook;

import java.util.ArrayList;

/** A list paired with a timestamp. */
public final class TimestampedList {
    /**
     * Raw list. timestamp is never set here, so callers update it alongside items.
     */
    public final ArrayList items = new ArrayList<>();
    public long timestamp;
}

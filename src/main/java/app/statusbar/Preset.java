package app.statusbar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An item placed on the control-center editor grid. A click selects it in the editor (ClickDispatcher
 * kind 1), a long click goes to its long-press handler, which starts moving it.
 */
public final class Preset extends FrameLayout {
    /** Receives the long press of an item. */
    public interface LongPressHandler {
        void handleLongPress(Preset preset);
    }

    public final TileSpec entry;
    public final StatusState owner;
    public final LongPressHandler longPressHandler;

    public Preset(Context context, TileSpec entry, StatusState owner, LongPressHandler longPressHandler) {
        super(context);
        this.entry = entry;
        this.owner = owner;
        this.longPressHandler = longPressHandler;
        setOnClickListener(new ClickDispatcher(1, this));
        setOnLongClickListener(new LongClickDispatcher(this, 0));
    }
}

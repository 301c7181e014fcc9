package j0;

/**
 * Drag-delta callback; kind 1 drags a sheet: the new offset is the current one plus the delta
 * (a sheet that may not be dismissed moves down at a tenth of it), never above 0. The offset is
 * sent to the channel that moves the sheet and reported to onDragDelta.
 */
public final class a_2 implements w4.c_2 {
    public final k.d_2 offset;
    public final boolean dismissEnabled;
    public final h5.g_2 channel;
    public final w4.c_2 onDragDelta;
    public final int kind;

    public a_2(k.d_2 offset, boolean dismissEnabled, h5.g_2 channel, w4.c_2 onDragDelta, int kind) {
        this.offset = offset;
        this.dismissEnabled = dismissEnabled;
        this.channel = channel;
        this.onDragDelta = onDragDelta;
        this.kind = kind;
    }

    @Override
    public final Object h(Object deltaObj) {
        float delta = ((Number) deltaObj).floatValue();
        if (!this.dismissEnabled && delta > 0.0F) {
            delta = delta * 0.1F;
        }
        float next = Math.max(0.0F, ((Number) this.offset.e()).floatValue() + delta);
        this.channel.s(Float.valueOf(next));
        this.onDragDelta.h(Float.valueOf(next));
        return l4.m_2.a;
    }
}

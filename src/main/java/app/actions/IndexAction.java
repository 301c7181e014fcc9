package app.actions;

import java.util.function.IntConsumer;

/**
 * A click bound to an item index; kind 2 selects navigation tab index through the handler.
 */
public final class IndexAction implements app.functions.Function0 {
    public final int index;
    public final int kind;
    public final IntConsumer handler;

    public IndexAction(int index, int kind, IntConsumer handler) {
        this.index = index;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final Object a() {
        this.handler.accept(this.index);
        return l4.m_2.a;
    }
}

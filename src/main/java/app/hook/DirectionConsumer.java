/*
 * Turns a signed int into a direction code for the listener. With direction 0, a negative value
 * gives 1 and zero or positive gives 2; any other direction gives 3 and 4 instead, so accept(-5)
 * on direction 0 reports 1.
 */
package app.hook;

import java.util.function.IntConsumer;

public final class DirectionConsumer implements IntConsumer {
    public final int direction;
    public final DirectionListener consumer;

    public DirectionConsumer(DirectionListener consumer, int direction) {
        this.direction = direction;
        this.consumer = consumer;
    }

    @Override
    public final void accept(int i) {
        switch (this.direction) {
            case 0:
                this.consumer.onDirection(i < 0 ? 1 : 2);
                return;
            default:
                this.consumer.onDirection(i < 0 ? 3 : 4);
                return;
        }
    }
}

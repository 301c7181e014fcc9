/*
 * Reads a value from a StateSource, choosing by caseIndex between the state's value and the
 * source's current() result.
 */
package app.ui;

import w4.Function0;
import k.StateSource;

public final class ValueGetter implements Function0 {
    public final int caseIndex;
    public final StateSource source;

    public ValueGetter(StateSource source, int n) {
        this.caseIndex = n;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Even indexes from 0 to 10 read state.getValue(). Odd indexes, every index above 10 and
        // any negative index call current(), so 4 reads the state and 11 calls current().
        switch (this.caseIndex) {
            case 0:
                return this.source.state.getValue();
            case 1:
                return this.source.current();
            case 2:
                return this.source.state.getValue();
            case 3:
                return this.source.current();
            case 4:
                return this.source.state.getValue();
            case 5:
                return this.source.current();
            case 6:
                return this.source.state.getValue();
            case 7:
                return this.source.current();
            case 8:
                return this.source.state.getValue();
            case 9:
                return this.source.current();
            case 10:
                return this.source.state.getValue();
            default:
                return this.source.current();
        }
    }
}

/*
 * Packs three small actions into one a_2 implementation, with kind choosing which one a() runs
 * against target and argument.
 */
package app.action;

import app.hook.MainIndexConsumer;
import app.hook.SpinnerRow;
import app.action.u_2;
import j2.l0_2;
import l4.n_2;
import w4.a_2;

public final class DelegatingAction implements a_2 {
    // Selects which of the combined actions runs in a().
    public final int kind;
    public final Object target;
    public final int argument;

    public DelegatingAction(Object target, int argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0 :
                return ((l0_2)((u_2)this.target).e).b.d(this.argument);
            case 1 :
                SpinnerRow row = (SpinnerRow)((i1.b_2)this.target).a;
                int index = this.argument;
                // An index that canSelect rejects is skipped silently, and n_2.a is still
                // returned.
                if (row.canSelect(index)) {
                    row.select(index);
                }
                return n_2.a;
            // Any kind other than 0 or 1 treats target as a MainIndexConsumer.
            default :
                ((MainIndexConsumer)this.target).accept(this.argument);
                return n_2.a;
        }
    }
}

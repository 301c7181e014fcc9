/*
 * Resume frame for the suspending f method of p1_2. q stores the resumed result, sets the top bit
 * of label, and calls receiver.f again with this same frame.
 */
package app.press;

import o.p1_2;

public final class ForwardContinuation extends r4.c_2 {

    public Object result;
    public int label;
    public final p1_2 receiver;

    public ForwardContinuation(p1_2 receiver, r4.c_2 completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object q(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return receiver.f(this);
    }
}

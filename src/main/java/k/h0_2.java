package k;

import java.util.Collection;

/**
 * Disposal actions of disposable effects; kind picks the body.
 * 4: the overlay host leaves: both of its overlay lists are emptied.
 * 6: the ripple effect leaves: the ripple state is cleared.
 */
public final class h0_2 implements l0.k0.Result {
    public final int kind;
    public final Object first;
    public final Object second;

    public h0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 4:
                ((Collection) this.first).clear();
                ((Collection) this.second).clear();
                break;
            default:
                ((l0.b1_2) this.first).setValue(null);
                break;
        }
    }
}

/*
 * Dismisses the owner's dialog when invoked. Type 0 always dismisses; other types dismiss only
 * when owner.dismissCheck is null or returns true. Both return l4.n_2.a.
 */
package app.hook;

public final class DismissAction implements w4.a_2 {
    public final int type;
    public final DialogHolder owner;

    public DismissAction(DialogHolder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object a() {
        switch (type) {
            case 0 -> owner.getDialog().dismiss();
            default -> {
                w4.a_2 ok = owner.dismissCheck;
                if (ok == null || (Boolean) ok.a()) {
                    owner.getDialog().dismiss();
                }
            }
        }
        return l4.n_2.a;
    }
}

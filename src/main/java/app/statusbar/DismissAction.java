/*
 * Dismisses a DialogHolder's dialog and returns UnitValue. Kind 0 dismisses without conditions;
 * any other kind first consults the holder's onChange callback.
 */
package app.statusbar;

public final class DismissAction implements functions.Func0 {
    public final int kind;
    public final app.statusbar.DialogHolder owner;

    public DismissAction(app.statusbar.DialogHolder dialogHolder, int i) {
        kind = i;
        owner = dialogHolder;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                this.owner.getDialog().dismiss();
                return core.UnitValue.INSTANCE;
            default:
                app.statusbar.DialogHolder holder = this.owner;
                final w4.a_2 callback = holder.onChange;
                // With no callback the dialog is dismissed. Otherwise it closes only when the
                // callback returns true, so the callback can veto closing.
                if (callback == null || ((Boolean) callback.a()).booleanValue()) {
                    holder.getDialog().dismiss();
                }
                return core.UnitValue.INSTANCE;
        }
    }
}

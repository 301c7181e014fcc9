/*
 * Callback that writes a received String into the target edit text and returns the unit value;
 * both modes behave the same.
 */
package app.hook;

import functions.Function1;
import types.ComposeUnit;
import intrinsics.ComposeIntrinsics;

public final class TextSetter implements Function1 {
    public final int mode;
    public final ObservableEditText target;

    public TextSetter(ObservableEditText observableEditText, int i) {
        this.mode = i;
        this.target = observableEditText;
    }

    @Override 
    public Object accept(Object obj) {
        ComposeUnit unit = ComposeUnit.INSTANCE;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                // A null argument fails here, before setText is reached.
                ComposeIntrinsics.checkNotNullParameter(str, "it");
                this.target.setText(str);
                return unit;
            default:
                String str2 = (String) obj;
                ComposeIntrinsics.checkNotNullParameter(str2, "it");
                this.target.setText(str2);
                return unit;
        }
    }
}

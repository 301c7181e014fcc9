// Stand-in for the text-input node of the view under the name app.input.InputTarget (view = the view that takes input).
package app.input;

import android.view.View;

public class InputTarget {
    public final View view;

    public InputTarget(View view) {
        this.view = view;
    }
}

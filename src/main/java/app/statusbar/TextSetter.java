/*
 * Callback that takes a String, passes it with the name "it" to x4.i_2.e, then sets it as the text
 * of the given ValidatedEditText and returns l4.m_2.a. mode selects a branch, and every mode value
 * ends in the same steps.
 */
package app.statusbar;

public final class TextSetter implements w4.c_2 {
    public final ValidatedEditText view;
    public final int mode;

    public TextSetter(ValidatedEditText textView, int i) {
        this.mode = i;
        this.view = textView;
    }

    @Override
    public final Object h(Object obj) {
        int n = this.mode;
        String str = (String) obj;
        switch (n) {
            case 0:
                x4.i_2.e(str, "it");
                this.view.setText(str);
                return l4.m_2.a;
            default:
                x4.i_2.e(str, "it");
                this.view.setText(str);
                return l4.m_2.a;
        }
    }
}

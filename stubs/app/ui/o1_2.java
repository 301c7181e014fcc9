// Stand-in for the component library's ButtonColors under the name one version uses; a p5.o1_2 (p5.c_2.a makes these).
package app.ui;

/** Button colours. */
public final class o1_2 extends p5.o1_2 {
    public o1_2(long color, long disabledColor, long textColor, long disabledTextColor) {
        super(color, disabledColor, textColor, disabledTextColor);
    }
}

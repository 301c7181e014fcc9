// Stand-in for the component library's BasicComponentColors under its obfuscated name; an app.ui.BasicComponentColors.
package p5;

/** A colour and its disabled variant. */
public final class a_2 extends app.ui.BasicComponentColors {
    public a_2(long color, long disabledColor) {
        super(color, disabledColor);
    }
}

// Stand-in for the component library's ButtonColors (text-button colours).
package p5;

/** Button colours: container and content, each with a disabled variant. */
public class o1_2 {
    public final long a;
    public final long b;
    public final long c;
    public final long d;

    public o1_2(long color, long disabledColor, long textColor, long disabledTextColor) {
        this.a = color;
        this.b = disabledColor;
        this.c = textColor;
        this.d = disabledTextColor;
    }
}

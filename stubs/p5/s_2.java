// Stand-in for the component library's basic composables (Text as m, TextField as o, BasicComponent as b, Checkbox as e, Switch as l, TextButton as n, IconButton as h, SmallTitle as i, Card as d, spacers f and g).
package p5;

/**
 * The composables draw nothing: they take their arguments and run their content slots with the
 * composer they got (a slot that takes a scope gets the plain scope object of its type).
 */
public class s_2 {
    protected s_2() {
    }

    /** BasicComponent: title, summary, start action (run), end actions, insideMargin, onClick. */
    public static void b(Object modifier, Object title, Object titleColor, Object summary, Object summaryColor,
                         Object startAction, Object endActions, Object insideMargin, Object onClick, Object enabled,
                         Object composer, int changed, int changed1, int defaults) {
        Slots.run(startAction, r.c1_2.a, composer);
        Slots.run(endActions, r.c1_2.a, composer);
    }

    /** Card: runs its content (ColumnScope.() -> Unit). */
    public static void d(Object insideMargin, Object content, Object composer) {
        Slots.run(content, r.u_2.a, composer);
    }

    /** Checkbox. */
    public static void e(Object state, Object onClick, Object modifier, Object colors, Object enabled,
                         Object composer, int changed, int defaults) {
    }

    /** Spacer of the given sizes. */
    public static void f(Object modifier, Object color, Object thickness, Object padding, Object composer, int changed) {
    }

    /** Divider. */
    public static void g(Object composer) {
    }

    /** IconButton: runs its content. */
    public static void h(Object onClick, Object modifier, Object enabled, Object backgroundColor, Object minWidth,
                         Object minHeight, Object cornerRadius, Object content, Object composer, int changed,
                         int defaults) {
        Slots.run(content, composer);
    }

    /** SmallTitle. */
    public static void i(Object text, Object insideMargin, Object composer) {
    }

    /** Switch. */
    public static void l(Object checked, Object onCheckedChange, Object modifier, Object colors, Object enabled,
                         Object composer, int changed) {
    }

    /** Text. */
    public static void m(Object text, Object modifier, Object color, Object fontSize, Object fontWeight,
                         Object letterSpacing, Object textDecoration, Object lineHeight, Object overflow,
                         Object softWrap, Object maxLines, Object minLines, Object style, Object composer,
                         int changed, int changed1, int defaults) {
    }

    /** TextButton. */
    public static void n(Object text, Object onClick, Object modifier, Object enabled, Object colors, Object composer,
                         int changed, int defaults) {
    }

    /** TextField: value, onValueChange, then its styling and slots; runs its leading and trailing icons. */
    public static void o(Object value, Object onValueChange, Object modifier, Object p3, Object p4, Object p5,
                         Object label, Object p7, Object p8, Object p9, Object p10, Object textStyle, Object p12,
                         Object p13, Object leadingIcon, Object trailingIcon, Object singleLine, Object maxLines, Object minLines,
                         Object p19, Object p20, Object p21, Object composer, int changed, int changed1,
                         int defaults) {
        Slots.run(leadingIcon, composer);
        Slots.run(trailingIcon, composer);
    }
}

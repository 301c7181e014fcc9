// Stand-in for the component library's TextStyles (14 styles; the first as a()); the styles are held by app.theme.AnimatedColorSet, the project's copy of that class.
package t5;

import j2.p0_2;

/** The theme's 14 text styles; a() is the first. */
public class i_2 extends app.theme.AnimatedColorSet {
    public i_2(p0_2 style1, p0_2 style2, p0_2 style3, p0_2 style4, p0_2 style5, p0_2 style6, p0_2 style7,
               p0_2 style8, p0_2 style9, p0_2 style10, p0_2 style11, p0_2 style12, p0_2 style13, p0_2 style14) {
        super(style1, style2, style3, style4, style5, style6, style7, style8, style9, style10, style11, style12,
                style13, style14);
    }

    public p0_2 a() {
        return getPrimaryColor();
    }
}

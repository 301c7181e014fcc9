// Stand-in for the component library's default IndicationInstance (draws the content only).
package app.press;

/** An indication instance that adds nothing to the content. */
public final class DefaultIndicationInstance implements m.b1_2 {
}

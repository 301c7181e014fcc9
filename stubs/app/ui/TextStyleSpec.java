// Stand-in for the text-field container shape type as one version names it.
package app.ui;

/** The shape a text field's container takes. */
public interface TextStyleSpec extends g1.i0_2 {
}

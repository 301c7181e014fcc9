// Stand-in for the component library scaffold's FabPlacement (made by the measure policy); an IndicatorPosition.
package app.ui;

/** The floating action button's placement. */
public final class FabPlacement extends IndicatorPosition {
    public FabPlacement(int left, int height) {
        super(left, height);
    }
}

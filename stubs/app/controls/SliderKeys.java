// Stand-in for the modifier-local key of the current slider under the name app.controls.SliderKeys.
package app.controls;

public final class SliderKeys {
    public static final Object CURRENT = new Object();

    private SliderKeys() {
    }
}

// Stand-in for the slider's state holder under the name app.slider.SliderSource (status, items and selected items, each a mutable value).
package app.slider;

public class SliderSource {
    public final Value status = new Value();
    public final Value items = new Value();
    public final Value selectedItems = new Value();

    /** A mutable state (value). */
    public static final class Value {
        public Object value;
    }
}

// Stand-in for the hold-gesture modifier node under the name app.controls.HoldGestureNode (the slider view found and its model).
package app.controls;

public class HoldGestureNode extends app.modifier.ModifierNode {
    public SliderControlView sliderView;
    public Object model;
}

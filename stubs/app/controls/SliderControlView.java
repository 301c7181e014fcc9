// Stand-in for the slider view a hold gesture controls under the name app.controls.SliderControlView (getModel = its value model).
package app.controls;

public class SliderControlView {
    public Object model;

    public Object getModel() {
        return model;
    }
}

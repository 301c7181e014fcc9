// Stand-in for the component library slider item's value source under the name slider.SliderSource (value in min..max; handed on to base.ItemViews.sliderItem).
package slider;

public final class SliderSource {
    public final float min;
    public final float max;
    public float value;

    public SliderSource(float min, float max, float value) {
        this.min = min;
        this.max = max;
        this.value = Math.max(min, Math.min(max, value));
    }
}

// Stand-in for the component library's list item composables as one version names them (item: a basic item of model.ItemSpec and model.ItemStyle; sliderItem: a slider item of a slider.SliderSource).
package base;

/** Compose is not rebuilt: item runs its content; sliderItem, which has none, shows nothing. */
public final class ItemViews {
    private ItemViews() {
    }

    public static void item(Object spec, Object style, boolean flag, Object content, Object composer, int changed) {
        p5.Slots.run(content, composer);
    }

    public static void sliderItem(Object source, boolean flag, Object onFirst, Object onSecond, Object composer,
                                  int changed) {
    }
}

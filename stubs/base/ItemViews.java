// Stand-in for the app-level list item composables as one version names them (item, sliderItem).
package base;

/** List items: item runs its content; sliderItem draws nothing. */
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

package app.statusbar;

/**
 * One saved control-center layout preset: its key in the preset store, the name shown to the
 * user, and the layout settings with the flag saved along with them.
 */
public final class PresetItem {
    public final String name;
    public final String title;
    public final BlurSettings settings;
    public final boolean flag;

    public PresetItem(String name, String title, BlurSettings settings, boolean flag) {
        this.name = name;
        this.title = title;
        this.settings = settings;
        this.flag = flag;
    }
}

package app.statusbar;

import java.util.function.Consumer;

/**
 * One consumer per boolean toggle, with the field chosen by mode. Each call rebuilds the holder's
 * current settings with one value replaced and commits the result under key. Modes 0 and 1 set the
 * last two BlurSettings arguments, modes 2–5 set flagA–flagD, and any other mode sets flagE. flagF
 * is never changed here.
 */
public final class BooleanSettingConsumer implements Consumer {
    public final int mode;
    public final TaskHost owner;
    public final PageGroupEditor key;

    public BooleanSettingConsumer(TaskHost taskHost, PageGroupEditor pageGroupEditor, int i) {
        this.mode = i;
        this.owner = taskHost;
        this.key = pageGroupEditor;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // Unboxing a null Boolean throws NullPointerException.
                boolean value = (Boolean) obj;
                TaskHost host = this.owner;
                BlurSettings settings = ((ControlHolder) host.holder).settings;
                // The arguments are positional. Moving one silently writes the value into a
                // different setting.
                host.commit(this.key, new BlurSettings(settings.enabled, settings.strength, settings.tint, settings.overlay, settings.opacity, settings.dimmed, settings.animated, settings.interactive, settings.compact, settings.pinned, settings.locked, settings.visible, settings.expanded, settings.sticky, settings.highlighted, settings.extra, settings.detail, settings.scale, settings.options, value, settings.showShadow));
                return;
            case 1:
                boolean value2 = (Boolean) obj;
                TaskHost host2 = this.owner;
                BlurSettings settings2 = ((ControlHolder) host2.holder).settings;
                host2.commit(this.key, new BlurSettings(settings2.enabled, settings2.strength, settings2.tint, settings2.overlay, settings2.opacity, settings2.dimmed, settings2.animated, settings2.interactive, settings2.compact, settings2.pinned, settings2.locked, settings2.visible, settings2.expanded, settings2.sticky, settings2.highlighted, settings2.extra, settings2.detail, settings2.scale, settings2.options, settings2.showGlow, value2));
                return;
            case 2:
                boolean value3 = (Boolean) obj;
                TaskHost host3 = this.owner;
                BlurSettings settings3 = ((ControlHolder) host3.holder).settings;
                ModuleOptions options = settings3.options;
                host3.commit(this.key, settings3.withOptions(new ModuleOptions(value3, options.flagB, options.flagC, options.flagD, options.flagE, options.flagF)));
                return;
            case 3:
                boolean value4 = (Boolean) obj;
                TaskHost host4 = this.owner;
                BlurSettings settings4 = ((ControlHolder) host4.holder).settings;
                ModuleOptions options2 = settings4.options;
                host4.commit(this.key, settings4.withOptions(new ModuleOptions(options2.flagA, value4, options2.flagC, options2.flagD, options2.flagE, options2.flagF)));
                return;
            case 4:
                boolean value5 = (Boolean) obj;
                TaskHost host5 = this.owner;
                BlurSettings settings5 = ((ControlHolder) host5.holder).settings;
                ModuleOptions options3 = settings5.options;
                host5.commit(this.key, settings5.withOptions(new ModuleOptions(options3.flagA, options3.flagB, value5, options3.flagD, options3.flagE, options3.flagF)));
                return;
            case 5:
                boolean value6 = (Boolean) obj;
                TaskHost host6 = this.owner;
                BlurSettings settings6 = ((ControlHolder) host6.holder).settings;
                ModuleOptions options4 = settings6.options;
                host6.commit(this.key, settings6.withOptions(new ModuleOptions(options4.flagA, options4.flagB, options4.flagC, value6, options4.flagE, options4.flagF)));
                return;
            default:
                boolean value7 = (Boolean) obj;
                TaskHost host7 = this.owner;
                BlurSettings settings7 = ((ControlHolder) host7.holder).settings;
                ModuleOptions options5 = settings7.options;
                host7.commit(this.key, settings7.withOptions(new ModuleOptions(options5.flagA, options5.flagB, options5.flagC, options5.flagD, value7, options5.flagF)));
                return;
        }
    }
}

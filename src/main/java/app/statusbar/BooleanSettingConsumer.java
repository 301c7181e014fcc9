/*
 * Each toggle writes a whole settings object rather than a single field. It reads the current
 * BlurSettings from the holder in the TaskHost's state, builds a replacement and passes it to
 * commit along with the editor key. The state is read again on every call, so each toggle starts
 * from whatever the holder holds at that moment, not from a value captured at construction.
 */
package app.statusbar;

import java.util.function.Consumer;

/**
 * One consumer per boolean toggle, with the field chosen by mode. Each call rebuilds the holder's
 * current settings with one value replaced and commits the result under key. Modes 0 and 1 set
 * followSystem and persistent on a copy, modes 2–5 set the first four ModuleOptions flags, and any other mode sets the fifth. The sixth
 * is never changed here.
 */
public final class BooleanSettingConsumer implements Consumer {
    /**
     * Picks which flag accept writes. Any value outside 0–5 falls through to the default branch.
     */
    public final int mode;
    /**
     * Supplies both the current settings, through its state, and the commit call.
     */
    public final TaskHost owner;
    /**
     * Passed unchanged to every commit call.
     */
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
                // Unboxing throws if accept receives null or a value that is not a Boolean. The
                // cast of the state also fails if it is not a ControlHolder.
                boolean value = (Boolean) obj;
                TaskHost host = this.owner;
                BlurSettings settings = ((ControlHolder) host.state).settings;
                // A copy keeps the appearance values that the constructor does not take.
                host.commit(this.key, settings.copyWith(settings.level, value));
                return;
            case 1:
                boolean value2 = (Boolean) obj;
                TaskHost host2 = this.owner;
                BlurSettings settings2 = ((ControlHolder) host2.state).settings;
                // Mode 1 sets the field on the object returned by copy() rather than on the held
                // settings, then commits that object.
                BlurSettings next = settings2.copy();
                next.persistent = value2;
                host2.commit(this.key, next);
                return;
            case 2:
                boolean value3 = (Boolean) obj;
                TaskHost host3 = this.owner;
                BlurSettings settings3 = ((ControlHolder) host3.state).settings;
                ModuleOptions options = settings3.options;
                // The new ModuleOptions gets every current flag back in the constructor's
                // positional order, with only the first replaced. An argument placed in the wrong
                // position would move one flag's value into another.
                host3.commit(this.key, settings3.withOptions(new ModuleOptions(value3, options.volumeDialog, options.notificationSurface, options.headsUpSurface, options.extendedPowerMenu, options.compactVolume)));
                return;
            case 3:
                boolean value4 = (Boolean) obj;
                TaskHost host4 = this.owner;
                BlurSettings settings4 = ((ControlHolder) host4.state).settings;
                ModuleOptions options2 = settings4.options;
                // Same rebuild as above, replacing only volumeDialog, the second position.
                host4.commit(this.key, settings4.withOptions(new ModuleOptions(options2.powerMenu, value4, options2.notificationSurface, options2.headsUpSurface, options2.extendedPowerMenu, options2.compactVolume)));
                return;
            case 4:
                boolean value5 = (Boolean) obj;
                TaskHost host5 = this.owner;
                BlurSettings settings5 = ((ControlHolder) host5.state).settings;
                ModuleOptions options3 = settings5.options;
                // Replaces only notificationSurface, the third position.
                host5.commit(this.key, settings5.withOptions(new ModuleOptions(options3.powerMenu, options3.volumeDialog, value5, options3.headsUpSurface, options3.extendedPowerMenu, options3.compactVolume)));
                return;
            case 5:
                boolean value6 = (Boolean) obj;
                TaskHost host6 = this.owner;
                BlurSettings settings6 = ((ControlHolder) host6.state).settings;
                ModuleOptions options4 = settings6.options;
                // Replaces only headsUpSurface, the fourth position.
                host6.commit(this.key, settings6.withOptions(new ModuleOptions(options4.powerMenu, options4.volumeDialog, options4.notificationSurface, value6, options4.extendedPowerMenu, options4.compactVolume)));
                return;
            default:
                boolean value7 = (Boolean) obj;
                TaskHost host7 = this.owner;
                BlurSettings settings7 = ((ControlHolder) host7.state).settings;
                ModuleOptions options5 = settings7.options;
                // Replaces extendedPowerMenu, the fifth position. Every branch passes
                // compactVolume through from the current options.
                host7.commit(this.key, settings7.withOptions(new ModuleOptions(options5.powerMenu, options5.volumeDialog, options5.notificationSurface, options5.headsUpSurface, value7, options5.compactVolume)));
                return;
        }
    }
}

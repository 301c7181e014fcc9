/*
 * Reads the current BlurSettings from `host.state`, which must be a ControlHolder, and builds a
 * copy with one field replaced by the given int. It passes that copy with `target` to
 * `host.applySettings`. The settings are read again on every call, so repeated calls build on
 * whatever the host holds at that moment.
 */
package app.statusbar;

/** Writes an int into one field of the current settings and hands the result to the host. */
public final class TileStateSetter
        implements java.util.function.IntConsumer {
    /** Selects the field that {@link #accept} changes. */
    public final int kind;
    public final TaskHost host;
    public final PageGroupEditor target;

    public TileStateSetter(TaskHost host, PageGroupEditor item, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = item;
    }

    @Override public final void accept(int value) {
        // `kind` selects the field: 0 size, 1 columns, 2 rows, 3 blur radius, 4 blur alpha, 5 blur
        // tint, 6 the last ModuleOptions flag. Any other kind sets the corner value.
        switch (kind) {
            case 0: {
                host.applySettings(target, ((ControlHolder) host.state).settings.withSize(value));
                break;
            }
            case 1: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                // `value` takes the columns slot of `copy`, and every other field is passed
                // through unchanged.
                host.applySettings(target, s.copy(s.style, s.shape, s.color, s.opacity, s.scale, value, s.rows, s.spacing, s.padding));
                break;
            }
            case 2: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                host.applySettings(target, s.copy(s.style, s.shape, s.color, s.opacity, s.scale, s.columns, value, s.spacing, s.padding));
                break;
            }
            case 3: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                host.applySettings(target, s.withBlur(value, s.blurAlpha, s.blurTint));
                break;
            }
            case 4: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                host.applySettings(target, s.withBlur(s.blurRadius, value, s.blurTint));
                break;
            }
            case 5: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                host.applySettings(target, s.withBlur(s.blurRadius, s.blurAlpha, value));
                break;
            }
            case 6: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                ModuleOptions m = s.options;
                // The other five option flags are copied. The last flag is true only for `value`
                // 1, so 0 or 2 both give false.
                host.applySettings(target, s.withOptions(new ModuleOptions(m.powerMenu, m.volumeDialog, m.notificationSurface, m.headsUpSurface, m.extendedPowerMenu, value == 1)));
                break;
            }
            // Every kind outside 0–6, negative ones included, lands here. It sets the corner value
            // and keeps `cornerStyle`.
            default: {
                BlurSettings s = ((ControlHolder) host.state).settings;
                host.applySettings(target, s.withCorners(value, s.cornerStyle));
                break;
            }
        }
    }
}

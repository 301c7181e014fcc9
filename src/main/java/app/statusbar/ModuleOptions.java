package app.statusbar;

import java.util.Objects;

/**
 * Which system surfaces the module restyles: the power menu, the volume dialog, notification rows
 * and heads-up notifications, plus the extended power menu (three columns with side actions and
 * the silent toggle) and the compact volume panel. The first four are on by default.
 */
public final class ModuleOptions {
    public final boolean powerMenu;
    public final boolean volumeDialog;
    public final boolean notificationSurface;
    public final boolean headsUpSurface;
    public final boolean extendedPowerMenu;
    public final boolean compactVolume;

    public ModuleOptions(boolean powerMenu, boolean volumeDialog, boolean notificationSurface, boolean headsUpSurface, boolean extendedPowerMenu, boolean compactVolume) {
        this.powerMenu = powerMenu;
        this.volumeDialog = volumeDialog;
        this.notificationSurface = notificationSurface;
        this.headsUpSurface = headsUpSurface;
        this.extendedPowerMenu = extendedPowerMenu;
        this.compactVolume = compactVolume;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ModuleOptions)) {
            return false;
        }
        ModuleOptions other = (ModuleOptions) o;
        return powerMenu == other.powerMenu && volumeDialog == other.volumeDialog
                && notificationSurface == other.notificationSurface && headsUpSurface == other.headsUpSurface
                && extendedPowerMenu == other.extendedPowerMenu && compactVolume == other.compactVolume;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(powerMenu, volumeDialog, notificationSurface, headsUpSurface, extendedPowerMenu, compactVolume);
    }
}

/*
 * Accepts only directories whose names start with thermal_zone, such as thermal_zone0.
 */
package app.statusbar;

import java.io.File;
import java.io.FileFilter;

public final class ThermalZoneFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return file.isDirectory() && file.getName().startsWith("thermal_zone");
    }
}

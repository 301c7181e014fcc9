package app.statusbar;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.hook.SettingsProvider;
import color.ComplexColor;

/** The module-logging flag as the settings page reads it (the one-byte file module_logging_v1). */
public final class ModuleSettings {
    private ModuleSettings() {
    }

    /**
     * True when the flag file holds 1, false when it holds anything else or is missing, null when
     * it cannot be read. Writers of the flag hold SettingsProvider's lock, so this read does too.
     */
    public static Boolean isLoggingEnabled(Context context) {
        synchronized (SettingsProvider.class) {
            try {
                byte[] flag = new ComplexColor(new File(context.createDeviceProtectedStorageContext().getFilesDir(), "module_logging_v1"), 1).read();
                return flag.length == 1 && flag[0] == 1;
            } catch (FileNotFoundException e) {
                return false;
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }
}

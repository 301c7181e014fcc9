// Stand-in for io.github.libxposed.api.XposedModuleInterface (the module's load callbacks and their params).
package io.github.libxposed.api;

import android.content.pm.ApplicationInfo;

/** Callbacks the framework calls on a module; all do nothing unless the module overrides them. */
public interface XposedModuleInterface {

    /** Where the module was loaded. */
    interface ModuleLoadedParam {
        boolean isSystemServer();

        String getProcessName();
    }

    /** A package of the module's scope has been loaded into the process. */
    interface PackageLoadedParam {
        String getPackageName();

        ApplicationInfo getApplicationInfo();

        ClassLoader getClassLoader();

        boolean isFirstPackage();
    }

    /** The system server has been loaded. */
    interface SystemServerLoadedParam {
        ClassLoader getClassLoader();
    }

    default void onPackageLoaded(PackageLoadedParam param) {
    }

    default void onSystemServerLoaded(SystemServerLoadedParam param) {
    }
}

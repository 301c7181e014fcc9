package com.android.systemui.shared.plugins;

/** Test fake of SystemUI's plugin instance (a host class). */
public class PluginInstance {
    /** Hands out the class loader of the control-center plugin (here: the test's own). */
    public static class PluginFactory {
        public ClassLoader getClassLoader() {
            return PluginFactory.class.getClassLoader();
        }
    }
}

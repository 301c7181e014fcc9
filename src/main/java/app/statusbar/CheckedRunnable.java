package app.statusbar;

import io.github.libxposed.api.XposedInterface;

/**
 * Installs one prepared hook and hands back its handle; a failure reaches the caller.
 */
public interface CheckedRunnable {
    XposedInterface.HookHandle createHook();
}

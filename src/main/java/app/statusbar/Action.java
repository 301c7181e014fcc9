package app.statusbar;

/** A one-shot step that may throw; SystemMenuHook.safeRun runs it and logs a failure. */
public interface Action {
    void run() throws Exception;
}

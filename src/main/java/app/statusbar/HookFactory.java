package app.statusbar;

/** The module that installs hooks; the system menu installers receive it under this name. */
public interface HookFactory {
}

package app.statusbar;

/** A call run while a native config is swapped; it declares no checked exception. */
public interface NativeCall {
    Object call();
}

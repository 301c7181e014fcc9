package app.statusbar;

import java.util.LinkedHashSet;

/** Names of the hooks installed so far, in install order. */
public final class HookSet extends LinkedHashSet<String> {
}

/*
 * A string Predicate built on BlurSettings.matches: mode 0 inverts the match, and every other mode
 * returns it unchanged.
 */
package app.statusbar;

import java.util.function.Predicate;

public final class PatternFilter implements Predicate {

    public final int mode;

    public final BlurSettings matcher;

    public PatternFilter(BlurSettings matcher, int mode) {
        this.mode = mode;
        this.matcher = matcher;
    }

    @Override
    public boolean test(Object obj) {
        int mode = this.mode;
        BlurSettings matcher = this.matcher;
        // An element that is not a String throws ClassCastException.
        String s = (String) obj;
        // Mode 0 keeps entries that do not match; any other mode keeps matching ones
        switch (mode) {
            case 0:
                return !matcher.matches(s);
            default:
                return matcher.matches(s);
        }
    }
}

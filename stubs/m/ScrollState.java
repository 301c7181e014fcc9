// Stand-in for androidx.compose.foundation.ScrollState (no obfuscated name in the files; a = the scroll position in px).
package m;

public final class ScrollState {
    public final l0.h1_2 a;

    public ScrollState(int initial) {
        this.a = new l0.h1_2(initial);
    }
}

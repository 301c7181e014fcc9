// Stand-in for androidx.compose.foundation.text.KeyboardActions (onDone, onSearch; each a Function1 of the KeyboardActionScope).
package y;

public final class i0_2 {
    public final w4.c_2 onDone;
    public final w4.c_2 onSearch;

    public i0_2(w4.c_2 onDone, w4.c_2 onSearch, int defaults) {
        this.onDone = onDone;
        this.onSearch = onSearch;
    }
}

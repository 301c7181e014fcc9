// Stand-in for androidx.compose.foundation.text.KeyboardOptions (new j0_2(imeAction, defaults): bit 4 clear gives the Number keyboard).
package y;

public final class j0_2 {
    /** ImeAction: 3 Search, 7 Done, ... */
    public final int imeAction;
    /** KeyboardType: 0 unspecified, 3 Number. */
    public final int keyboardType;

    public j0_2(int imeAction, int defaults) {
        this.imeAction = imeAction;
        this.keyboardType = (defaults & 4) != 0 ? 0 : 3;
    }
}

// Stand-in for androidx.compose.runtime.changelist.Operation (c = RemoveCurrentGroup).
package m0;

/**
 * Only a name; executes nothing.
 */
public final class i_2 {
    public static final i_2 c = new i_2("RemoveCurrentGroup");

    public final String a;

    private i_2(String name) {
        this.a = name;
    }

    @Override
    public String toString() {
        return a;
    }
}

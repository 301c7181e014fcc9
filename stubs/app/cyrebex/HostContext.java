// Stand-in for androidx.activity.ComponentActivity under the name some files use; the same type as b.j_2.
package app.cyrebex;

/** The component activity as the files that check "context instanceof HostContext" name it. */
public class HostContext extends HostActivity {
}

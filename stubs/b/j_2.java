// Stand-in for androidx.activity.ComponentActivity.
package b;

import android.app.Activity;

/** The activity base of the settings app; the files use only what android.app.Activity has. */
public class j_2 extends Activity {
}

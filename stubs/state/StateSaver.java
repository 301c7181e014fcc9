// Stand-in for androidx.savedstate.SavedStateRegistry.SavedStateProvider.
package state;

import android.os.Bundle;

/** Gives the state to save as a Bundle. */
public interface StateSaver {
    Bundle saveState();
}

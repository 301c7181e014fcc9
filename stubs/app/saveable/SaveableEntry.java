// Stand-in for androidx.compose.runtime.saveable's SaveableHolder under the name app.saveable.SaveableEntry (saver, value; save hands the value to the saver).
package app.saveable;

public class SaveableEntry {
    public Saver saver;
    public Object value;

    /** androidx.compose.runtime.saveable.Saver (save = the value in saveable form). */
    public interface Saver {
        Object save(SaveableEntry scope, Object value);
    }
}

// Stand-in for androidx.compose.runtime.saveable.SaverScope (saver: what decides whether a value can be saved, or null).
package w0;

public class SaverScope {
    public Saver saver;
}

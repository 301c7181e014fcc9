// Stand-in for the canBeSaved check of androidx.compose.runtime.saveable under the name saveable.SaveableCallback.
package saveable;

public interface SaveableCallback {
}

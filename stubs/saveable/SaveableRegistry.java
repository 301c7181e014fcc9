// Stand-in for androidx.compose.runtime.saveable.SaveableStateRegistry under the name saveable.SaveableRegistry.
package saveable;

public interface SaveableRegistry {
}

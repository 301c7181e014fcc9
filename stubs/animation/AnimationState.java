// Stand-in for androidx.compose.animation.core.AnimationState (a State; runtime.StateValue is the state type the files read it as).
package animation;

public interface AnimationState extends runtime.StateValue {
}

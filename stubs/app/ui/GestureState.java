// Stand-in for the same slider gesture state under the name SliderKt creates; an IndeterminateState.
package app.ui;

/** The slider's gesture state. */
public final class GestureState extends IndeterminateState {
}

// Stand-in for androidx.compose.ui.focus.FocusRequester.
package e1;

public final class v_2 implements sessions.Session {
}

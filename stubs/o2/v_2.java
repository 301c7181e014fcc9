// Stand-in for androidx.compose.ui.text.input.TextInputServiceAndroid.TextInputCommand.
package o2;

public enum v_2 {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard
}

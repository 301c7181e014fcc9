// Stand-in for androidx.compose.ui.graphics.Path / AndroidPath (a = the android Path).
package g1;

public final class i_2 {
    public final android.graphics.Path a = new android.graphics.Path();
}

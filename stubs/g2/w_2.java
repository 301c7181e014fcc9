// Stand-in for androidx.compose.ui.semantics.SemanticsPropertyReceiver (a = set(key, value)).
package g2;

public interface w_2 {
    void a(v_2 key, Object value);
}

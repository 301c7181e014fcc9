// Stand-in for androidx.compose.foundation.layout.Arrangement.Vertical (the arrangements are r.p_2 objects).
package r;

public interface c_2 {
}

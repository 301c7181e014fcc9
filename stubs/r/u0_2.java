// Stand-in for androidx.compose.foundation.layout.PaddingValues (a left, b top, c right, d bottom, in dp).
package r;

public interface u0_2 {
    float a(v2.m_2 layoutDirection);

    float b();

    float c(v2.m_2 layoutDirection);

    float d();
}

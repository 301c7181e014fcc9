// Stand-in for androidx.compose.ui.graphics.ShaderBrush under the name app.graphics.ShaderSource.
package app.graphics;

public interface ShaderSource {
}

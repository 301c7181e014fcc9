// Stand-in for a brush that holds its created shader under the name app.graphics.ShaderHolder (shader, or null before one exists).
package app.graphics;

import android.graphics.Shader;

public class ShaderHolder implements ShaderSource {
    public Shader shader;
}

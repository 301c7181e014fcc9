// Stand-in for androidx.compose.foundation.layout.BoxWithConstraintsScope under the name app.layout.ConstraintsScope (density, constraints).
package app.layout;

public class ConstraintsScope {
    public final app.unit.Density density;
    public final long constraints;

    public ConstraintsScope(app.unit.Density density, long constraints) {
        this.density = density;
        this.constraints = constraints;
    }
}

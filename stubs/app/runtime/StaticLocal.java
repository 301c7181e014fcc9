// Stand-in for androidx.compose.runtime.StaticProvidableCompositionLocal under the name app.runtime.StaticLocal (an l0.y2_2).
package app.runtime;

public class StaticLocal extends l0.y2_2 {
    public StaticLocal(w4.a_2 defaultFactory) {
        super(defaultFactory);
    }
}

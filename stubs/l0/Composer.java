// Stand-in for androidx.compose.runtime.Composer under the name l0.Composer (the object is an l0.t_2).
package l0;

public abstract class Composer extends runtime.Composer {
    @Override
    public abstract CompositionLocalMap currentCompositionLocalMap();

    @Override
    public abstract RecomposeScope endRestartGroup();

    public abstract void startDefaults();

    public abstract void endDefaults();

    public abstract boolean getDefaultsInvalid();
}

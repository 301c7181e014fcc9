// Stand-in for kotlin.Unit (the singleton is a); also an instance of every other Unit name.
package l4;

public final class m_2 implements n_2, UnitResult, lang.UnitResult, base.ComposeUnit, base.UnitResult,
        runtime.UnitResult, runtime.ComposeUnit, types.ComposeUnit, results.UnitResult, app.stdlib.UnitValue,
        core.UnitValue {
    public static final m_2 a = new m_2();

    private m_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

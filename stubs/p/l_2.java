// Stand-in for androidx.compose.foundation.interaction.PressInteraction.Release (the press it ends).
package p;

public final class l_2 {
    public final m_2 press;

    public l_2(m_2 press) {
        this.press = press;
    }
}

// Stand-in for androidx.compose.foundation.interaction.PressInteraction.Press (the press position, a packed Offset).
package p;

public final class m_2 {
    public final long pressPosition;

    public m_2(long pressPosition) {
        this.pressPosition = pressPosition;
    }
}

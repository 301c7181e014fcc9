// Stand-in for androidx.compose.animation.core.AnimationVector1D (a = the value).
package k;

public final class q_2 {
    public float a;

    public q_2(float value) {
        this.a = value;
    }
}

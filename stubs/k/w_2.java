// Stand-in for androidx.compose.animation.core.Easing (c = transform a fraction).
package k;

public interface w_2 {
    float c(float fraction);
}

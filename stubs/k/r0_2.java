// Stand-in for androidx.compose.animation.core.AnimationSpec (the specs are plain data: k.b0_2 tween, k.SpringSpec spring).
package k;

public interface r0_2 {
}

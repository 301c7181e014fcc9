package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class PulseAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val forward: Int,
) {
    suspend fun start() {
        // Steps repeat every four: 0 and 4 to 1.15, 1 and 5 to 55, 2 and 6 to 1; others to 45.
        when (forward) {
            0, 4 -> animatable.animateTo(1.15f, tween(100))
            1, 5 -> animatable.animateTo(55f, tween(100))
            2, 6 -> animatable.animateTo(1f, tween(150))
            else -> animatable.animateTo(45f, tween(150))
        }
    }
}

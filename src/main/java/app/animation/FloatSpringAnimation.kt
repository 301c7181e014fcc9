/*
 * Springs an Animatable toward a fixed target from a given initial velocity, reporting each
 * frame's value to a callback until it settles or is cancelled.
 */
package app.animation

import androidx.compose.animation.core.*
import androidx.compose.animation.core.AnimationVector1D
import o5.SpringSpecs

class FloatSpringAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val targetValue: Float,
    private val initialVelocity: Float,
    private val onFrame: (Float) -> Unit,
) {
    suspend fun start() {
        animatable.animateTo(
            targetValue = targetValue,
            animationSpec = SpringSpecs.spring(0.85f, 0.4f),
            initialVelocity = initialVelocity,
        ) { onFrame(value) }
    }
}

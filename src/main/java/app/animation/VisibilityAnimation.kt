/*
 * Shows or hides content through a visible flag, alpha and scale: showing sets the flag and
 * springs scale to 1, while hiding collapses scale, clears the flag and calls the stored finish
 * callback.
 */
package app.animation

import androidx.compose.animation.core.*
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import o5.SpringSpecs

class VisibilityAnimation(
    private val isVisible: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val scale: Animatable<Float, AnimationVector1D>,
    private val onFinishState: MutableState<(() -> Unit)?>,
) {
    suspend fun start() {
        if (isVisible) {
            // Show: animate in
            visibleState.value = true
            // Alpha is set to fully opaque while scale springs to 1 from its current value.
            alpha.snapTo(1f)
            scale.animateTo(1f, SpringSpecs.spring(0.9f, 0.38f))
        } else {
            // Hide: animate out
            if (!visibleState.value) return
            // A hide on already hidden content has returned before this. Visible alpha makes scale
            // jump to 0; only transparent content springs.
            if (alpha.value > 0f) {
                scale.snapTo(0f)
            } else {
                scale.animateTo(0f, SpringSpecs.spring(0.9f, 0.38f))
            }
            visibleState.value = false
            onFinishState.value?.invoke()
        }
    }
}

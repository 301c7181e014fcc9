/*
 * Settles a swiped offset after release, either dismissing it or springing it back to zero. start
 * wraps settle so the shared running flag is cleared on completion, cancellation or failure.
 * Dismissal runs a spring as a child job and waits on the offset before calling onDismissed.
 */
package app.animation

import androidx.compose.animation.core.*
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import o5.SpringSpecs

class SwipeDismissSettle(
    private val offset: Animatable<Float, AnimationVector1D>,
    private val density: Density,
    private val isDismissible: Boolean,
    private val velocity: Float,
    private val onDismissed: (() -> Unit)?,
    private val dismissState: FloatState,
    private val animationState: MutableFloatState,
    private val runningState: MutableState<Boolean>,
    private val thresholdState: MutableState<Dp>,
    private val onAnimationFrame: (Float) -> Unit,
) : w4.e_2 {
    /** launch's call: runs start to its end on the caller's thread, as the stand-in coroutines run. */
    override fun g(p1: Any?, p2: Any?): Any? = runBlocking { start(this) }

    suspend fun start(scope: CoroutineScope) {
        try {
            settle(scope)
        } catch (_: CancellationException) {
            // Cancellation is swallowed; the running flag is still cleared below
        } catch (t: Throwable) {
            runningState.value = false
            throw t
        }
        runningState.value = false
    }

    private suspend fun settle(scope: CoroutineScope) {
        val fromValue = offset.value
        // At density 2, 150.dp is 300px and 800.dp is 1600px, so a dismissible offset of 400 with
        // velocity -1000 dismisses, while velocity -2000 springs back.
        val threshold = with(density) { 150.dp.toPx() }
        val velocityThreshold = with(density) { 800.dp.toPx() }
        val dismissThreshold = with(density) { thresholdState.value.toPx() }

        // Determine if we should dismiss
        val shouldDismiss = isDismissible &&
            (velocity > velocityThreshold || (fromValue > threshold && velocity > -velocityThreshold))

        if (shouldDismiss) {
            // If already past dismiss threshold, just call callback without animating
            if (fromValue >= dismissThreshold) {
                // Already at or past the threshold, only the optional callback runs.
                onDismissed?.invoke()
                return
            }

            // Animate out
            val dismissOffset = dismissState.floatValue
            // Launched as a separate job so this coroutine can wait on the offset instead of on
            // the spring's end.
            val animationJob = scope.launch {
                FloatSpringAnimation(
                    animatable = offset,
                    targetValue = dismissThreshold,
                    initialVelocity = velocity,
                    onFrame = onAnimationFrame,
                ).start()
            }
            // Wait until the offset reaches the dismiss point, then stop the animation
            snapshotFlow { offset.value }.first { it >= dismissOffset }
            // Stops the spring once the offset reaches the dismiss state's value, before
            // onDismissed runs.
            animationJob.cancel()
            onDismissed?.invoke()
        } else {
            // Spring back
            val targetVelocity = if (!isDismissible && velocity > 0f) 0f else velocity
            // When dismissal is disabled, a positive fling velocity becomes 0, so the return does
            // not start by moving further out.
            offset.animateTo(
                targetValue = 0f,
                animationSpec = SpringSpecs.spring(0.85f, 0.4f),
                initialVelocity = targetVelocity,
            ) { onAnimationFrame(value) }
            // Reached only when the spring-back finishes normally.
            animationState.floatValue = 1f
        }
    }
}

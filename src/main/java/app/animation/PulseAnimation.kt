package app.animation

import androidx.compose.animation.core.*
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

class PulseAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val forward: Int,
) : w4.e_2 {
    /** As the Java callers launch it: (animatable, completion, step); the completion is unused. */
    constructor(animatable: Animatable<Float, AnimationVector1D>, completion: p4.c_2?, forward: Int) : this(animatable, forward)

    /** launch's call: runs start in the launched coroutine. */
    override fun g(p1: Any?, p2: Any?): Any? = r4.SuspendBridge.run(p2 as p4.c_2) { start() }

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

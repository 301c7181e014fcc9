// Stand-in for androidx.compose.animation.core.Animatable (Float), AnimationVector1D and tween under the real names the .kt files use (every k.d_2 is an Animatable; animations land on their target at once).
@file:JvmName("AnimatableKt")

package androidx.compose.animation.core

typealias Animatable<T, V> = k.d_2

typealias AnimationVector1D = k.q_2

/** The current value. */
val Animatable<Float, AnimationVector1D>.value: Float
    get() = e() as Float

/** Sets the value at once. */
suspend fun Animatable<Float, AnimationVector1D>.snapTo(targetValue: Float) {
    state.value = targetValue
}

/** Lands on targetValue at once; block sees the one frame, at the target. */
suspend fun Animatable<Float, AnimationVector1D>.animateTo(
    targetValue: Float,
    animationSpec: k.r0_2,
    initialVelocity: Float = 0f,
    block: (Animatable<Float, AnimationVector1D>.() -> Unit)? = null,
) {
    state.value = targetValue
    block?.invoke(this)
}

/** tween(durationMillis) with the default easing. */
fun tween(durationMillis: Int): k.b0_2 = k.e_2.m(durationMillis, null, 4)

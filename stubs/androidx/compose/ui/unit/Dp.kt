// Stand-in for androidx.compose.ui.unit.Dp and Int.dp under the real names the .kt files use (a Dp is the boxed v2.f_2).
@file:JvmName("DpKt")

package androidx.compose.ui.unit

typealias Dp = v2.f_2

val Int.dp: Dp
    get() = Dp(toFloat())

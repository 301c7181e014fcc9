// Stand-in for androidx.compose.ui.unit.Density under the real name the .kt files use (a v2.c_2; Dp.toPx is its v).
package androidx.compose.ui.unit

interface Density : v2.c_2 {
    fun Dp.toPx(): Float = v(d)
}

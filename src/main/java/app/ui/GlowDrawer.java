/*
 * Builds the geometry for a three-point checkmark from the size held in a CacheDrawScope. It
 * returns the result of onDraw with a draw block that paints it through GlowPainter. The painter
 * receives the six state values, the brush, the packed points plus center and stroke width in a
 * CheckmarkCache, and a Stroke. Every coordinate is derived from the current size, so the mark
 * scales with the drawn area.
 */
package app.ui;

import animation.AnimationState;
import draw.CacheDrawScope;
import drawing.DrawBlock;
import drawstyle.Stroke;
import functions.Function1;
import graphics.Brush;
import intrinsics.Coroutines;
import runtime.GlowPainter;
import runtime.StateValue;

public final class GlowDrawer implements Function1 {
    public final StateValue brushAccent;
    public final StateValue brushBottom;
    public final StateValue brushCenter;
    public final StateValue brushLeft;
    public final StateValue brushRight;
    public final StateValue brushTop;
    public final Brush shadowSize;

    public GlowDrawer(AnimationState state, AnimationState state2, AnimationState state3, AnimationState state4, AnimationState state5, AnimationState state6, Brush brush) {
        this.brushTop = state;
        this.brushBottom = state2;
        this.brushLeft = state3;
        this.brushRight = state4;
        this.brushCenter = state5;
        this.brushAccent = state6;
        this.shadowSize = brush;
    }

    @Override
    public final Object invoke(Object object) {
        CacheDrawScope scope = (CacheDrawScope) object;
        Coroutines.checkNotNullParameter(scope, "$this$drawWithCache");
        // The size packs width in the high 32 bits and height in the low 32 bits. The stroke width
        // is 9% of the width, so a width of 100 gives a stroke of 9.
        float strokeWidth = Float.intBitsToFloat((int) (scope.cacheParams.size() >> 32)) * 0.09F;
        float width = Float.intBitsToFloat((int) (scope.cacheParams.size() >> 32));
        float offset2 = 2;
        float centerX = width / offset2;
        float centerY = Float.intBitsToFloat((int) (scope.cacheParams.size() & 0xffffffffL)) / offset2;
        // offset is 11.5, half of the 23-unit box, so point coordinates become positions relative
        // to the box's center.
        float offset = 23.0F / offset2;
        // The three points are given in a 23-unit box and scaled to the size around its center;
        // each point is packed as x in the high and y in the low 32 bits
        float startX = Float.intBitsToFloat((int) (scope.cacheParams.size() >> 32)) * ((5.0F - offset) / 23.0F) + centerX;
        float startY = Float.intBitsToFloat((int) (scope.cacheParams.size() & 0xffffffffL)) * ((9.4F - offset) / 23.0F) + centerY;
        // The y bits are masked to the low 32 bits. Without the mask, a negative int would
        // sign-extend and overwrite the x bits in the high half.
        long start = (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(startY) & 0xffffffffL;
        float middleX = Float.intBitsToFloat((int) (scope.cacheParams.size() >> 32)) * ((10.3F - offset) / 23.0F) + centerX;
        float middleY = Float.intBitsToFloat((int) (scope.cacheParams.size() & 0xffffffffL)) * ((14.9F - offset) / 23.0F) + centerY;
        long middleXBits = Float.floatToRawIntBits(middleX);
        long middle = Float.floatToRawIntBits(middleY) & 0xffffffffL | middleXBits << 32;
        float endX = Float.intBitsToFloat((int) (scope.cacheParams.size() >> 32)) * ((17.9F - offset) / 23.0F) + centerX;
        float endY = Float.intBitsToFloat((int) (scope.cacheParams.size() & 0xffffffffL)) * ((5.1F - offset) / 23.0F) + centerY;
        long end = (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(endY) & 0xffffffffL;
        CheckmarkCache points = new CheckmarkCache(start, middle, end, centerX, centerY, strokeWidth);
        // Uses strokeWidth as the width and 10 as the second float. The remaining integer
        // arguments are passed through as given.
        Stroke stroke = new Stroke(strokeWidth, 10.0F, 1, 1, 16);
        GlowPainter painter = new GlowPainter(brushTop, brushBottom, brushLeft, brushRight, brushCenter, brushAccent, shadowSize, points, stroke);
        // onDraw takes the block built here, so the painter uses the geometry computed in this
        // call.
        return scope.onDraw(new DrawBlock(1, painter));
    }
}

/*
 * A text span that sets a TextPaint's style from the d_2 it holds on each draw-state update,
 * mapping a stroke's integer join and cap codes onto Android's Paint enums.
 */
package app.span;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import kotlin.KotlinNothingValueException;

import app.settings.ui.d_2;
import app.settings.ui.g_2;
import app.settings.ui.h_2;

import x4.i_2;

/**
 * Sets the paint style from shape: FILL when i_2.a(shape, g_2.b) holds, STROKE with the h_2's
 * settings for an h_2, and a thrown KotlinNothingValueException for anything else.
 */
public final class PaintStyleSpan extends CharacterStyle implements UpdateAppearance {

    public final d_2 shape;

    public PaintStyleSpan(d_2 shape) {
        this.shape = shape;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // A null paint returns before shape is examined, so even an unsupported shape does not
        // throw in that case.
        if (textPaint == null) return;
        if (i_2.a(shape, g_2.b)) {
            textPaint.setStyle(Paint.Style.FILL);
            return;
        }
        if (!(shape instanceof h_2)) {
            throw new KotlinNothingValueException();
        }
        textPaint.setStyle(Paint.Style.STROKE);
        h_2 stroke = (h_2) shape;
        textPaint.setStrokeWidth(stroke.b);
        textPaint.setStrokeMiter(stroke.c);
        // Codes 0, 1 and 2 give MITER, ROUND and BEVEL; any other value, such as 5, falls through
        // the switch and keeps the MITER default.
        int joinVal = stroke.e;
        Paint.Join joinType = Paint.Join.MITER;
        switch (joinVal) {
            case 0:
                joinType = Paint.Join.MITER;
                break;
            case 1:
                joinType = Paint.Join.ROUND;
                break;
            case 2:
                joinType = Paint.Join.BEVEL;
                break;
        }
        textPaint.setStrokeJoin(joinType);
        // Cap codes map the same way onto BUTT, ROUND and SQUARE, and an unlisted code keeps BUTT.
        int capVal = stroke.d;
        Paint.Cap capType = Paint.Cap.BUTT;
        switch (capVal) {
            case 0:
                capType = Paint.Cap.BUTT;
                break;
            case 1:
                capType = Paint.Cap.ROUND;
                break;
            case 2:
                capType = Paint.Cap.SQUARE;
                break;
        }
        textPaint.setStrokeCap(capType);
        // Clears any path effect already on this paint, so the stroke is drawn without one.
        textPaint.setPathEffect(null);
    }
}

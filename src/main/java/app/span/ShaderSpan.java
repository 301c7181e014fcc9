/*
 * A text span whose draw-state update applies its alpha through k_2.c and then installs the Shader
 * read from a value created by u_2.m.
 */
package app.span;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import app.cyrebex.DispatchLambda;

import f1.e_2;

import g1.q_2;

import l0.h0_2;
import l0.k1_2;
import l0.u_2;

import r2.k_2;

public final class ShaderSpan extends CharacterStyle implements UpdateAppearance {

    public final q_2 brush;
    public final float alpha;
    public final k1_2 color;
    public final h0_2 shader;

    public ShaderSpan(q_2 brush, float alpha) {
        this.brush = brush;
        this.alpha = alpha;
        this.color = u_2.r(new e_2(9205357640488583168L));
        // Passes this while the constructor is still running; brush, alpha and color are assigned
        // above, so they are already set when the lambda receives the span.
        this.shader = u_2.m(new DispatchLambda(21, this));
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        k_2.c(tp, alpha);
        tp.setShader((Shader) shader.getValue());
    }
}

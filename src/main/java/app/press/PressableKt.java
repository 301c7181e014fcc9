/*
 * Helpers for the press feature. The first is a composable that keys a disposable effect to the
 * host view's current parent. The second is a curve that eases an offset toward a limit. The third
 * is the pressable modifier entry, which appends a PressableElement to the receiver modifier.
 */
package app.press;

import android.view.View;
import android.view.ViewParent;

import l0.v1_2;

import m.m0_2;

import z1.l0_2;

public abstract class PressableKt {

	public static final void observeParentView(int i, l0.t_2 composer) {
		composer.X(890249590);
		if (composer.O(i & 1, i != 0)) {
			View view = (View) composer.j(l0_2.f);
			ViewParent parent = view.getParent();
			boolean isOverlay = composer.h(parent);
			Object rememberedValue2 = composer.L();
			// composer.h reports whether the parent differs from the one seen on the last pass.
			// The effect block is rebuilt in that case, and also on the first composition when the
			// slot is empty.
			if (isOverlay || rememberedValue2 == l0.o_2.a) {
				rememberedValue2 = new o2.h_2(10, parent);
				composer.g0(rememberedValue2);
			}
			w4.c_2 composable = (w4.c_2) rememberedValue2;
			// The parent is the effect key, so moving the view to a different parent disposes the
			// old effect and starts a new one.
			l0.u_2.c(parent, composable, composer);
		} else {
			composer.R();
		}
		v1_2 composable2 = composer.r();
		if (composable2 != null) {
			composable2.d = new j2.a0_2(i);
		}
	}

	public static float dampedSpringFactor(float offset, float maxOffset) {
		float distance = Math.abs(offset);
		// Both bounds of the clamp are 1, so t is always 1. That makes q equal 0, curve equal 1/3,
		// and limit equal |maxOffset|/3.
		double t = Math.max(0.0F, Math.min(1.0F, 1.0F));
		double q = t - Math.pow(t, 2.0);
		double curve = Math.pow(t, 3.0) / 3.0 + q;
		double max = maxOffset;
		float limit = Math.abs((float) (curve * max));
		if (distance <= 0.0F) {
			return 0.0F;
		}
		// The result is maxOffset minus cbrt(maxOffset minus 3 times the capped distance) times
		// maxOffset^(2/3). For example, with maxOffset 8 and offset 1, limit is about 2.67 and v1
		// is 5. That gives 8 minus 1.71 times 4, which is about 1.16. Any distance of 8/3 or more
		// makes v1 equal 0 and returns 8.
		double v1 = max - (distance >= limit ? limit : distance) * 3.0;
		double pow = Math.pow(max, 0.6666666666666666);
		double v2 = Math.signum(v1) * pow;
		return (float) (max - Math.pow(Math.abs(v1), 0.3333333333333333) * v2);
	}

	public static z0.q_2 pressable(z0.q_2 modifier, p.k_2 interactionSource, SinkFeedbackIndication indicationFactory, boolean enabled) {
		x4.i_2.e(modifier, "$this$pressable");
		z0.q_2 result;
		// The factory passed in goes straight into the element, so a null factory gives a node
		// with no indication.
		if (indicationFactory != null) {
			result = new PressableElement(interactionSource, indicationFactory, enabled);
		} else if (indicationFactory == null) {
			result = new PressableElement(interactionSource, null, enabled);
		} else {
			z0.n_2 companion = z0.n_2.a;
			if (interactionSource == null) {
				result = z0.a_2.a(companion, new PressableComposed(indicationFactory, enabled));
			} else {
				result = m0_2.a(companion, interactionSource, indicationFactory);
				z0.q_2 unpressable = result.c(new PressableElement(interactionSource, null, enabled));
				result = unpressable;
			}
		}
		return modifier.c(result);
	}
}

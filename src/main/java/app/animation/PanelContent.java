/*
 * Builds the panel overlay. A v3.e_2 holder is kept in a slot and registered with a b.o_2 effect.
 * It is then joined to a dismiss callback and a DismissAction through l4.o_2.d, and the holder's
 * event drives a SliderDragCoroutine. An optional scrim is drawn, then a box whose pointer handler
 * is DismissOnTapPointerHandler wraps a BottomSheet. Each derived object is stored in a slot and
 * rebuilt only when the inputs checked just before it report a change, or when the slot holds the
 * l0.o_2.a marker.
 */
package app.animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import l0.g1_2;
import l0.h1_2;
import l0.q1_2;

import r.e1_2;

import z1.q2_2;

// Panel overlay content with drag and dismiss handling.
public final class PanelContent implements w4.e_2 {
    public final boolean animated;
    public final f5.v_2 scope;
    public final w4.c_2 onDismiss;
    public final boolean enabled;
    public final h5.g_2 state;
    public final boolean expanded;
    public final k.d_2 colors;
    public final w4.a_2 onToggle;
    public final h1_2 theme;
    public final g1_2 density;
    public final z0.q_2 modifier;
    public final v2.c_2 shape;
    public final q2_2 inset;
    public final k.d_2 tint;
    public final long trackWidth;
    public final float minValue;
    public final float maxValue;
    public final long trackColor;
    public final long thumbColor;
    public final boolean showLabel;
    public final long labelColor;
    public final v2.f_2 height;
    public final boolean enabledLabel;
    public final t0.f_2 content;

    public PanelContent(boolean animated, f5.v_2 scope, w4.c_2 onDismiss, boolean enabled, h5.g_2 state, boolean expanded,
        k.d_2 colors, w4.a_2 onToggle, h1_2 theme, g1_2 density, z0.q_2 modifier, v2.c_2 shape, q2_2 inset,
        k.d_2 tint, long trackWidth, float minValue, float maxValue, long trackColor, long thumbColor,
        boolean showLabel, long labelColor, v2.f_2 height, boolean enabledLabel, t0.f_2 content) {
        this.animated = animated;
        this.scope = scope;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.state = state;
        this.expanded = expanded;
        this.colors = colors;
        this.onToggle = onToggle;
        this.theme = theme;
        this.density = density;
        this.modifier = modifier;
        this.shape = shape;
        this.inset = inset;
        this.tint = tint;
        this.trackWidth = trackWidth;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.showLabel = showLabel;
        this.labelColor = labelColor;
        this.height = height;
        this.enabledLabel = enabledLabel;
        this.content = content;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        l0.t_2 composer = (l0.t_2) composerObj;
        int changed = (Integer) changedObj;
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            Object holderSlot = composer.L();
            l0.h_2 empty = l0.o_2.a;
            // The holder is created only when the slot still holds the marker, and is reused after
            // that. The effect, the drag coroutine and the event read all capture this same
            // instance.
            if (holderSlot == empty) {
                holderSlot = new v3.e_2();
                composer.g0(holderSlot);
            }
            v3.e_2 holder = (v3.e_2) holderSlot;
            boolean keyChanged = composer.h(m4.t_2.d) | composer.h(m4.t_2.d);
            Object effectSlot = composer.L();
            // The effect over the holder is rebuilt only when the check on m4.t_2.d reports a
            // change, or on the first run.
            if (keyChanged || effectSlot == empty) {
                effectSlot = new b.o_2(23, holder);
                composer.g0(effectSlot);
            }
            l0.u_2.f((w4.a_2) effectSlot, composer);
            boolean enabled = this.enabled;
            f5.v_2 scope = this.scope;
            w4.c_2 onDismiss = this.onDismiss;
            boolean dismissChanged = composer.h(scope) | composer.h(onDismiss);
            Object dismissSlot = composer.L();
            // The d0.d_2 dismiss callback captures scope and onDismiss, so it is rebuilt when
            // either reference changes.
            if (dismissChanged || dismissSlot == empty) {
                dismissSlot = new d0.d_2(14, scope, onDismiss);
                composer.g0(dismissSlot);
            }
            // enabled is part of this check because DismissAction stores it as its dismissed flag.
            // When true, invoking the action runs onToggle directly. When false, onDismiss goes
            // through the scope path.
            boolean actionChanged = composer.g(enabled) | composer.h(scope) | composer.h(onDismiss);
            Object actionSlot = composer.L();
            if (actionChanged || actionSlot == empty) {
                actionSlot = new DismissAction(enabled, this.onToggle, scope, onDismiss);
                composer.g0(actionSlot);
            }
            l4.o_2.d(holder, this.animated, (w4.a_2) dismissSlot, (w4.a_2) actionSlot, composer, 0);
            // The event is read from holder.a only after l4.o_2.d has run with the holder. It then
            // serves as a key for the drag coroutine below.
            u3.l_2 event = (u3.l_2) holder.a.getValue();
            boolean holderChanged = composer.f(holder) | composer.g(enabled);
            h5.g_2 state = this.state;
            boolean dragChanged = holderChanged | composer.h(state);
            g1_2 density = this.density;
            h1_2 theme = this.theme;
            Object dragSlot = composer.L();
            // The drag coroutine captures holder, theme, enabled, state and density. It is rebuilt
            // when the holder, enabled or state check reports a change.
            if (dragChanged || dragSlot == empty) {
                SliderDragCoroutine sliderDragCoroutine = new SliderDragCoroutine(holder, theme, enabled, state, density, null);
                composer.g0(sliderDragCoroutine);
                dragSlot = sliderDragCoroutine;
            }
            // Passing event and enabled as keys to l0.u_2.d ties the drag lambda to both values.
            l0.u_2.d(event, Boolean.valueOf(enabled), (w4.e_2) dragSlot, composer);
            // The scrim is composed only while expanded is true. Each branch opens and closes a
            // group with its own key, so the two branches stay distinct.
            if (this.expanded) {
                composer.W(-351200210);
                long scrimColor = ((g1.s_2) ((t5.b_2) composer.j(t5.c_2.a)).X.getValue()).a;
                k.d_2 colors = this.colors;
                boolean scrimChanged = composer.e(scrimColor) | composer.h(colors);
                Object scrimSlot = composer.L();
                if (scrimChanged || scrimSlot == empty) {
                    // DrawTrack receives density as its progress and colors as its animated value.
                    // For example, density.g() of 0.5 with a colors value of 1 halves the factor
                    // taken from the scrim colour.
                    scrimSlot = new DrawTrack(scrimColor, density, colors);
                    composer.g0(scrimSlot);
                }
                r.l_2.a(d1.h_2.d(e1_2.b, (w4.c_2) scrimSlot), composer, 0);
                composer.p(false);
            } else {
                composer.W(-350857133);
                composer.p(false);
            }
            boolean tapChanged = composer.g(enabled);
            Object tapSlot = composer.L();
            // The tap handler captures onToggle and enabled, but is rebuilt only when the enabled
            // check reports a change.
            if (tapChanged || tapSlot == empty) {
                tapSlot = new DismissOnTapPointerHandler(this.onToggle, enabled);
                composer.g0(tapSlot);
            }
            // The pointer input is keyed on the constant l4.m_2.a, so the key itself never changes
            // between compositions.
            z0.q_2 boxModifier = s1.h0_2.a(e1_2.b, l4.m_2.a, (PointerInputEventHandler) tapSlot);
            w1.n0_2 measurePolicy = r.l_2.d(z0.c_2.k, false);
            int compositeKey = Long.hashCode(composer.T);
            q1_2 locals = composer.l();
            z0.q_2 materialized = z0.a_2.c(composer, boxModifier);
            y1.g_2.c.getClass();
            y1.y_2 factory = y1.f_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.j0();
            }
            // As in the row layout, policy, locals, key, a y1.f_2.g step and the modifier are
            // applied after the node branch and before the sheet is composed.
            l0.u_2.x(measurePolicy, composer, y1.f_2.e);
            l0.u_2.x(locals, composer, y1.f_2.d);
            l0.u_2.p(composer, compositeKey, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(materialized, composer, y1.f_2.c);
            k.d_2 colors = this.colors;
            v2.c_2 shape = this.shape;
            q2_2 inset = this.inset;
            k.d_2 tint = this.tint;
            boolean panelChanged = composer.h(colors) | composer.f(shape) | composer.f(inset) | composer.h(tint);
            Object panelSlot = composer.L();
            // The h0.a_2 panel modifier lambda captures colors, theme, shape, tint and inset. It
            // is rebuilt when colors, shape, inset or tint reports a change.
            if (panelChanged || panelSlot == empty) {
                panelSlot = new h0.a_2(colors, theme, shape, tint, inset, 2);
                composer.g0(panelSlot);
            }
            z0.q_2 panelModifier = g1.x_2.i(this.modifier, (w4.c_2) panelSlot);
            w4.a_2 onToggle = this.onToggle;
            boolean toggleChanged = composer.g(enabled);
            Object toggleSlot = composer.L();
            if (toggleChanged || toggleSlot == empty) {
                // The n.h_2 toggle action is rebuilt only when enabled changes, and onToggle is
                // captured with it.
                toggleSlot = new n.h_2(enabled, onToggle, 1);
                composer.g0(toggleSlot);
            }
            w4.a_2 toggleAction = (w4.a_2) toggleSlot;
            // Two groups with fixed keys are opened and closed at once, in this order, before the
            // content lambda.
            composer.W(1081347746);
            composer.p(false);
            composer.W(1081525314);
            composer.p(false);
            // The panel content is wrapped with onToggle and this.content under the fixed key
            // 1397550055.
            t0.f_2 panelContent = t0.k_2.c(1397550055, new d0.s_2(17, onToggle, this.content), composer);
            // Arguments follow BottomSheet's positions as stored by ContentWrapper. trackWidth
            // lands in color, minValue and maxValue in width and height, and trackColor and
            // thumbColor in start and end. showLabel and labelColor go to tinted and accent,
            // enabled to checked, tint to value, height to size and enabledLabel to enabled.
            // Header and footer are null.
            SheetComponentsKt.BottomSheet(this.trackWidth, this.minValue, this.maxValue, this.trackColor, this.thumbColor, this.showLabel, this.labelColor, enabled, theme, tint, density, state, toggleAction, panelModifier, this.height, this.enabledLabel, null, null, panelContent, composer, 805306368);
            composer.p(true);
        } else {
            composer.R();
        }
        return l4.m_2.a;
    }
}

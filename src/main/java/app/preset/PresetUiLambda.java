/*
 * Emits one of three composed bodies, selected by mode, and each body reads the four captured
 * arguments by cast. Mode 0 builds a container that runs the given content and then has the
 * PresetHost render presets. Mode 1 shows a title followed by one checkbox row per option, binding
 * each row to its entry in states and to the checkedFlags array. Any other mode shows a text field
 * bound to input and adds an error message while error holds true. All three set up their node
 * with the same call sequence and call R() instead when composer.O returns false.
 */
package app.preset;

import app.textactions.n_2;

import g1.x_2;

import io.github.yudigaga.fusionstatusbar.R;

import j2.p0_2;

import java.util.ArrayList;

import l0.b1_2;
import l0.k1_2;
import l0.o_2;
import l0.q1_2;
import l0.t_2;
import l0.u_2;

import l4.m_2;

import app.ui.s_2;

import app.animation.AnimationDirection;
import app.animation.c0_2;
import app.animation.i0_2;

import r.a0_2;
import r.e1_2;
import r.l_2;
import r.r_2;
import r.w0_2;

import t0.k_2;

import app.theme.j_2;

import app.statusbar.DeferredAction2;
import app.statusbar.DialogHost;

import w1.n0_2;
import w1.w_2;

import x4.i_2;

import y1.y_2;

import z0.q_2;

import z1.g0_2;

public final class PresetUiLambda implements w4.e_2 {
    /**
     * Chooses the body in g. The four Object fields mean different things in each mode, so a
     * mismatched argument fails with ClassCastException at its first cast.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public PresetUiLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int mode) {
        this.mode = mode;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }

    @Override
    public final Object g(Object composerObj, Object changedObj) {
        switch (mode) {
            case 0: {
                q_2 modifier = (q_2) firstArg;
                b1_2 state = (b1_2) secondArg;
                t0.f_2 content = (t0.f_2) thirdArg;
                PresetHost host = (PresetHost) fourthArg;
                t_2 composer = (t_2) composerObj;
                int intValue = (Integer) changedObj;
                // The low two bits of the changed flags go to composer.O; when it returns false,
                // the else branch calls R() and nothing is emitted.
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    // The n_2 wrapping state is created only when the slot still holds the empty
                    // sentinel o_2.a, so later passes reuse the same instance.
                    Object value = composer.L();
                    l0.h_2 emptyKey = o_2.a;
                    if (value == emptyKey) {
                        value = new n_2(state, 2);
                        composer.g0(value);
                    }
                    q_2 dispatched = w_2.l(modifier, (w4.c_2) value);
                    n0_2 policy = l_2.d(z0.c_2.d, true);
                    // The composer's T value is folded to an int with Long.hashCode and applied to
                    // the node through u_2.p below.
                    int hashCode = Long.hashCode(composer.T);
                    q1_2 context = composer.l();
                    q_2 modifier2 = z0.a_2.c(composer, dispatched);
                    y1.g_2.c.getClass();
                    y_2 factory = y1.f_2.b;
                    // A node is created through the factory only when composer.S is set; otherwise
                    // j0() reuses the existing one. The five u_2 calls then apply policy, context,
                    // hash, the g entry and the modifier, in that order.
                    composer.Z();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.j0();
                    }
                    u_2.x(policy, composer, y1.f_2.e);
                    u_2.x(context, composer, y1.f_2.d);
                    u_2.p(composer, hashCode, y1.f_2.f);
                    u_2.t(composer, y1.f_2.g);
                    u_2.x(modifier2, composer, y1.f_2.c);
                    // Content is emitted first, so everything it draws comes before the host's
                    // preset output inside the same container.
                    content.g(composer, 0);
                    Object action = composer.L();
                    if (action == emptyKey) {
                        // The d0.l_2 action over state is created once under the same empty-slot
                        // check and passed to renderPresets with flags 6.
                        action = new d0.l_2(state, 2);
                        composer.g0(action);
                    }
                    host.renderPresets((w4.a_2) action, composer, 6);
                    // This single p(true) follows the content and host output, matching the one
                    // Z() call that began this node.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return m_2.a;
            }
            case 1: {
                String title = (String) firstArg;
                String[] options = (String[]) secondArg;
                ArrayList states = (ArrayList) thirdArg;
                boolean[] checkedFlags = (boolean[]) fourthArg;
                t_2 composer = (t_2) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    a0_2 base = e1_2.a;
                    r.t_2 policy = r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    q1_2 context = composer.l();
                    q_2 modifier = z0.a_2.c(composer, base);
                    y1.g_2.c.getClass();
                    y_2 factory = y1.f_2.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.j0();
                    }
                    u_2.x(policy, composer, y1.f_2.e);
                    u_2.x(context, composer, y1.f_2.d);
                    u_2.p(composer, hashCode, y1.f_2.f);
                    u_2.t(composer, y1.f_2.g);
                    u_2.x(modifier, composer, y1.f_2.c);
                    // The title colour is the e() value of the t5.b_2 read from the composer under
                    // t5.c_2.a.
                    long textColor = ((t5.b_2) composer.j(t5.c_2.a)).e();
                    z0.n_2 companion = z0.n_2.a;
                    s_2.m(title, r.b_2.o(companion, 0.0F, 12, 1), textColor, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                    // This W call before the loop is matched by the p(false) after it.
                    composer.W(-1389466546);
                    int index = 0;
                    // index follows each option's position, so states must hold at least as many
                    // entries as options, or states.get throws IndexOutOfBoundsException.
                    for (String option : options) {
                        int nextIndex = index + 1;
                        boolean isChecked = (Boolean) ((b1_2) states.get(index)).getValue();
                        // The callback is rebuilt when the list, the index or the flags array
                        // changes, or on first use. Bitwise | makes all three composer checks run
                        // every time, which || would not do.
                        boolean shouldUpdate = composer.h(states) | composer.d(index) | composer.h(checkedFlags);
                        Object cached = composer.L();
                        l0.h_2 emptyKey = o_2.a;
                        if (shouldUpdate || cached == emptyKey) {
                            // DeferredAction2 captures the row's own index along with states and
                            // checkedFlags, binding each callback to its position.
                            cached = new DeferredAction2(index, 0, states, checkedFlags);
                            composer.g0(cached);
                        }
                        w4.c_2 onChange = (w4.c_2) cached;
                        // Each row gets its own string id, for example "miuix_option_0" for the
                        // first option and "miuix_option_2" for the third.
                        q_2 optionModifier = g0_2.r(companion, "miuix_option_" + index);
                        i_2.e(option, "title");
                        p5.a_2 colors = p5.b_2.b(composer);
                        p5.a_2 fillColors = p5.b_2.a(composer);
                        p5.h_2 checkboxColors = s_2.q(composer);
                        t0.f_2 contentLambda = c0_2.b;
                        w0_2 padding = p5.b_2.a;
                        // The leading content, the trailing content and the toggle all receive
                        // onChangeState rather than onChange itself.
                        b1_2 onChangeState = u_2.v(onChange, composer);
                        composer.W(560723870);
                        t0.f_2 leading = k_2.c(-1754994573,
                                new i0_2(isChecked, checkboxColors, onChangeState), composer);
                        composer.p(false);
                        t0.f_2 trailing = k_2.c(1556206594,
                                new app.ui.TwoLabelRenderer(AnimationDirection.Start, isChecked, checkboxColors, contentLambda,
                                        onChangeState),
                                composer);
                        // The toggle action is rebuilt when onChangeState or isChecked differ, or
                        // when the slot is empty; composer.g(true) checks a constant.
                        boolean toggleChanged = composer.f(onChangeState) | composer.g(true) | composer.g(isChecked);
                        Object cachedToggle = composer.L();
                        if (toggleChanged || cachedToggle == emptyKey) {
                            cachedToggle = new q5.g0_2(isChecked, onChangeState, 0);
                            composer.g0(cachedToggle);
                        }
                        s_2.b(optionModifier, option, colors, null, fillColors, leading, trailing,
                                padding, (w4.a_2) cachedToggle, true, composer, 1572864, 0, 4096);
                        // index advances only after the row is built, so the callback and the id
                        // above both use the current position.
                        index = nextIndex;
                    }
                    // p(false) closes the W group opened before the loop, and p(true) matches the
                    // Z() call that began the column node.
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return m_2.a;
            }
            default: {
                k1_2 input = (k1_2) firstArg;
                k1_2 error = (k1_2) secondArg;
                String label = (String) thirdArg;
                DialogHost host = (DialogHost) fourthArg;
                t_2 composer = (t_2) composerObj;
                int intValue = (Integer) changedObj;
                if (composer.O(intValue & 1, (intValue & 3) != 2)) {
                    a0_2 base = e1_2.a;
                    // The same r.b_2.o call with 12 that mode 1 applies to its title also pads the
                    // base modifier here.
                    q_2 padded = r.b_2.o(base, 0.0F, 12, 1);
                    r.t_2 policy = r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
                    int hashCode = Long.hashCode(composer.T);
                    q1_2 context = composer.l();
                    q_2 modifier = z0.a_2.c(composer, padded);
                    y1.g_2.c.getClass();
                    y_2 factory = y1.f_2.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.j0();
                    }
                    u_2.x(policy, composer, y1.f_2.e);
                    u_2.x(context, composer, y1.f_2.d);
                    u_2.p(composer, hashCode, y1.f_2.f);
                    u_2.t(composer, y1.f_2.g);
                    u_2.x(modifier, composer, y1.f_2.c);
                    String text = (String) input.getValue();
                    // The field style copies p0_2 with a value from the t5.i_2 under j_2.a and the
                    // d() value of the t5.b_2 under t5.c_2.a.
                    p0_2 style = p0_2.a(
                            ((t5.i_2) composer.j(j_2.a)).a(),
                            ((t5.b_2) composer.j(t5.c_2.a)).d(),
                            0L, null, 0L, 16777214);
                    q_2 inputModifier = g0_2.r(base, "miuix_sheet_input");
                    // composer.d(40) checks a constant, so in effect the callback is rebuilt only
                    // when input or error change, or on first use.
                    boolean changed = composer.f(input) | composer.d(40) | composer.f(error);
                    Object cached = composer.L();
                    if (changed || cached == o_2.a) {
                        // g5.c_2 with code 3 captures both input and error and is passed to the
                        // field as its change callback.
                        cached = new g5.c_2(3, input, error);
                        composer.g0(cached);
                    }
                    s_2.o(text, (w4.c_2) cached, inputModifier, 0L, 0L, 0.0F, label, 0L, 0L,
                            true, false, style, null, null, null, null, true, 0, 0, null, null, null, composer,
                            805306752, 12582912, 16641464);
                    // Both branches call W with a different key and then p(false), so the slots
                    // differ between the error and no-error cases.
                    if ((Boolean) error.getValue()) {
                        composer.W(2022914636);
                        // The message comes from the host activity's string resources, and i_2.d
                        // then checks the result under the label getString(...).
                        String message = host.activity.getString(R.string.preset_invalid_name);
                        i_2.d(message, "getString(...)");
                        // The error colour is a fixed value from x_2.d, not read from the composer
                        // as the field colours are.
                        long errorColor = x_2.d(4291376180L);
                        s_2.m(message, g0_2.r(z0.n_2.a, "miuix_input_error"),
                                errorColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 432, 0,
                                262136);
                        composer.p(false);
                    } else {
                        composer.W(2023059747);
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.R();
                }
                return m_2.a;
            }
        }
    }
}

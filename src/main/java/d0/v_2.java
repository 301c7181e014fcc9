/*
 * Implements the two-argument function type w4.e_2 as one class whose behavior is picked by
 * $capability: g switches on it, casts captured to the type that branch expects, and casts both
 * call arguments the same way. Several branches emit UI through the l0.t_2 composer argument: a
 * dropdown, a radio row, a height-capped box and a dialog row. Others read labels from Android
 * objects, merge or forward snapshot change sets, check flow-collector contexts, draw a view, or
 * store pointer offsets. Most branches return l4.m_2.a; the rest return a String, Boolean, Integer
 * or v2.j_2. Both fields are final, so branches change only the captured object or the arguments.
 */
package d0;

import android.app.RemoteAction;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.view.textclassifier.TextClassification;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.statusbar.BlurFrameLayout;
import app.statusbar.DialogHolder;
import app.statusbar.DismissAction;
import app.statusbar.DropdownView;
import app.statusbar.IndexedFunction;
import app.statusbar.RememberTracker;
import app.statusbar.ScaffoldSlotRenderer;
import app.statusbar.SuspendTask;
import app.statusbar.ViewComposable;

import f5.u0_2;

import h.s0_2;

import j0.d1_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import l0.a2;
import l0.e2_2;
import l0.g1_2;
import l0.h1_2;
import l0.q1_2;
import l0.v1_2;
import l0.x1_2;
import l0.y2_2;

import o.d2_2;

import app.ui.o1_2;

import r.a1_2;
import r.b1_2;
import r.e1_2;
import r.m0_2;

import w1.n0_2;

import y.p0_2;

import z1.f2_2;
import z1.l0_2;

public final class v_2 implements w4.e_2 {
    /**
     * Selects the switch branch in g. Values 0 to 23 have their own case, and any other value runs
     * the default branch.
     */
    public final int $capability;
    /**
     * Cast by each branch to the type it needs. If it does not match the type the chosen branch
     * expects, g throws ClassCastException.
     */
    public final Object captured;

    /**
     * Stores the same two fields as the two-argument constructor; the leading int is not kept, so
     * it has no effect on behavior.
     */
    public v_2(int unusedTag, int capability, Object captured) {
        this.$capability = capability;
        this.captured = captured;
    }

    /**
     * The meaning of first and second depends on the branch. In the composing branches they are
     * the composer and an Integer of changed flags; in the snapshot branches they are a Set and an
     * x0.f_2; in the drawing branch they are a View and a Canvas.
     */
    @Override
    public final Object g(Object first, Object second) {
        int capability = this.$capability;
        // Shared by the flow-check branch (10), which uses it as the result of the parent walk,
        // and the recomposer branch (13), which uses it as the value returned by y(); it stays
        // null for all other branches.
        Object found = null;
        switch (capability) {
            case 0:
                {
                    b0.d_2 item = (b0.d_2) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).getClass();
                    // The label read is bracketed by W with this key and p(false), and the same
                    // pairing is repeated with a different key in branches 1 and 2.
                    composer.W(666084174);
                    String label = item.b;
                    composer.p(false);
                    return label;
                }
            case 1:
                {
                    TextClassification textClassification = (TextClassification) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).intValue();
                    composer.W(950061013);
                    // String.valueOf turns a null label into the text "null" rather than throwing.
                    String label = String.valueOf(textClassification.getLabel());
                    composer.p(false);
                    return label;
                }
            case 2:
                {
                    RemoteAction remoteAction = (RemoteAction) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).intValue();
                    composer.W(-1376593684);
                    // Unlike branch 1, a null title makes toString throw NullPointerException.
                    String title = remoteAction.getTitle().toString();
                    composer.p(false);
                    return title;
                }
            case 3:
                {
                    kotlin.jvm.internal.Ref.LongRef offsetRef = (kotlin.jvm.internal.Ref.LongRef) this.captured;
                    s1.u_2 change = (s1.u_2) first;
                    f1.b_2 offset = (f1.b_2) second;
                    // change.a() runs before the offset is stored, and only the offset's a field
                    // is copied into the captured LongRef.
                    change.a();
                    offsetRef.element = offset.a;
                    return l4.m_2.a;
                }
            case 4:
                {
                    h1.d_2 source = (h1.d_2) this.captured;
                    RectF firstRectF = (RectF) first;
                    RectF secondRectF = (RectF) second;
                    f1.c_2 firstRect = g1.x_2.s(firstRectF);
                    f1.c_2 secondRect = g1.x_2.s(secondRectF);
                    boolean matches;
                    // source.a picks the comparison. When it is 11, firstRect.g(secondRect)
                    // decides; for any other value, secondRect.a is called on firstRect.b().
                    switch (source.a) {
                        case 11:
                            matches = firstRect.g(secondRect);
                            break;
                        default:
                            matches = secondRect.a(firstRect.b());
                            break;
                    }
                    return matches;
                }
            case 5:
                {
                    z0.n_2 modifierCompanion = z0.n_2.a;
                    app.settings.ui.SettingsControls holder = (app.settings.ui.SettingsControls) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    int changedFlags = (Integer) second;
                    l0.h_2 empty = l0.o_2.a;
                    // The second argument is true unless the low two bits equal 2. For example,
                    // flags 2 passes (0, false) and flags 3 passes (1, true). When O returns
                    // false, nothing is emitted and only R() runs.
                    if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                        ((h1_2) holder.state).g();
                        DropdownView dropdown = (DropdownView) holder.owner;
                        String title = dropdown.getContentDescription().toString();
                        // Iterates a copy, so reassigning elements of dropdown.entries during this
                        // call does not change the rows emitted below.
                        String[] entries = (String[]) dropdown.entries.clone();
                        // Test tag for the column is "choice_" plus the content description. For
                        // example, a description "Mode" gives the tag "choice_Mode".
                        z0.q_2 columnModifier = z1.g0_2.r(e1_2.a, "choice_" + title);
                        r.t_2 columnPolicy = r.r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
                        // Long.hashCode folds the 64-bit T into an int as (int)(T ^ (T >>> 32)).
                        // For example, T = 5 gives 5.
                        int keyHash = Long.hashCode(composer.T);
                        q1_2 localMap = composer.l();
                        z0.q_2 materialized = z0.a_2.c(composer, columnModifier);
                        y1.g_2.c.getClass();
                        y1.y_2 nodeFactory = y1.f_2.b;
                        composer.Z();
                        // When S is true the node is created through k with the factory; otherwise
                        // j0() runs. Both paths are followed by the same five l0.u_2 calls that
                        // pass the policy, locals, key hash and modifier.
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        l0.u_2.x(columnPolicy, composer, y1.f_2.e);
                        l0.u_2.x(localMap, composer, y1.f_2.d);
                        l0.u_2.p(composer, keyHash, y1.f_2.f);
                        l0.u_2.t(composer, y1.f_2.g);
                        l0.u_2.x(materialized, composer, y1.f_2.c);
                        // selectedIndex must be within 0 to entries.length - 1, or this throws
                        // ArrayIndexOutOfBoundsException.
                        String selected = entries[dropdown.selectedIndex];
                        boolean enabled = dropdown.isEnabled();
                        boolean holderChanged = composer.h(holder);
                        Object semantics = composer.L();
                        // A new e0_2 is built only when h(holder) reports true or L() returns the
                        // l0.o_2.a marker; otherwise the object L() returned is reused. The same
                        // pattern guards the click, item and select lambdas below.
                        if (holderChanged || semantics == empty) {
                            semantics = new e0_2(11, holder);
                            composer.g0(semantics);
                        }
                        z0.q_2 headerModifier = g2.m_2.a(modifierCompanion, (w4.c_2) semantics);
                        boolean holderChangedAgain = composer.h(holder);
                        Object onClick = composer.L();
                        if (holderChangedAgain || onClick == empty) {
                            onClick = new b.o_2(9, holder);
                            composer.g0(onClick);
                        }
                        q5.c0_2.e(title, headerModifier, selected, (w4.a_2) onClick, enabled, composer, 0, 1524);
                        // Rows for the entries are emitted only while dropdown.expanded is true;
                        // the else path still opens and closes a group with its own key.
                        if (dropdown.expanded) {
                            composer.W(-387556575);
                            int index = 0;
                            for (String entry : entries) {
                                int nextIndex = index + 1;
                                boolean checked = dropdown.isChecked(index);
                                // Each row's tag adds the row index. For example, title "Mode" and
                                // index 2 give "choice_Mode_2".
                                z0.q_2 itemModifier = z1.g0_2.r(modifierCompanion, "choice_" + title + "_" + index);
                                // The non-short-circuit | makes both d(index) and h(holder) run on
                                // every row, even when the first returns true.
                                boolean itemChanged = composer.d(index) | composer.h(holder);
                                Object itemSemantics = composer.L();
                                if (itemChanged || itemSemantics == empty) {
                                    itemSemantics = new IndexedFunction(index, 0, holder);
                                    composer.g0(itemSemantics);
                                }
                                z0.q_2 itemSemanticsModifier = g2.m_2.a(itemModifier, (w4.c_2) itemSemantics);
                                Function iconProvider = dropdown.iconProvider;
                                View icon;
                                // Without an icon provider every row gets a null icon. With one,
                                // the provider is called with the boxed index and may itself
                                // return null.
                                if (iconProvider == null) {
                                    icon = null;
                                } else {
                                    icon = (View) iconProvider.apply(index);
                                }
                                t0.f_2 iconContent;
                                // The two icon paths open groups with different keys, so a row
                                // switching between having and not having an icon changes which
                                // key is used.
                                if (icon == null) {
                                    composer.W(-615329783);
                                    composer.p(false);
                                    iconContent = null;
                                } else {
                                    composer.W(-615329782);
                                    iconContent = t0.k_2.c(-781744459, new ViewComposable(icon, 0), composer);
                                    composer.p(false);
                                }
                                t0.f_2 trailingContent = t0.k_2.c(1214895409, new ScaffoldSlotRenderer(index, holder), composer);
                                boolean selectChanged = composer.h(holder) | composer.d(index);
                                Object onSelect = composer.L();
                                if (selectChanged || onSelect == empty) {
                                    onSelect = new j0.z_2(index, 1, holder);
                                    composer.g0(onSelect);
                                }
                                p5.s_2.b(itemSemanticsModifier, entry, null, null, null, iconContent, trailingContent, null,
                                        (w4.a_2) onSelect, checked, composer, 1572864, 0, 5532);
                                index = nextIndex;
                            }
                            composer.p(false);
                        } else {
                            composer.W(-386454308);
                            composer.p(false);
                        }
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return l4.m_2.a;
                }
            case 6:
                {
                    app.settings.ui.SettingsControls holder = (app.settings.ui.SettingsControls) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    int changedFlags = (Integer) second;
                    // Same flag test as branch 5, and R() runs when it fails.
                    if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                        ((h1_2) holder.state).g();
                        RadioGroup group = (RadioGroup) holder.owner;
                        r.a0_2 rowModifier = e1_2.a;
                        r.p_2 defaultArrangement = r.h_2.a;
                        // Children are placed in a row whose arrangement is built from r.f_2 with
                        // 8 and a j2.a0_2, with vertical alignment z0.c_2.m.
                        b1_2 rowPolicy = a1_2.a(new r.f_2(8, new j2.a0_2(23, (byte) 0)), z0.c_2.m, composer, 6);
                        int keyHash = Long.hashCode(composer.T);
                        q1_2 localMap = composer.l();
                        z0.q_2 materialized = z0.a_2.c(composer, rowModifier);
                        y1.g_2.c.getClass();
                        y1.y_2 nodeFactory = y1.f_2.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        l0.u_2.x(rowPolicy, composer, y1.f_2.e);
                        l0.u_2.x(localMap, composer, y1.f_2.d);
                        l0.u_2.p(composer, keyHash, y1.f_2.f);
                        l0.u_2.t(composer, y1.f_2.g);
                        l0.u_2.x(materialized, composer, y1.f_2.c);
                        composer.W(-2081339986);
                        int childCount = group.getChildCount();
                        // Children that are not RadioButton are skipped, but index still counts
                        // them. For example, children [TextView, RadioButton] tag the button
                        // "preview_mode_1".
                        for (int index = 0; index < childCount; index++) {
                            View child = group.getChildAt(index);
                            RadioButton button;
                            if (child instanceof RadioButton) {
                                button = (RadioButton) child;
                            } else {
                                button = null;
                            }
                            if (button != null) {
                                String text = button.getText().toString();
                                // The click lambda is rebuilt when either the holder or this
                                // button reports a change through h.
                                boolean changed = composer.h(holder) | composer.h(button);
                                Object onClick = composer.L();
                                if (changed || onClick == l0.o_2.a) {
                                    onClick = new d_2(7, holder, button);
                                    composer.g0(onClick);
                                }
                                w4.a_2 clickAction = (w4.a_2) onClick;
                                if (!(1.0F > 0.0)) {
                                    s.a_2.a("invalid weight; must be greater than zero");
                                }
                                z0.q_2 buttonModifier = z1.g0_2.r(new m0_2(1.0F, true), "preview_mode_" + index);
                                o1_2 colors;
                                // The checked button gets colors built from the f() and c() values
                                // of the t5.c_2.a local; every other button uses p5.c_2.a with
                                // zero colors and mask 15.
                                if (button.getId() == group.getCheckedRadioButtonId()) {
                                    composer.W(1371401795);
                                    float defaultSize = p5.c_2.a;
                                    y2_2 colorsLocal = t5.c_2.a;
                                    colors = p5.c_2.a(((t5.b_2) composer.j(colorsLocal)).f(),
                                            ((t5.b_2) composer.j(colorsLocal)).c(), composer, 0, 10);
                                    composer.p(false);
                                } else {
                                    composer.W(1371407190);
                                    colors = p5.c_2.a(0L, 0L, composer, 0, 15);
                                    composer.p(false);
                                }
                                p5.s_2.n(text, clickAction, buttonModifier, false, colors, composer, 0, 1912);
                            }
                        }
                        // p(false) closes the child loop's group opened with W(-2081339986), and
                        // p(true) closes the row opened by Z().
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return l4.m_2.a;
                }
            case 7:
                {
                    LinearLayout linearLayout = (LinearLayout) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    int changedFlags = (Integer) second;
                    if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                        // The box height limit is 65% of the screen height in dp. For example,
                        // screenHeightDp 800 gives 520.
                        float maxHeight = ((Configuration) composer.j(l0_2.a)).screenHeightDp * 0.65F;
                        // The maximum-height modifier is combined through m.k_2.q with whatever
                        // m.k_2.n returns for this composer.
                        z0.q_2 boxModifier = m.k_2.q(e1_2.d(z0.n_2.a, 0.0F, maxHeight, 1), m.k_2.n(composer));
                        n0_2 boxPolicy = r.l_2.d(z0.c_2.d, false);
                        int keyHash = Long.hashCode(composer.T);
                        q1_2 localMap = composer.l();
                        z0.q_2 materialized = z0.a_2.c(composer, boxModifier);
                        y1.g_2.c.getClass();
                        y1.y_2 nodeFactory = y1.f_2.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        l0.u_2.x(boxPolicy, composer, y1.f_2.e);
                        l0.u_2.x(localMap, composer, y1.f_2.d);
                        l0.u_2.p(composer, keyHash, y1.f_2.f);
                        l0.u_2.t(composer, y1.f_2.g);
                        l0.u_2.x(materialized, composer, y1.f_2.c);
                        // The factory lambda wrapping the LinearLayout is rebuilt only when the
                        // captured layout changes or nothing is stored yet.
                        boolean changed = composer.h(linearLayout);
                        Object factory = composer.L();
                        if (changed || factory == l0.o_2.a) {
                            factory = new e0_2(14, linearLayout);
                            composer.g0(factory);
                        }
                        y2.i_2.b((w4.c_2) factory, e1_2.a, null, composer, 48, 4);
                        composer.p(true);
                    } else {
                        composer.R();
                    }
                    return l4.m_2.a;
                }
            case 8:
                {
                    DialogHolder dialogHolder = (DialogHolder) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    int changedFlags = (Integer) second;
                    if (composer.O(changedFlags & 1, (changedFlags & 3) != 2)) {
                        // Walk up the view hierarchy until the dialog layout is found
                        Object parent;
                        // Starts from the value read through l0_2.f and follows getParent until a
                        // z2.v_2 or a non-View is reached.
                        for (parent = composer.j(l0_2.f); parent instanceof View && !(parent instanceof z2.v_2); parent = ((View) parent)
                                .getParent()) {}
                        z2.v_2 dialogLayout;
                        if (parent instanceof z2.v_2) {
                            dialogLayout = (z2.v_2) parent;
                        } else {
                            dialogLayout = null;
                        }
                        // If no ancestor is a z2.v_2, the walk stops at the first non-View parent
                        // and window keeps its earlier value.
                        if (dialogLayout != null) {
                            dialogHolder.window = ((z2.t_2) dialogLayout).l;
                        }
                        // The focus requester is created once and stored; unlike the other
                        // lambdas, no change check triggers a rebuild.
                        Object remembered = composer.L();
                        l0.h_2 empty = l0.o_2.a;
                        if (remembered == empty) {
                            remembered = new e1.v_2();
                            composer.g0(remembered);
                        }
                        e1.v_2 focusRequester = (e1.v_2) remembered;
                        f2_2 keyboardController = (f2_2) composer.j(z1.h1_2.p);
                        boolean keyboardChanged = composer.f(keyboardController);
                        Object effect = composer.L();
                        // The effect task is rebuilt when f(keyboardController) reports a change.
                        // It captures both the focus requester and the keyboard controller.
                        if (keyboardChanged || effect == empty) {
                            effect = new SuspendTask(focusRequester, keyboardController, null, 1);
                            composer.g0(effect);
                        }
                        // The effect is keyed on dialogHolder.
                        l0.u_2.e(dialogHolder, composer, (w4.e_2) effect);
                        z0.n_2 modifierCompanion = z0.n_2.a;
                        // The row modifier attaches the remembered focus requester to e1_2.a
                        // before m.k_2.j wraps it.
                        z0.q_2 rowModifier = m.k_2.j(null, e1.d_2.j(e1_2.a, focusRequester), true);
                        z0.g_2 alignment = z0.c_2.n;
                        b1_2 rowPolicy = a1_2.a(r.h_2.a, alignment, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        q1_2 localMap = composer.l();
                        z0.q_2 materialized = z0.a_2.c(composer, rowModifier);
                        y1.g_2.c.getClass();
                        y1.y_2 nodeFactory = y1.f_2.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.j0();
                        }
                        l0.u_2.x(rowPolicy, composer, y1.f_2.e);
                        l0.u_2.x(localMap, composer, y1.f_2.d);
                        l0.u_2.p(composer, keyHash, y1.f_2.f);
                        l0.u_2.t(composer, y1.f_2.g);
                        l0.u_2.x(materialized, composer, y1.f_2.c);
                        String title = dialogHolder.title;
                        if (!(1.0F > 0.0)) {
                            s.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The title takes the remaining row width through weight 1.0 with fill
                        // true.
                        p5.s_2.m(title, new m0_2(1.0F, true), 0L, l4.o_2.B(22), n2.k_2.h, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 1597440, 0, 262060);
                        String confirmText = dialogHolder.label;
                        boolean changed = composer.h(dialogHolder);
                        Object onConfirm = composer.L();
                        if (changed || onConfirm == empty) {
                            onConfirm = new DismissAction(dialogHolder, 1);
                            composer.g0(onConfirm);
                        }
                        w4.a_2 confirmAction = (w4.a_2) onConfirm;
                        // The confirm button has minimum width 64 and the test tag
                        // "miuix_sheet_confirm".
                        z0.q_2 confirmModifier = z1.g0_2.r(e1_2.k(modifierCompanion, 64, 0.0F, 2), "miuix_sheet_confirm");
                        float defaultSize = p5.c_2.a;
                        p5.s_2.n(confirmText, confirmAction, confirmModifier, false,
                                p5.c_2.a(g1.s_2.f, ((t5.b_2) composer.j(t5.c_2.a)).f(), composer, 6, 10), composer,
                                384, 1912);
                        // The row is closed before dialogHolder.options runs, so the content is
                        // emitted after the row, not inside it.
                        composer.p(true);
                        dialogHolder.options.g(composer, 0);
                    } else {
                        composer.R();
                    }
                    return l4.m_2.a;
                }
            case 9:
                {
                    BlurFrameLayout blurFrameLayout = (BlurFrameLayout) this.captured;
                    View view = (View) first;
                    Canvas canvas = (Canvas) second;
                    // Both arguments are handed to x4.i_2.e with the names "source" and "canvas"
                    // before either is used.
                    x4.i_2.e(view, "source");
                    x4.i_2.e(canvas, "canvas");
                    // suppressDraw is true only while this draw runs. The finally block clears it
                    // even if draw throws.
                    blurFrameLayout.suppressDraw = true;
                    try {
                        view.draw(canvas);
                    } finally {
                        blurFrameLayout.suppressDraw = false;
                    }
                    return l4.m_2.a;
                }
            case 10:
                {
                    j5.q_2 collector = (j5.q_2) this.captured;
                    // count is the running fold value. It is incremented for each matching element
                    // and set to Integer.MIN_VALUE on the first mismatch.
                    int count = (Integer) first;
                    p4.f_2 element = (p4.f_2) second;
                    p4.g_2 key = element.getKey();
                    // Looks up the element of collector.h stored under the same key, to compare it
                    // with the emitting context's element.
                    p4.f_2 collectElement = collector.h.q(key);
                    if (key == f5.s_2.e) {
                        u0_2 collectJob = (u0_2) collectElement;
                        u0_2 emissionJob = (u0_2) element;
                        // Skip scoped coroutines until the collecting job or a regular job is reached
                        while (emissionJob != null) {
                            // The walk stops at the collecting job or at the first job that is not
                            // a k5.q_2. If the walk runs out of parents, found stays null.
                            if (emissionJob == collectJob || !(emissionJob instanceof k5.q_2)) {
                                found = emissionJob;
                                break;
                            }
                            k5.q_2 scopeCoroutine = (k5.q_2) emissionJob;
                            f5.k_2 parentHandle = (f5.k_2) f5.b1_2.e.get(scopeCoroutine);
                            if (parentHandle != null) {
                                emissionJob = parentHandle.getParent();
                                continue;
                            }
                            emissionJob = null;
                        }
                        // If the walk ended somewhere other than collectJob, this throws. When
                        // both are null there is no throw and count is not incremented.
                        if (found != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + found + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        if (collectJob != null) {
                            count++;
                        }
                    } else if (element != collectElement) {
                        // A mismatch under any other key sets count to Integer.MIN_VALUE, and
                        // later increments cannot bring it back near zero.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            case 11:
                {
                    k.f0_2 content = (k.f0_2) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).getClass();
                    // Calls the content with the value l0.u_2.A(1); branches 18 and 23 pass the
                    // same value, and branch 21 passes A(7).
                    content.a(composer, l0.u_2.A(1));
                    return l4.m_2.a;
                }
            case 12:
                {
                    RememberTracker tracker = (RememberTracker) this.captured;
                    ((Integer) first).getClass();
                    // The checks are independent ifs, so an object matching several of these types
                    // gets every matching action.
                    if (second instanceof l0.k_2) {
                        l0.k_2 callback = (l0.k_2) second;
                        h.l0_2 released = (h.l0_2) tracker.releasedCallbacks;
                        // The released set is created on first use and stored back on the tracker,
                        // so later callbacks go into the same set.
                        if (released == null) {
                            h.l0_2 emptySet = s0_2.a;
                            released = new h.l0_2();
                            tracker.releasedCallbacks = released;
                        }
                        // The callback is added to the released set and also passed to b on the
                        // callback list.
                        released.k(callback);
                        ((n0.b_2) tracker.callbackList).b(callback);
                    }
                    if (second instanceof e2_2) {
                        tracker.forget((e2_2) second);
                    }
                    if (second instanceof v1_2) {
                        ((v1_2) second).d();
                    }
                    return l4.m_2.a;
                }
            case 13:
                {
                    a2 recomposer = (a2) this.captured;
                    Set changed = (Set) first;
                    x0.f_2 snapshot = (x0.f_2) second;
                    // The invalidation set is updated and y() is called while holding the lock on
                    // recomposer.c. The i(unit) call on the result happens after the lock is
                    // released.
                    synchronized (recomposer.c) {
                        // Changes are recorded only when the state value compares at or after
                        // x1_2.Idle; otherwise found stays null and nothing is signalled.
                        if (((x1_2) recomposer.u.getValue()).compareTo(x1_2.Idle) >= 0) {
                            h.l0_2 invalidations = recomposer.h_3;
                            if (changed instanceof n0.d_2) {
                                h.l0_2 backing = ((n0.d_2) changed).d;
                                Object[] elements = backing.b;
                                long[] metadata = backing.a;
                                // lastGroup is the index of the last group scanned. For example, a
                                // metadata array of length 3 gives lastGroup 1, so groups 0 and 1
                                // are visited.
                                int lastGroup = metadata.length - 2;
                                // Visit every occupied slot of the scatter set, eight control bytes per group
                                if (lastGroup >= 0) {
                                    int groupIndex = 0;
                                    while (true) {
                                        long group = metadata[groupIndex];
                                        // A group is skipped as a whole when this mask test
                                        // matches the constant; otherwise each of its control
                                        // bytes is checked in turn.
                                        if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Evaluates to 8 for every group before lastGroup and
                                            // 7 for lastGroup. For example, groupIndex 0 with
                                            // lastGroup 1 gives 8 - 0, and groupIndex 1 gives 8 -
                                            // 1.
                                            int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                                            for (int slot = 0; slot < slotsInGroup; slot++) {
                                                // A low byte below 128 marks an occupied slot, and
                                                // its element sits at groupIndex * 8 + slot. For
                                                // example, group 1 slot 3 reads elements[11].
                                                if ((group & 0xffL) < 128L) {
                                                    Object state = elements[(groupIndex << 3) + slot];
                                                    // Objects that are not x0.w_2 are always recorded;
                                                    // x0.w_2 states are recorded only when e(1) returns
                                                    // true.
                                                    if (!(state instanceof x0.w_2) || ((x0.w_2) state).e(1)) {
                                                        invalidations.a(state);
                                                    }
                                                }
                                                group >>= 8;
                                            }
                                            if (slotsInGroup != 8) {
                                                break;
                                            }
                                        }
                                        if (groupIndex == lastGroup) {
                                            break;
                                        }
                                        groupIndex++;
                                    }
                                }
                            } else {
                                // Plain sets get the same filter as the scatter-set path, one
                                // element at a time.
                                for (Object state : changed) {
                                    if (state instanceof x0.w_2 && !((x0.w_2) state).e(1)) {
                                        continue;
                                    }
                                    invalidations.a(state);
                                }
                            }
                            found = recomposer.y();
                        }
                    }
                    if (found != null) {
                        l4.m_2 unit = l4.m_2.a;
                        ((f5.h_2) found).i(unit);
                    }
                    return l4.m_2.a;
                }
            case 14:
                {
                    h5.r_2 channel = (h5.c_2) this.captured;
                    Set changed = (Set) first;
                    x0.f_2 snapshot = (x0.f_2) second;
                    if (changed instanceof n0.d_2) {
                        h.l0_2 backing = ((n0.d_2) changed).d;
                        Object[] elements = backing.b;
                        long[] metadata = backing.a;
                        int lastGroup = metadata.length - 2;
                        // Visit every occupied slot of the scatter set, eight control bytes per group
                        if (lastGroup >= 0) {
                            int groupIndex = 0;
                            while (true) {
                                long group = metadata[groupIndex];
                                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slotsInGroup; slot++) {
                                        if ((group & 0xffL) < 128L) {
                                            Object state = elements[(groupIndex << 3) + slot];
                                            // Here the filter uses e(4) instead of e(1), and the
                                            // whole change set is sent to the channel as soon as
                                            // one element passes, then the branch returns.
                                            if (!(state instanceof x0.w_2) || ((x0.w_2) state).e(4)) {
                                                channel.s(changed);
                                                return l4.m_2.a;
                                            }
                                        }
                                        group >>= 8;
                                    }
                                    if (slotsInGroup != 8) {
                                        break;
                                    }
                                }
                                if (groupIndex == lastGroup) {
                                    break;
                                }
                                groupIndex++;
                            }
                        }
                        return l4.m_2.a;
                    }
                    Iterable iterable = (Iterable) changed;
                    // An empty collection returns without sending. A non-collection iterable still
                    // goes through the loop, which also ends without sending when it has no
                    // elements.
                    if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                        return l4.m_2.a;
                    }
                    Iterator iterator = iterable.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Object state = iterator.next();
                            // Elements failing e(4) are skipped. The first element that passes, or
                            // that is not an x0.w_2, breaks out of the loop to the single
                            // s(changed) call below.
                            if (state instanceof x0.w_2 && !((x0.w_2) state).e(4)) {
                                continue;
                            }
                            break;
                        }
                        return l4.m_2.a;
                    }
                    channel.s(changed);
                    return l4.m_2.a;
                }
            case 15:
                {
                    w4.c_2 action = (w4.c_2) this.captured;
                    l4.m_2 unit = (l4.m_2) second;
                    // Only first is forwarded to action.h; second must still cast to l4.m_2.
                    action.h(first);
                    return l4.m_2.a;
                }
            case 16:
                {
                    o.e2_2 scrollNode = (o.e2_2) this.captured;
                    float deltaX = (Float) first;
                    float deltaY = (Float) second;
                    // Starts d2_2 with both deltas through f5.y_2.q on the scope from x0(), and
                    // returns Boolean.TRUE without waiting for it.
                    f5.y_2.q(scrollNode.x0(), null, new d2_2(scrollNode, deltaX, deltaY, null), 3);
                    return Boolean.TRUE;
                }
            case 17:
                {
                    g1_2 floatState = (g1_2) this.captured;
                    float value = (Float) first;
                    ((Float) second).floatValue();
                    // Only the first float is written to the state; the second is unboxed only as
                    // a type check.
                    floatState.h(value);
                    return l4.m_2.a;
                }
            case 18:
                {
                    z0.q_2 modifier = (z0.q_2) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).getClass();
                    r.l_2.a(modifier, composer, l0.u_2.A(1));
                    return l4.m_2.a;
                }
            case 19:
                {
                    z0.g_2 alignment = (z0.g_2) this.captured;
                    v2.l_2 size = (v2.l_2) first;
                    v2.m_2 layoutDirection = (v2.m_2) second;
                    // Only the low 32 bits of size.a are passed to alignment.a, and the upper half
                    // of the packed value is zero. For example, a result of -1 becomes 0xffffffffL
                    // in the low half.
                    long packed = (long) 0 << 32 | 0xffffffffL & alignment.a(0, (int) (size.a & 0xffffffffL));
                    return new v2.j_2(packed);
                }
            case 20:
                {
                    z0.h_2 alignment = (z0.h_2) this.captured;
                    v2.l_2 size = (v2.l_2) first;
                    v2.m_2 layoutDirection = (v2.m_2) second;
                    // Unlike branch 19, the full size.a and the layout direction are passed, and
                    // the packed long is wrapped as is.
                    long packed = alignment.a(0L, size.a, layoutDirection);
                    return new v2.j_2(packed);
                }
            case 21:
                {
                    u5.a_2 content = (u5.a_2) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).getClass();
                    content.a(composer, l0.u_2.A(7));
                    return l4.m_2.a;
                }
            case 22:
                {
                    x0.t_2 observer = (x0.t_2) this.captured;
                    Set changed = (Set) first;
                    x0.f_2 snapshot = (x0.f_2) second;
                    AtomicReference pending = observer.b;
                    Object previous;
                    Collection merged;
                    // Merge the change set into the pending notifications atomically
                    do {
                        previous = pending.get();
                        if (previous == null) {
                            merged = (Collection) changed;
                        } else if (previous instanceof Set) {
                            merged = l4.j_2.z(new Set[]{(Set) previous, changed});
                        } else {
                            if (!(previous instanceof List)) {
                                // Any other pending value type is reported through l0.v_2.b, and
                                // KotlinNothingValueException is thrown after it.
                                l0.v_2.b("Unexpected notification");
                                throw new kotlin.KotlinNothingValueException();
                            }
                            merged = m4.m_2.l0((Collection) previous, l4.j_2.y(changed));
                        }
                    } while (!pending.compareAndSet(previous, merged));
                    // The follow-up task is scheduled through observer.a.h only when observer.b()
                    // returns true after the merge.
                    if (observer.b()) {
                        observer.a.h(new b.o_2(27, observer));
                    }
                    return l4.m_2.a;
                }
            case 23:
                {
                    d1_2 state = (d1_2) this.captured;
                    l0.t_2 composer = (l0.t_2) first;
                    ((Integer) second).getClass();
                    y.g0_2.g(state, composer, l0.u_2.A(1));
                    return l4.m_2.a;
                }
            default:
                {
                    // Any capability not matched above, 24 included, lands here: the offset's a
                    // field goes to handler.d, and the change argument is cast but not used.
                    p0_2 handler = (p0_2) this.captured;
                    s1.u_2 change = (s1.u_2) first;
                    handler.d(((f1.b_2) second).a);
                    return l4.m_2.a;
                }
        }
    }

    /**
     * Same field setup as the three-argument constructor, without the leading int.
     */
    public v_2(int capability, Object captured) {
        this.$capability = capability;
        this.captured = captured;
    }
}

/*
 * Picks one of several drawing routines of the desktop sheet by kind. Each routine takes the first
 * argument as the l0.t_2 instance and the second as an Integer, and returns the shared l4.m_2.a
 * value. Kinds 0, 2 and 4 to 7 forward to AppListViewModel draw methods. Kind 1 draws a
 * clear-search button whose content is a kind 3 instance, and kind 3 builds, caches and passes to
 * p5.a0_2.c the vector used there. Every other kind draws the sheet body: a first node holding the
 * title and buttons chosen from the view model's current screen, then a content area sized from
 * the screen height.
 */
package app.statusbar;

import android.content.res.Configuration;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Composable lambdas of the desktop sheet; {@code kind} selects which one runs.
 */
public final class DesktopSheetLambda implements w4.e_2 {
    /**
     * Selects the branch in g: 0 to 7 pick the matching case, and any other value, negatives
     * included, draws the full sheet body.
     */
    public final int kind;
    /**
     * Supplies every string, state value and draw call used by g; it is also handed to the
     * MenuAction, d0.d_2 and ConditionalAction objects built there.
     */
    public final AppListViewModel viewModel;

    /**
     * kind is stored as given with no range check, so an out-of-range kind simply reaches the
     * default branch.
     */
    public DesktopSheetLambda(AppListViewModel appListViewModel, int kind) {
        this.kind = kind;
        this.viewModel = appListViewModel;
    }

    /**
     * A null second argument throws NullPointerException, and an argument of the wrong type throws
     * ClassCastException, from the casts and unboxing in each case.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        int i = this.kind;
        z0.n_2 modifierCompanion = z0.n_2.a;
        // This sentinel is compared with the result of L: when they are equal nothing is cached
        // yet, so a new value is built and handed to g0.
        l0.h_2 composerKey = l0.o_2.a;
        // Every branch returns this one object, whatever kind runs.
        l4.m_2 unitResult = l4.m_2.a;
        AppListViewModel appListViewModel = this.viewModel;
        switch (i) {
            // Kinds 0, 2, 6 and 7 skip the bit test on the Integer and always call the view-model
            // method, passing l0.u_2.A(1) rather than 0 as its second argument.
            case 0:
                l0.t_2 composer = (l0.t_2) obj;
                ((Integer) obj2).getClass();
                appListViewModel.drawEditor(composer, l0.u_2.A(1));
                return unitResult;
            case 1:
                l0.t_2 composer2 = (l0.t_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The Integer's low bits gate drawing: the value 2 gives bit 0 clear and (2 & 3)
                // == 2, so the second argument is false; the value 3 makes both read as set. When
                // O returns false, only R is called. Kinds 3, 4, 5 and the default use the same
                // test.
                if (composer2.O(intValue & 1, (intValue & 3) != 2)) {
                    // The value 48 sizes both the outer box and the clear button inside it.
                    float f = 48;
                    z0.q_2 size = r.e1_2.g(modifierCompanion, f);
                    w1.n0_2 boxMeasurePolicy = r.l_2.d(z0.c_2.h, false);
                    boolean z = false;
                    int hashCode = Long.hashCode(composer2.T);
                    l0.q1_2 compositionContext = composer2.l();
                    z0.q_2 materialize = z0.a_2.c(composer2, size);
                    y1.g_2.c.getClass();
                    y1.y_2 composeNodeConstructor = y1.f_2.b;
                    // Z, the S test choosing k or j0, the setter calls and the closing p(true)
                    // form one sequence, and each Z needs its p(true). The default branch repeats
                    // this shape for every node it builds.
                    composer2.Z();
                    if (composer2.S) {
                        composer2.k(composeNodeConstructor);
                    } else {
                        composer2.j0();
                    }
                    l0.u_2.x(boxMeasurePolicy, composer2, y1.f_2.e);
                    l0.u_2.x(compositionContext, composer2, y1.f_2.d);
                    l0.u_2.p(composer2, hashCode, y1.f_2.f);
                    l0.u_2.t(composer2, y1.f_2.g);
                    l0.u_2.x(materialize, composer2, y1.f_2.c);
                    // The button is emitted only for a non-empty query; an empty query leaves the
                    // box sized but empty.
                    if (((String) appListViewModel.searchQuery.getValue()).length() > 0) {
                        z = true;
                    }
                    if (z) {
                        // Each branch calls W with its own key and then p(false), so the calls
                        // stay paired whichever branch runs.
                        composer2.W(-516106983);
                        boolean changed = composer2.h(appListViewModel);
                        Object rememberedValue = composer2.L();
                        // The MenuAction is reused until h reports that the view model changed or
                        // nothing is cached yet; 10 is passed to it unchanged.
                        if (changed || rememberedValue == composerKey) {
                            rememberedValue = new MenuAction(appListViewModel, 10);
                            composer2.g0(rememberedValue);
                        }
                        // The button content is a kind 3 DesktopSheetLambda wrapped by t0.k_2.c
                        // with a fixed key, and the tag desktop_search_clear is attached through
                        // z1.g0_2.r.
                        p5.s_2.h((w4.a_2) rememberedValue, z1.g0_2.r(r.e1_2.g(modifierCompanion, f), "desktop_search_clear"), false, 0L, 0.0f, 0.0f, 0.0f, t0.k_2.c(-1110094243, new DesktopSheetLambda(appListViewModel, 3), composer2), composer2, 100663344, 252);
                        composer2.p(false);
                    } else {
                        composer2.W(1180768938);
                        composer2.p(false);
                    }
                    // Closes the node opened by Z at the start of this case.
                    composer2.p(true);
                } else {
                    composer2.R();
                }
                return unitResult;
            case 2:
                l0.t_2 composer3 = (l0.t_2) obj;
                ((Integer) obj2).getClass();
                appListViewModel.drawAppSearch(composer3, l0.u_2.A(1));
                return unitResult;
            case 3:
                l0.t_2 composer4 = (l0.t_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer4.O(intValue2 & 1, (intValue2 & 3) != 2)) {
                    l1.f_2 imageVector = l4.o_2.b;
                    // The vector lives in the static field l4.o_2.b, so the path building below
                    // runs only while that field is null; every later call reuses the stored
                    // result.
                    if (imageVector == null) {
                        // Three paths are added to this builder in order. Only the second gets a
                        // second k0 color, and the third comes from pathBuilder.e with 1 in place
                        // of 0 as the third argument.
                        l1.e_2 imageVectorBuilder = new l1.e_2("SearchCleanup", 18.199984f, 18.199984f, 68.0f, 68.0f, 0L, 0, false, 224);
                        long c = g1.s_2.c;
                        g1.k0 solidColor = new g1.k0(c);
                        int i2 = l1.h0_2.a;
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new l1.n_2(34.0f, 66.0f));
                        arrayList.add(new l1.k_2(51.6731f, 66.0f, 66.0f, 51.6731f, 66.0f, 34.0f));
                        arrayList.add(new l1.k_2(66.0f, 16.3269f, 51.6731f, 2.0f, 34.0f, 2.0f));
                        arrayList.add(new l1.k_2(16.3269f, 2.0f, 2.0f, 16.3269f, 2.0f, 34.0f));
                        arrayList.add(new l1.k_2(2.0f, 51.6731f, 16.3269f, 66.0f, 34.0f, 66.0f));
                        arrayList.add(l1.j_2.c);
                        l1.e_2.a(imageVectorBuilder, arrayList, 0, solidColor, 0.06f, null, 1.0f, 0.0f, 0, 4.0f);
                        g1.k0 solidColor2 = new g1.k0(g1.s_2.f);
                        g1.k0 solidColor3 = new g1.k0(g1.s_2.b);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new l1.n_2(34.0f, 67.0f));
                        arrayList2.add(new l1.k_2(52.2254f, 67.0f, 67.0f, 52.2254f, 67.0f, 34.0f));
                        arrayList2.add(new l1.k_2(67.0f, 15.7746f, 52.2254f, 1.0f, 34.0f, 1.0f));
                        arrayList2.add(new l1.k_2(15.7746f, 1.0f, 1.0f, 15.7746f, 1.0f, 34.0f));
                        arrayList2.add(new l1.k_2(1.0f, 52.2254f, 15.7746f, 67.0f, 34.0f, 67.0f));
                        arrayList2.add(l1.j_2.c);
                        l1.e_2.a(imageVectorBuilder, arrayList2, 0, solidColor2, 1.0f, solidColor3, 0.1f, 0.0f, 0, 4.0f);
                        g1.k0 solidColor4 = new g1.k0(c);
                        // Points for the third path are added by y, p and w and closed by m before
                        // pathBuilder.e is read.
                        a1.p_2 pathBuilder = new a1.p_2(23);
                        pathBuilder.y(44.6066f, 27.8492f);
                        pathBuilder.p(45.7782f, 26.6777f, 45.7782f, 24.7782f, 44.6066f, 23.6066f);
                        pathBuilder.p(43.435f, 22.435f, 41.5355f, 22.435f, 40.364f, 23.6066f);
                        pathBuilder.w(34.0f, 29.9706f);
                        pathBuilder.w(27.636f, 23.6066f);
                        pathBuilder.p(26.4645f, 22.435f, 24.565f, 22.435f, 23.3934f, 23.6066f);
                        pathBuilder.p(22.2218f, 24.7782f, 22.2218f, 26.6777f, 23.3934f, 27.8492f);
                        pathBuilder.w(29.7574f, 34.2132f);
                        pathBuilder.w(23.3934f, 40.5772f);
                        pathBuilder.p(22.2218f, 41.7487f, 22.2218f, 43.6482f, 23.3934f, 44.8198f);
                        pathBuilder.p(24.565f, 45.9914f, 26.4645f, 45.9914f, 27.636f, 44.8198f);
                        pathBuilder.w(34.0f, 38.4558f);
                        pathBuilder.w(40.364f, 44.8198f);
                        pathBuilder.p(41.5355f, 45.9914f, 43.435f, 45.9914f, 44.6066f, 44.8198f);
                        pathBuilder.p(45.7782f, 43.6482f, 45.7782f, 41.7487f, 44.6066f, 40.5772f);
                        pathBuilder.w(38.2426f, 34.2132f);
                        pathBuilder.w(44.6066f, 27.8492f);
                        pathBuilder.m();
                        l1.e_2.a(imageVectorBuilder, (ArrayList) pathBuilder.e, 1, solidColor4, 0.3f, null, 1.0f, 0.0f, 0, 4.0f);
                        // The finished vector from b is stored before it is used, which is what
                        // makes the null check above skip rebuilding.
                        imageVector = imageVectorBuilder.b();
                        l4.o_2.b = imageVector;
                    }
                    p5.a0_2.c(imageVector, appListViewModel.getText(R.string.desktop_clear_search), null, 0L, composer4, 0, 12);
                } else {
                    composer4.R();
                }
                return unitResult;
            case 4:
                l0.t_2 composer5 = (l0.t_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                // Kinds 4 and 5 draw the same content as kinds 7 and 6, but only after the bit
                // test and with 0 as the second argument.
                if (composer5.O(intValue3 & 1, (intValue3 & 3) != 2)) {
                    appListViewModel.drawPage(composer5, 0);
                } else {
                    composer5.R();
                }
                return unitResult;
            case 5:
                l0.t_2 composer6 = (l0.t_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (composer6.O(intValue4 & 1, (intValue4 & 3) != 2)) {
                    appListViewModel.drawScaffold(composer6, 0);
                } else {
                    composer6.R();
                }
                return unitResult;
            case 6:
                l0.t_2 composer7 = (l0.t_2) obj;
                ((Integer) obj2).getClass();
                appListViewModel.drawScaffold(composer7, l0.u_2.A(1));
                return unitResult;
            case 7:
                l0.t_2 composer8 = (l0.t_2) obj;
                ((Integer) obj2).getClass();
                appListViewModel.drawPage(composer8, l0.u_2.A(1));
                return unitResult;
            default:
                // selectedGesture is read twice below: once to index GESTURE_NAME_RES for the
                // title, and once to test for the value 10 when deciding on the cancel button.
                l0.h1_2 sizeState = appListViewModel.selectedGesture;
                l0.t_2 composer9 = (l0.t_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                // THRESHOLD_KEYS and COLOR_KEYS decide both the confirm label and which content
                // branch runs.
                Set set = AppListViewModel.THRESHOLD_KEYS;
                Set set2 = AppListViewModel.COLOR_KEYS;
                if (composer9.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    PanelSection screen = appListViewModel.getScreen();
                    // With no current screen nothing is drawn and R is not called; the case just
                    // returns.
                    if (screen != null) {
                        PanelSection appFilterMode = PanelSection.HIDDEN;
                        // For hidden, editor, color and threshold screens, z2 makes the confirm
                        // button read "editor_done" instead of "backup_cancel". z2 is also passed
                        // to ConditionalAction.
                        boolean z2 = screen == appFilterMode || screen == PanelSection.EDITOR || set2.contains(screen) || set.contains(screen);
                        // The e1.v_2 instance is created only when L yields the sentinel, with no
                        // change check, so later calls reuse the same object; it feeds both the
                        // effect and the e1.d_2.j modifier below.
                        Object rememberedValue2 = composer9.L();
                        if (rememberedValue2 == composerKey) {
                            rememberedValue2 = new e1.v_2();
                            composer9.g0(rememberedValue2);
                        }
                        e1.v_2 scrollState = (e1.v_2) rememberedValue2;
                        z1.f2_2 focusManager = (z1.f2_2) composer9.j(z1.h1_2.p);
                        // The SheetScreenEffect is rebuilt only when f reports a change in the
                        // value read from z1.h1_2.p.
                        boolean changed2 = composer9.f(focusManager);
                        Object rememberedValue3 = composer9.L();
                        if (changed2 || rememberedValue3 == composerKey) {
                            rememberedValue3 = new SheetScreenEffect(scrollState, focusManager, null, 0);
                            composer9.g0(rememberedValue3);
                        }
                        // l0.u_2.e receives the screen as its first argument, together with the
                        // effect.
                        l0.u_2.e(screen, composer9, (w4.e_2) rememberedValue3);
                        r.a0_2 modifierScope = r.e1_2.a;
                        // The first node's modifier comes from m.k_2.j applied to the e1.d_2.j
                        // result built from the cached e1.v_2.
                        z0.q_2 then = m.k_2.j(null, e1.d_2.j(modifierScope, scrollState), true);
                        z0.g_2 alignmentVertical = z0.c_2.n;
                        // This node's children are, in order, the title, the optional cancel
                        // button and the confirm button.
                        r.b1_2 rowMeasurePolicy = r.a1_2.a(r.h_2.a, alignmentVertical, composer9, 48);
                        int hashCode2 = Long.hashCode(composer9.T);
                        l0.q1_2 compositionContext2 = composer9.l();
                        z0.q_2 materialize2 = z0.a_2.c(composer9, then);
                        y1.g_2.c.getClass();
                        y1.y_2 composeNodeConstructor2 = y1.f_2.b;
                        composer9.Z();
                        if (composer9.S) {
                            composer9.k(composeNodeConstructor2);
                        } else {
                            composer9.j0();
                        }
                        y1.e_2 composeNodeSetter = y1.f_2.e;
                        l0.u_2.x(rowMeasurePolicy, composer9, composeNodeSetter);
                        y1.e_2 composeNodeSetter2 = y1.f_2.d;
                        l0.u_2.x(compositionContext2, composer9, composeNodeSetter2);
                        Integer valueOf = Integer.valueOf(hashCode2);
                        y1.e_2 composeNodeSetter3 = y1.f_2.f;
                        l0.u_2.p(composer9, valueOf, composeNodeSetter3);
                        y1.d_2 composeNodeBlock = y1.f_2.g;
                        l0.u_2.t(composer9, composeNodeBlock);
                        y1.e_2 composeNodeSetter4 = y1.f_2.c;
                        l0.u_2.x(materialize2, composer9, composeNodeSetter4);
                        String text;
                        // Titles follow PanelSection declaration order, so reordering the enum
                        // changes the titles. Ordinals above 12 throw.
                        switch (screen.ordinal()) {
                            case 0:
                                text = appListViewModel.getText(R.string.desktop_choose_hidden_apps);
                                break;
                            case 1:
                                // The index comes from selectedGesture, so a value outside
                                // GESTURE_NAME_RES throws ArrayIndexOutOfBoundsException.
                                text = appListViewModel.getText(AppListViewModel.GESTURE_NAME_RES[sizeState.g()]);
                                break;
                            case 2:
                                text = appListViewModel.getText(R.string.desktop_gesture_action);
                                break;
                            case 3:
                                text = appListViewModel.getText(R.string.desktop_choose_gesture_app);
                                break;
                            case 4:
                                text = appListViewModel.getText(R.string.desktop_gesture_activity_app);
                                break;
                            case 5:
                                text = appListViewModel.getText(R.string.desktop_choose_gesture_activity);
                                break;
                            case 6:
                                text = appListViewModel.getText(R.string.desktop_choose_gesture_shortcut);
                                break;
                            case 7:
                                text = appListViewModel.getText(R.string.desktop_gesture_toggle_target);
                                break;
                            case 8:
                                text = appListViewModel.getText(R.string.desktop_back_style);
                                break;
                            case 9:
                                text = appListViewModel.getText(R.string.desktop_back_background);
                                break;
                            case 10:
                                text = appListViewModel.getText(R.string.desktop_back_arrow);
                                break;
                            case 11:
                                text = appListViewModel.getText(R.string.desktop_back_hold_distance);
                                break;
                            case 12:
                                text = appListViewModel.getText(R.string.desktop_back_hold_delay);
                                break;
                            default:
                                throw new kotlin.KotlinNothingValueException();
                        }
                        if (!(1.0f > 0.0d)) {
                            s.a_2.a("invalid weight; must be greater than zero");
                        }
                        p5.s_2.m(text, new r.m0_2(1.0f, true), 0L, l4.o_2.B(22), n2.k_2.h, 0L, null, 0L, 0, false, 0, 0, null, composer9, 1597440, 0, 262060);
                        // The cancel button appears for any threshold screen, and for EDITOR only
                        // when selectedGesture holds 10. For example, EDITOR with the value 9
                        // shows only the confirm button.
                        if (set.contains(screen) || (screen == PanelSection.EDITOR && sizeState.g() == 10)) {
                            composer9.W(-1681582126);
                            String text2 = appListViewModel.getText(R.string.backup_cancel);
                            z0.q_2 testTag = z1.g0_2.r(r.e1_2.k(modifierCompanion, 64, 0.0f, 2), "desktop_sheet_cancel");
                            float f2 = p5.c_2.a;
                            p5.o1_2 indicatorColors = p5.c_2.a(g1.s_2.f, ((t5.b_2) composer9.j(t5.c_2.a)).f(), composer9, 6, 10);
                            // d0.d_2 is rebuilt when the screen ordinal or the view model changes;
                            // 6 is passed to it unchanged.
                            boolean changed3 = composer9.d(screen.ordinal()) | composer9.h(appListViewModel);
                            Object rememberedValue4 = composer9.L();
                            if (changed3 || rememberedValue4 == composerKey) {
                                rememberedValue4 = new d0.d_2(6, screen, appListViewModel);
                                composer9.g0(rememberedValue4);
                            }
                            p5.s_2.n(text2, (w4.a_2) rememberedValue4, testTag, false, indicatorColors, composer9, 384, 1912);
                            composer9.p(false);
                        } else {
                            composer9.W(-1681169857);
                            composer9.p(false);
                        }
                        // Whenever the cancel button above is shown, z2 is true, because threshold
                        // screens and EDITOR both set it. So the two buttons never both read
                        // backup_cancel.
                        String text3 = appListViewModel.getText(z2 ? R.string.editor_done : R.string.backup_cancel);
                        z0.q_2 testTag2 = z1.g0_2.r(r.e1_2.k(modifierCompanion, 64, 0.0f, 2), "desktop_sheet_confirm");
                        float f3 = p5.c_2.a;
                        p5.o1_2 indicatorColors2 = p5.c_2.a(g1.s_2.f, ((t5.b_2) composer9.j(t5.c_2.a)).f(), composer9, 6, 10);
                        // All three checks run on each pass for the same reason. A change in z2,
                        // the view model or the screen ordinal rebuilds ConditionalAction.
                        boolean changed4 = composer9.g(z2) | composer9.h(appListViewModel) | composer9.d(screen.ordinal());
                        Object rememberedValue5 = composer9.L();
                        if (changed4 || rememberedValue5 == composerKey) {
                            rememberedValue5 = new ConditionalAction(z2, appListViewModel, screen);
                            composer9.g0(rememberedValue5);
                        }
                        p5.s_2.n(text3, (w4.a_2) rememberedValue5, testTag2, false, indicatorColors2, composer9, 384, 1912);
                        // Closes the first node opened by Z.
                        composer9.p(true);
                        // The content height is 0.58 of screenHeightDp, clamped to at most 440.
                        // For example, 640 gives 371.2, while 800 gives 464, which is cut to 440.
                        // The comparison runs through v2.f_2.compareTo, and the d field reads the
                        // chosen value.
                        float f4 = ((Configuration) composer9.j(z1.l0_2.a)).screenHeightDp * 0.58f;
                        v2.f_2 dp = new v2.f_2(f4);
                        v2.f_2 dp2 = new v2.f_2(440);
                        float f5 = (dp.compareTo(dp2) > 0 ? dp2 : dp).d;
                        // These are the same screens as for z2 except HIDDEN; HIDDEN and all other
                        // screens take the else branch.
                        if (screen == PanelSection.EDITOR || set2.contains(screen) || set.contains(screen)) {
                            composer9.W(148670403);
                            // f5 is passed as the size to r.e1_2.d, and m.k_2.q combines that with
                            // m.k_2.n(composer9).
                            z0.q_2 then2 = m.k_2.q(r.e1_2.d(modifierCompanion, 0.0f, f5, 1), m.k_2.n(composer9));
                            r.t_2 columnMeasurePolicy = r.r_2.a(r.h_2.b, z0.c_2.o, composer9, 0);
                            int hashCode3 = Long.hashCode(composer9.T);
                            l0.q1_2 compositionContext3 = composer9.l();
                            z0.q_2 materialize3 = z0.a_2.c(composer9, then2);
                            composer9.Z();
                            if (composer9.S) {
                                composer9.k(composeNodeConstructor2);
                            } else {
                                composer9.j0();
                            }
                            l0.u_2.x(columnMeasurePolicy, composer9, composeNodeSetter);
                            l0.u_2.x(compositionContext3, composer9, composeNodeSetter2);
                            a1.a_2.t(hashCode3, composer9, composeNodeSetter3, composer9, composeNodeBlock);
                            l0.u_2.x(materialize3, composer9, composeNodeSetter4);
                            // EDITOR is tested first and the threshold set second, so a screen in
                            // both sets draws the threshold section. The final else is reached
                            // only for screens in COLOR_KEYS alone.
                            if (screen == PanelSection.EDITOR) {
                                composer9.W(-1086667297);
                                appListViewModel.drawEditor(composer9, 0);
                                composer9.p(false);
                            } else if (set.contains(screen)) {
                                composer9.W(-1086664949);
                                appListViewModel.drawThresholdSection(screen, composer9, 0);
                                composer9.p(false);
                            } else {
                                composer9.W(-1086662905);
                                appListViewModel.drawColorSection(screen, composer9, 0);
                                composer9.p(false);
                            }
                            composer9.p(true);
                            // Closes the W(148670403) group after the p(true) that ends the node
                            // built above.
                            composer9.p(false);
                        } else {
                            composer9.W(149092840);
                            Set set3 = AppListViewModel.LIST_SCREENS;
                            // The search field is drawn only for LIST_SCREENS; both branches share
                            // the single p(false) that follows.
                            if (set3.contains(screen)) {
                                composer9.W(-410831348);
                                appListViewModel.drawAppSearch(composer9, 0);
                            } else {
                                composer9.W(149142595);
                            }
                            composer9.p(false);
                            // The content box gets 80 and f5 as its size arguments to r.e1_2.c, so
                            // its height follows the same clamp as the other branch.
                            z0.q_2 widthHeight = r.e1_2.c(modifierScope, 80, f5);
                            w1.n0_2 maybeCachedBoxMeasurePolicy = r.l_2.d(z0.c_2.d, false);
                            int hashCode4 = Long.hashCode(composer9.T);
                            l0.q1_2 compositionContext4 = composer9.l();
                            z0.q_2 materialize4 = z0.a_2.c(composer9, widthHeight);
                            composer9.Z();
                            if (composer9.S) {
                                composer9.k(composeNodeConstructor2);
                            } else {
                                composer9.j0();
                            }
                            l0.u_2.x(maybeCachedBoxMeasurePolicy, composer9, composeNodeSetter);
                            l0.u_2.x(compositionContext4, composer9, composeNodeSetter2);
                            a1.a_2.t(hashCode4, composer9, composeNodeSetter3, composer9, composeNodeBlock);
                            l0.u_2.x(materialize4, composer9, composeNodeSetter4);
                            // While saving is true, a width-80 node holding p5.s_2.f replaces the
                            // list, so drawListScreen is skipped until saving turns false.
                            if (((Boolean) appListViewModel.saving.getValue()).booleanValue()) {
                                composer9.W(-144928330);
                                z0.q_2 width = r.e1_2.b(modifierScope, 80);
                                w1.n0_2 boxMeasurePolicy2 = r.l_2.d(z0.c_2.h, false);
                                int hashCode5 = Long.hashCode(composer9.T);
                                l0.q1_2 compositionContext5 = composer9.l();
                                z0.q_2 materialize5 = z0.a_2.c(composer9, width);
                                composer9.Z();
                                if (composer9.S) {
                                    composer9.k(composeNodeConstructor2);
                                } else {
                                    composer9.j0();
                                }
                                l0.u_2.x(boxMeasurePolicy2, composer9, composeNodeSetter);
                                l0.u_2.x(compositionContext5, composer9, composeNodeSetter2);
                                a1.a_2.t(hashCode5, composer9, composeNodeSetter3, composer9, composeNodeBlock);
                                l0.u_2.x(materialize5, composer9, composeNodeSetter4);
                                p5.s_2.f(null, null, 0.0f, 0.0f, composer9, 0);
                                composer9.p(true);
                                composer9.p(false);
                            } else {
                                composer9.W(-144702030);
                                appListViewModel.drawListScreen(screen, composer9, 0);
                                composer9.p(false);
                            }
                            composer9.p(true);
                            composer9.p(false);
                        }
                    }
                } else {
                    composer9.R();
                }
                return unitResult;
        }
    }

    /**
     * The middle int is not stored and only the third sets kind, so (vm, 0, 3) behaves exactly
     * like (vm, 3).
     */
    public DesktopSheetLambda(AppListViewModel appListViewModel, int ignored, int kind) {
        this.kind = kind;
        this.viewModel = appListViewModel;
    }
}

/*
 * Turns one item into the arguments for p5.s_2.b, with kind choosing between two branches. Kind 0
 * takes an AppEntry from an ArrayList and works out a toggle state and a status subtitle; any
 * other kind takes a number, uses it as an index into an ItemAdapter and adds an optional icon.
 * Both branches first fill in the dirty bits for the item scope and the index, then build the row
 * only when composer2.O allows, and otherwise call composer2.R. Handlers and the icon are taken
 * from composer2.L and rebuilt only when one of their inputs reports a change or the stored value
 * is l0.o_2.a.
 */
package app.statusbar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ListView;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.IntFunction;

public final class RowContentLambda implements w4.g_2 {
    public final int kind;
    /**
     * Holds AppEntry objects for kind 0 (read as an ArrayList), or Numbers used as ItemAdapter
     * indexes otherwise.
     */
    public final List items;
    /**
     * state and host are cast per kind: PanelSection and AppListViewModel for kind 0, ItemAdapter
     * and ListView otherwise.
     */
    public final Object state;
    public final Object host;

    public RowContentLambda(List items, Object state, Object host, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
        this.host = host;
    }

    @Override
    public final Object m(Object item, Object position, Object composer, Object dirty) {
        switch (kind) {
            case 0: {
                t.c_2 itemScope = (t.c_2) item;
                int index = ((Number) position).intValue();
                l0.t_2 composer2 = (l0.t_2) composer;
                int dirty1 = ((Number) dirty).intValue();
                PanelSection mode = (PanelSection) state;
                AppListViewModel viewModel = (AppListViewModel) host;
                int dirty2 = dirty1;
                // Bits already set in dirty are kept; only a missing pair is filled in, with 4 or
                // 2 for the scope and 32 or 16 for the index.
                if ((dirty1 & 6) == 0) {
                    dirty2 |= composer2.f(itemScope) ? 4 : 2;
                }
                if ((dirty1 & 48) == 0) {
                    dirty2 |= composer2.d(index) ? 32 : 16;
                }
                // Example: dirty 0 with both compares false gives 2 | 16 = 18, and 18 & 147 = 18,
                // which is not 146, so the body runs.
                if (composer2.O(dirty2 & 1, (dirty2 & 147) != 146)) {
                    AppEntry entry = (AppEntry) ((ArrayList) items).get(index);
                    composer2.W(-1373758662);
                    // In HIDDEN mode, toggled means the package is in hiddenPackages; in any other
                    // mode, it is the result of x4.i_2.a on the package and the draft's gesture
                    // target for the selected gesture.
                    boolean isToggled = mode == PanelSection.HIDDEN
                            ? ((Set) viewModel.hiddenPackages.getValue()).contains(entry.packageName)
                            : x4.i_2.a(entry.packageName,
                                    viewModel.getDraft().getGestureTargetPackage(viewModel.selectedGesture.g()));
                    boolean changed = composer2.d(mode.ordinal());
                    changed |= composer2.h(viewModel);
                    changed |= composer2.g(isToggled);
                    changed |= composer2.h(entry);
                    Object cached = composer2.L();
                    l0.h_2 empty = l0.o_2.a;
                    // The click handler is rebuilt when mode, viewModel, the toggle state or the
                    // entry changes, or when nothing is stored yet.
                    if (changed || cached == empty) {
                        cached = new HiddenItemUpdater(mode, viewModel, isToggled, entry);
                        composer2.g0(cached);
                    }
                    w4.a_2 onClick = (w4.a_2) cached;
                    String packageName = entry.packageName;
                    String reasonLabel = entry.label;
                    // Only the first matching state is shown, in the order app disabled,
                    // suspended, launcher disabled.
                    Integer status = entry.appDisabled ? Integer.valueOf(R.string.desktop_app_disabled)
                            : entry.suspended ? Integer.valueOf(R.string.desktop_app_suspended)
                            : entry.launchDisabled ? Integer.valueOf(R.string.desktop_launcher_disabled) : null;
                    // The subtitle is the package name, followed by " · " and the state text when
                    // one applies; an app with no such state gets the bare package name.
                    String secondary = status == null ? null : " \u00B7 ".concat(viewModel.getText(status));
                    StringBuilder subtitle = new StringBuilder(packageName);
                    if (secondary == null) secondary = "";
                    subtitle.append(secondary);
                    z0.q_2 id = z1.g0_2.r(z0.n_2.a,
                            "desktop_app_" + packageName);
                    changed = composer2.g(isToggled);
                    changed |= composer2.d(mode.ordinal());
                    Object handler = composer2.L();
                    if (changed || handler == empty) {
                        // The semantics handler depends only on the toggle state and the mode.
                        handler = new AppEntrySemantics(isToggled, mode);
                        composer2.g0(handler);
                    }
                    z0.q_2 modifier = g2.m_2.a(id, (w4.c_2) handler);
                    r.w0_2 size = r.b_2.b(10, 1);
                    // The same onClick goes into ComponentContent and is also passed as the row's
                    // click argument, so both paths share one handler.
                    p5.s_2.b(modifier, reasonLabel, null, subtitle.toString(), null,
                            t0.k_2.c(-857936116,
                                    new WindowInsetsHandler(viewModel, entry), composer2),
                            t0.k_2.c(-939651531,
                                    new ComponentContent(viewModel, isToggled, mode, onClick), composer2),
                            size, onClick, false, composer2, 0x61b0000, 0, 0x1c94);
                    composer2.p(false);
                } else {
                    composer2.R();
                }
                return l4.m_2.a;
            }
            default: {
                t.c_2 itemScope = (t.c_2) item;
                int index = ((Number) position).intValue();
                l0.t_2 composer2 = (l0.t_2) composer;
                int dirty1 = ((Number) dirty).intValue();
                ListView list = (ListView) host;
                ItemAdapter zoomData = (ItemAdapter) state;
                int dirty2 = dirty1;
                if ((dirty1 & 6) == 0) {
                    dirty2 |= composer2.f(itemScope) ? 4 : 2;
                }
                if ((dirty1 & 48) == 0) {
                    dirty2 |= composer2.d(index) ? 32 : 16;
                }
                if (composer2.O(dirty2 & 1, (dirty2 & 147) != 146)) {
                    // The number taken from items is also the index into zoomData.items and the
                    // argument to isEnabled and iconProvider.
                    int packageUid = ((Number) items.get(index)).intValue();
                    composer2.W(1086621083);
                    boolean changed = composer2.d(packageUid);
                    Object icon = composer2.L();
                    l0.h_2 empty = l0.o_2.a;
                    // Only packageUid is checked for a change here; a missing provider or a null
                    // drawable or bitmap leaves the icon null, and that null is stored as well.
                    if (changed || icon == empty) {
                        IntFunction iconFactory = zoomData.iconProvider;
                        Drawable drawable = null;
                        if (iconFactory != null) {
                            drawable = (Drawable) iconFactory.apply(packageUid);
                        }
                        Bitmap bitmap = null;
                        if (drawable != null) {
                            // The drawable is converted at 84 by 84.
                            bitmap = a.a_2.I(drawable, 84, 84);
                        }
                        icon = bitmap == null ? null : new g1.f_2(bitmap);
                        composer2.g0(icon);
                    }
                    g1.f_2 icon2 = (g1.f_2) icon;
                    String packageName = zoomData.items[packageUid].toString();
                    boolean enabled = zoomData.isEnabled(packageUid);
                    z0.q_2 id = z1.g0_2.r(z0.n_2.a,
                            "miuix_choice_" + packageUid);
                    changed = composer2.h(zoomData);
                    changed |= composer2.d(packageUid);
                    Object handler = composer2.L();
                    if (changed || handler == empty) {
                        handler = new SemanticsEnabledApplier(zoomData, packageUid);
                        composer2.g0(handler);
                    }
                    z0.q_2 modifier = g2.m_2.a(id, (w4.c_2) handler);
                    r.w0_2 size = r.b_2.b(12, 1);
                    t0.f_2 delegate;
                    // With no icon, no content slot is passed; the two branches use different keys
                    // in composer2.W.
                    if (icon2 == null) {
                        composer2.W(1087149352);
                        delegate = null;
                    } else {
                        composer2.W(1087149353);
                        delegate = t0.k_2.c(1773989550,
                                new BatteryIconContent(icon2), composer2);
                    }
                    composer2.p(false);
                    changed = composer2.h(list);
                    changed |= composer2.d(packageUid);
                    changed |= composer2.h(zoomData);
                    Object action = composer2.L();
                    if (changed || action == empty) {
                        action = new EditorAction(list, packageUid, zoomData);
                        composer2.g0(action);
                    }
                    // This row has no subtitle, and it is enabled according to zoomData.isEnabled
                    // for the same index.
                    p5.s_2.b(modifier, packageName, null, null, null, delegate, null,
                            size, (w4.a_2) action, enabled, composer2, 0x6000000, 0, 0x14dc);
                    composer2.p(false);
                } else {
                    composer2.R();
                }
                return l4.m_2.a;
            }
        }
    }
}

/*
 * Draws one row of a list filled by DesktopActionHandler, with the type fixed at construction: 0
 * for gesture actions, 1 for toggle actions and any other value for back gesture styles. Each
 * branch reads the integer at the given index from items, builds the row's name, selected state
 * and test tag, and hands them with a click action to AppListViewModel.drawSettingRow. The click
 * action is an EditorAction carrying the same type and value, so a tap reaches the handler that
 * matches the list. Types 0 and 1 compare against the draft for the selected gesture, while the
 * back style branch compares against the saved config.
 */
package app.statusbar;

import java.util.List;

public final class DesktopActionItems implements w4.g_2 {
    public final int type;
    /**
     * Holds the values of the list this instance draws; every index passed to m must lie within
     * its size.
     */
    public final List items;
    public final AppListViewModel viewModel;

    public DesktopActionItems(List values, AppListViewModel vm, int type) {
        this.type = type;
        items = values;
        viewModel = vm;
    }

    @Override
    public final Object m(Object scope, Object index, Object composer, Object changed) {
        switch (type) {
            case 0: {
                t.c_2 itemScope = (t.c_2) scope;
                int index2 = ((Number) index).intValue();
                l0.t_2 c = (l0.t_2) composer;
                int flags = ((Number) changed).intValue();
                AppListViewModel vm = viewModel;
                l0.h1_2 state = vm.selectedGesture;
                int dirty = flags;
                // Bits 6 and 48 of changed are filled in only when the caller left them at zero: 4
                // or 2 from c.f(itemScope), and 32 or 16 from c.d(index). Example: changed 0, with
                // c.f true and c.d false, gives dirty 20.
                if ((flags & 6) == 0) {
                    dirty |= c.f(itemScope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    dirty |= c.d(index2) ? 32 : 16;
                }
                // The row is built only when c.O returns true; its second argument is false just
                // when dirty has bits 2, 16 and 128 set and bit 1 clear, as with 146, while dirty
                // 20 gives 16 and so true. Otherwise c.R is called instead.
                if (c.O(dirty & 1, (dirty & 147) != 146)) {
                    int action = ((Number) items.get(index2)).intValue();
                    c.W(-927920072);
                    String name = vm.gestureActionName(action, state.g());
                    // Actions 0 and 1 stand in for each other: 1 counts when the draft holds 0 outside
                    // gesture 10, and 0 counts when the draft holds 1 on gesture 10.
                    boolean selected = vm.getDraft().getGestureAction(state.g()) == action
                            || (state.g() != 10 && action == 1 && vm.getDraft().getGestureAction(state.g()) == 0)
                            || (state.g() == 10 && action == 0 && vm.getDraft().getGestureAction(state.g()) == 1);
                    String testTag = a1.a_2.o("desktop_action_", action);
                    boolean stateChanged = c.h(vm) | c.d(action);
                    Object onClick = c.L();
                    // A new EditorAction is made and passed to c.g0 when c.h(vm) or c.d(action)
                    // returns true, or when c.L() gave l0.o_2.a; otherwise the object from c.L()
                    // is reused. The non-short-circuit | means both checks run every time.
                    if (stateChanged || onClick == l0.o_2.a) {
                        onClick = new EditorAction(vm, action, 0);
                        c.g0(onClick);
                    }
                    vm.drawSettingRow(name, selected, testTag, null, (w4.a_2) onClick, c, 0, 8);
                    c.p(false);
                } else {
                    c.R();
                }
                return l4.m_2.a;
            }
            case 1: {
                t.c_2 itemScope2 = (t.c_2) scope;
                int index3 = ((Number) index).intValue();
                l0.t_2 c2 = (l0.t_2) composer;
                int flags2 = ((Number) changed).intValue();
                int dirty2 = flags2;
                if ((flags2 & 6) == 0) {
                    dirty2 |= c2.f(itemScope2) ? 4 : 2;
                }
                if ((flags2 & 48) == 0) {
                    dirty2 |= c2.d(index3) ? 32 : 16;
                }
                if (c2.O(dirty2 & 1, (dirty2 & 147) != 146)) {
                    int action2 = ((Number) items.get(index3)).intValue();
                    c2.W(-2110949821);
                    AppListViewModel vm2 = viewModel;
                    String name2 = vm2.toggleActionName(action2);
                    // The selected toggle is looked up in the draft for the currently selected
                    // gesture, with none of the 0 and 1 substitution the action list uses.
                    boolean selected2 = vm2.getDraft().getGestureToggle(vm2.selectedGesture.g()) == action2;
                    String testTag2 = a1.a_2.o("desktop_toggle_", action2);
                    boolean stateChanged2 = c2.h(vm2) | c2.d(action2);
                    Object onClick2 = c2.L();
                    if (stateChanged2 || onClick2 == l0.o_2.a) {
                        onClick2 = new EditorAction(vm2, action2, 1);
                        c2.g0(onClick2);
                    }
                    // Like the action rows, toggle rows pass no summary text.
                    vm2.drawSettingRow(name2, selected2, testTag2, null, (w4.a_2) onClick2, c2, 0, 8);
                    c2.p(false);
                } else {
                    c2.R();
                }
                return l4.m_2.a;
            }
            default: {
                t.c_2 itemScope3 = (t.c_2) scope;
                int index4 = ((Number) index).intValue();
                l0.t_2 c3 = (l0.t_2) composer;
                int flags3 = ((Number) changed).intValue();
                int dirty3 = flags3;
                if ((flags3 & 6) == 0) {
                    dirty3 |= c3.f(itemScope3) ? 4 : 2;
                }
                if ((flags3 & 48) == 0) {
                    dirty3 |= c3.d(index4) ? 32 : 16;
                }
                if (c3.O(dirty3 & 1, (dirty3 & 147) != 146)) {
                    int style = ((Number) items.get(index4)).intValue();
                    c3.W(1000999041);
                    // style indexes ACTION_NAME_RES and ACTION_SUMMARY_RES directly, so a value
                    // outside either array throws ArrayIndexOutOfBoundsException.
                    int nameRes = AppListViewModel.ACTION_NAME_RES[style];
                    AppListViewModel vm3 = viewModel;
                    String name3 = vm3.getText(nameRes);
                    // Selection here follows the saved config, not the draft that the other two
                    // types read.
                    boolean selected3 = vm3.getSavedConfig().backGestureStyle == style;
                    String testTag3 = a1.a_2.o("desktop_back_style_", style);
                    String text = vm3.getText(AppListViewModel.ACTION_SUMMARY_RES[style]);
                    boolean stateChanged3 = c3.h(vm3) | c3.d(style);
                    Object onClick3 = c3.L();
                    if (stateChanged3 || onClick3 == l0.o_2.a) {
                        onClick3 = new EditorAction(vm3, style, 2);
                        c3.g0(onClick3);
                    }
                    // Unlike types 0 and 1, this row passes its summary text, and passes 0 as the
                    // last argument instead of 8.
                    vm3.drawSettingRow(name3, selected3, testTag3, text, (w4.a_2) onClick3, c3, 0, 0);
                    c3.p(false);
                } else {
                    c3.R();
                }
                return l4.m_2.a;
            }
        }
    }
}

/*
 * Serves as one callback whose behaviour is picked by the type given at construction and stays
 * fixed for the instance. Types 0 to 3 and the default take text or a Boolean from an input and
 * write it into AppListViewModel state, clearing the matching invalid flag where there is one.
 * Types 4 to 6 fill a list scope: each builds a list of integer values, pairs it with
 * DesktopItemKeys for keys and content types, and with a DesktopActionItems of the matching type
 * that draws each row. Type 7 adds four DesktopSettingsContent sections. Every branch returns
 * l4.m_2.a.
 */
package app.statusbar;

import java.util.ArrayList;
import java.util.List;

public final class DesktopActionHandler implements w4.c_2 {
    /**
     * Chooses the branch in h; values 0 to 7 each have a case, and any other value reaches the
     * default Boolean branch.
     */
    public final int type;
    public final AppListViewModel viewModel;

    public DesktopActionHandler(AppListViewModel vm, int type) {
        this.type = type;
        viewModel = vm;
    }

    @Override
    public final Object h(Object arg) {
        switch (type) {
            case 0: {
                String it = (String) arg;
                // The text passes through d5.b_2.Q with 16 before it is stored, and
                // setThresholdInvalid(false) then drops any earlier invalid mark on every call,
                // whatever the new text is.
                String raw = d5.b_2.Q(it, 16);
                AppListViewModel vm = viewModel;
                vm.thresholdInput.setValue(raw);
                vm.setThresholdInvalid(false);
                return l4.m_2.a;
            }
            case 1: {
                Boolean it2 = (Boolean) arg;
                AppListViewModel vm2 = viewModel;
                DesktopConfig old = vm2.getSavedConfig();
                // Only the first DesktopConfig argument takes the new Boolean; each other field is
                // copied from the saved config in order, so any field added to DesktopConfig has
                // to be passed here as well.
                vm2.saveConfig(new DesktopConfig(it2.booleanValue(), old.hiddenPackages, old.gestureActions, old.gestureTargets, old.gestureTargetLabels, old.gestureToggles, old.backGestureStyle, old.backGestureBackgroundColor, old.backGestureArrowColor, old.cyreBexDistanceDp, old.cyreBexDelayMs));
                return l4.m_2.a;
            }
            case 2: {
                String it3 = (String) arg;
                // Follows the type 0 pattern but passes 32 to d5.b_2.Q, and sets the colour
                // invalid flag directly instead of through a setter.
                String normalized = d5.b_2.Q(it3, 32);
                AppListViewModel vm3 = viewModel;
                vm3.colorHexInput.setValue(normalized);
                vm3.colorInvalid.setValue(Boolean.FALSE);
                return l4.m_2.a;
            }
            case 3: {
                String it4 = (String) arg;
                viewModel.searchQuery.setValue(it4);
                return l4.m_2.a;
            }
            case 4: {
                t.f_2 LazyColumn = (t.f_2) arg;
                AppListViewModel vm4 = viewModel;
                // The selected gesture is read once, when the list is built, and decides which
                // action list is shown.
                int state = vm4.selectedGesture.g();
                int[] actionValues = vm4.gestureActionValues;
                List values;
                if (state == 10) {
                    // Gesture 10 lists action 0 first and leaves out action 1.
                    List first = l4.j_2.y(0);
                    ArrayList rest = new ArrayList<>();
                    for (int action : actionValues) {
                        if (action != 1) {
                            rest.add(Integer.valueOf(action));
                        }
                    }
                    // Example: actionValues {1, 2, 3} on gesture 10 gives first [0] and rest [2,
                    // 3], which m4.m_2.l0 joins into the values list.
                    values = m4.m_2.l0(first, rest);
                } else {
                    values = m4.l_2.e0(actionValues);
                }
                j2.z_2 keySource = new j2.z_2(16);
                // The size, keys, content types and row content all read this same values list, so
                // the count passed to b matches the indices DesktopActionItems looks up.
                int size = values.size();
                // DesktopItemKeys variants come in pairs per list: 0 and 1 here, 2 and 3 for the
                // toggle list, 4 and 5 for the back style list, each matched by DesktopActionItems
                // type 0, 1 or 2.
                DesktopItemKeys keys = new DesktopItemKeys(keySource, values, 0);
                DesktopItemKeys contentTypes = new DesktopItemKeys(1, values);
                DesktopActionItems content = new DesktopActionItems(values, vm4, 0);
                LazyColumn.b(size, keys, contentTypes, new t0.f_2(802480018, true, content));
                return l4.m_2.a;
            }
            case 5: {
                t.f_2 LazyColumn2 = (t.f_2) arg;
                AppListViewModel vm5 = viewModel;
                // Unlike type 4, the toggle values do not depend on the selected gesture; the
                // gesture only matters when each row works out whether it is selected.
                List values2 = m4.l_2.e0(vm5.toggleActionValues);
                j2.z_2 keySource2 = new j2.z_2(16);
                int size2 = values2.size();
                DesktopItemKeys keys2 = new DesktopItemKeys(keySource2, values2, 2);
                DesktopItemKeys contentTypes2 = new DesktopItemKeys(3, values2);
                DesktopActionItems content2 = new DesktopActionItems(values2, vm5, 1);
                LazyColumn2.b(size2, keys2, contentTypes2, new t0.f_2(802480018, true, content2));
                return l4.m_2.a;
            }
            case 6: {
                t.f_2 LazyColumn3 = (t.f_2) arg;
                // DesktopActionItems type 2 indexes ACTION_NAME_RES and ACTION_SUMMARY_RES by each
                // value here, so both arrays need an entry for every value this list holds.
                List values3 = m4.m_2.o0(a.a_2.K(0, 6));
                j2.z_2 keySource3 = new j2.z_2(16);
                int size3 = values3.size();
                DesktopItemKeys keys3 = new DesktopItemKeys(keySource3, values3, 4);
                DesktopItemKeys contentTypes3 = new DesktopItemKeys(5, values3);
                DesktopActionItems content3 = new DesktopActionItems(values3, viewModel, 2);
                LazyColumn3.b(size3, keys3, contentTypes3, new t0.f_2(802480018, true, content3));
                return l4.m_2.a;
            }
            case 7: {
                t.f_2 LazyColumn4 = (t.f_2) arg;
                AppListViewModel vm6 = viewModel;
                // Adds four sections in the fixed order of DesktopSettingsContent types 4, 5, 6
                // and 7, all sharing this view model.
                t.f_2.a(LazyColumn4, new t0.f_2(-2054478575, true, new DesktopSettingsContent(vm6, 4)));
                t.f_2.a(LazyColumn4, new t0.f_2(2076061448, true, new DesktopSettingsContent(vm6, 5)));
                t.f_2.a(LazyColumn4, new t0.f_2(1372198473, true, new DesktopSettingsContent(vm6, 6)));
                t.f_2.a(LazyColumn4, new t0.f_2(668335498, true, new DesktopSettingsContent(vm6, 7)));
                return l4.m_2.a;
            }
            default: {
                Boolean it5 = (Boolean) arg;
                AppListViewModel vm7 = viewModel;
                // Setting isSystemDelay also clears the threshold invalid mark, as type 0 does
                // when the threshold text changes.
                vm7.isSystemDelay.setValue(it5.booleanValue());
                vm7.setThresholdInvalid(false);
                return l4.m_2.a;
            }
        }
    }
}

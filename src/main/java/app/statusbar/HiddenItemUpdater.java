/*
 * Applies an app-list choice to AppListViewModel when a() runs, and the branch depends on the
 * panel section. In HIDDEN mode it builds a new LinkedHashSet from hiddenPackages and assigns it
 * back, with the item's package removed when hidden is true and added otherwise. In any other mode
 * it writes the item into the draft as the target of the selected gesture, then shows the EDITOR
 * screen. It always returns l4.m_2.a.
 */
package app.statusbar;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class HiddenItemUpdater implements w4.a_2 {

    public final AppListViewModel store;
    public final PanelSection mode;
    public final boolean hidden;
    public final AppEntry item;

    public HiddenItemUpdater(PanelSection mode, AppListViewModel store, boolean hidden, AppEntry item) {
        this.mode = mode;
        this.store = store;
        this.hidden = hidden;
        this.item = item;
    }

    @Override
    public final Object a() {
        AppListViewModel store = this.store;
        l0.k1_2 hiddenPackages = store.hiddenPackages;
        if (this.mode == PanelSection.HIDDEN) {
            LinkedHashSet updated;
            if (this.hidden) {
                Set colorKeys = AppListViewModel.COLOR_KEYS;
                Set current = (Set) hiddenPackages.getValue();
                String packageName = this.item.packageName;
                x4.i_2.e(current, "<this>");
                updated = new LinkedHashSet(m4.w_2.Q(current.size()));
                // Drop only the first matching entry
                boolean removed = false;
                // Every entry except the first match is copied. A Set holds no duplicates, so this
                // equals removing the package. An absent package leaves an unchanged copy.
                for (Object entry : current) {
                    if (!removed && x4.i_2.a(entry, packageName)) {
                        removed = true;
                    } else {
                        updated.add(entry);
                    }
                }
            } else {
                Set colorKeys = AppListViewModel.COLOR_KEYS;
                Set current = (Set) hiddenPackages.getValue();
                String packageName = this.item.packageName;
                x4.i_2.e(current, "<this>");
                updated = new LinkedHashSet(m4.w_2.Q(current.size() + 1));
                // Adding to a copy leaves the current set untouched. If the package is already
                // present, the copy keeps the same size.
                updated.addAll((Collection) current);
                updated.add(packageName);
            }
            Set colorKeys = AppListViewModel.COLOR_KEYS;
            // A new set instance is assigned rather than the old one being changed in place.
            hiddenPackages.setValue(updated);
        } else if (this.mode == PanelSection.ACTIVITY_APPS) {
            Set colorKeys = AppListViewModel.COLOR_KEYS;
            // Activity-apps mode stores the target as "package|" with an empty activity part.
            this.store.setDraft(this.store.getDraft().withGestureTarget(this.store.selectedGesture.g(), this.item.packageName + "|", this.item.label));
            this.store.showScreen(PanelSection.EDITOR);
        } else {
            Set colorKeys = AppListViewModel.COLOR_KEYS;
            // Here the target becomes "package|activity", for example "pkg|pkg.Main". A null
            // launchActivity yields the same "package|" form as the activity-apps branch.
            this.store.setDraft(this.store.getDraft().withGestureTarget(this.store.selectedGesture.g(), this.item.packageName + "|" + (this.item.launchActivity != null ? this.item.launchActivity : ""), this.item.label));
            this.store.showScreen(PanelSection.EDITOR);
        }
        return l4.m_2.a;
    }
}

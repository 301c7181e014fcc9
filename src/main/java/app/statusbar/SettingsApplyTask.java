/*
 * Runs one of two settings actions for MainActivity and returns true in both cases. Mode 0
 * resolves the activity's current selection key and applies the result. Any other mode resets the
 * settings: it closes an open preview, clears the cached and pending entries and schedules a
 * reload. It then builds a BlurSettings that takes only enabled, module options, followSystem and
 * persistent from the current settings and fixed defaults for every other field, and saves and
 * applies it.
 */
package app.statusbar;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import app.layout.LayoutPlanner;

import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

public final class SettingsApplyTask implements BooleanSupplier {
    public final int switchingMode;
    public final MainActivity activity;

    public SettingsApplyTask(MainActivity mainActivity, int i) {
        this.switchingMode = i;
        this.activity = mainActivity;
    }

    @Override
    public final boolean getAsBoolean() {
        switch (this.switchingMode) {
            case 0: {
                // The current selection key goes to the NotificationWrapper instance, and whatever
                // it resolves is passed to applyResolved.
                this.activity.applyResolved(NotificationWrapper.getInstance().resolve(this.activity.selectionState.currentKey));
                return true;
            }
            default: {
                // The image loader is reset only when a preview was open and has been dismissed.
                if (this.activity.activePreview != null) {
                    this.activity.activePreview.dismiss();
                    this.activity.imageLoader.reset();
                }
                this.activity.cachedEntries.clear();
                this.activity.pendingEntries.clear();
                ImageLoadTask loader = this.activity.imageLoader;
                // The reload is queued only after both entry collections are emptied.
                loader.scheduleLoad(new LoadRunnable(loader, 1));
                BlurSettings blurSettings = this.activity.currentSettings();
                boolean isenabled = blurSettings.enabled;
                // First of three normalization rounds. Each value passes through sanitize, a clamp
                // or a parse-and-encode, and each round feeds its output to the next: gh, then
                // checked, then final.
                String ghGroups = BlurSettings.sanitize("", "cell,wifi,bt,airplane,mute,flashlight,screenshot,batterysaver,rotation,controls,custom(com.miui.screenrecorder/.service.QuickService),hotspot,satellite");
                String elItems = BlurSettings.sanitize("", "");
                // The clamps get fixed inputs: 4 stays 4 within 3–6, so the default is 4 columns.
                // The icon is 100 within 70–130, and both margins and the format are 0.
                int ghCols = Math.max(3, Math.min(6, 4));
                int ghIcon = Math.max(70, Math.min(130, 100));
                int ghSideMargin = Math.max(0, Math.min(32, 0));
                int ghVMargin = Math.max(0, Math.min(24, 0));
                int ghFmt = Math.max(0, Math.min(2, 0));
                // Grid overrides are written back as key=WxH entries joined by '|', in the map's
                // iteration order: entries k→{4,2} and j→{3,1} would give "k=4x2|j=3x1".
                Map ghPlanMap = FusionConfigUtils.parseGridOverrides("");
                StringBuilder ghPlanStr = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) ghPlanMap.entrySet()) {
                    if (ghPlanStr.length() > 0) ghPlanStr.append('|');
                    int[] dims = (int[])e.getValue();
                    // Only the first two numbers of each dimension array are written, so each
                    // array must hold at least two.
                    ghPlanStr.append((String)e.getKey()).append('=').append(dims[0]).append('x').append(dims[1]);
                }
                String ghPlan = ghPlanStr.toString();
                LayoutPlanner ghMerge = LayoutPlanner.parse("");
                // A null parse result is written as an empty string instead of being encoded.
                String ghMergeRaw = ghMerge == null ? "" : ghMerge.encode();
                String elIcons = BlurSettings.sanitize("", "");
                Map elIconMap = BlurSettings.parseEntries("");
                StringBuilder elIconStr = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) elIconMap.entrySet()) {
                    if (elIconStr.length() > 0) elIconStr.append(',');
                    // Icon entries use ',' between pairs, unlike the '|' used for grid overrides.
                    elIconStr.append((String)e.getKey()).append('=').append((String)e.getValue());
                }
                String elIconRaw = elIconStr.toString();
                // The three alphas default to 100 within 0–100, and the gap defaults to 1 within
                // 1–4.
                int elAlphaNc = Math.max(0, Math.min(100, 100));
                int elAlphaWg = Math.max(0, Math.min(100, 100));
                int elAlphaSl = Math.max(0, Math.min(100, 100));
                int elGap = Math.max(1, Math.min(4, 1));
                ModuleOptions modules = blurSettings.options;

                // Second round: the same limits and defaults as the first, applied to the first
                // round's results; a value that already fits passes through unchanged, so 4
                // columns stays 4.
                String checkedGroups = BlurSettings.sanitize(ghGroups, "cell,wifi,bt,airplane,mute,flashlight,screenshot,batterysaver,rotation,controls,custom(com.miui.screenrecorder/.service.QuickService),hotspot,satellite");
                String checkedItems = BlurSettings.sanitize(elItems, "");
                int checkedCols = Math.max(3, Math.min(6, ghCols));
                int checkedIcon = Math.max(70, Math.min(130, ghIcon));
                int checkedSideMargin = Math.max(0, Math.min(32, ghSideMargin));
                int checkedVMargin = Math.max(0, Math.min(24, ghVMargin));
                int checkedFmt = Math.max(0, Math.min(2, ghFmt));
                Map checkedPlanMap = FusionConfigUtils.parseGridOverrides(ghPlan);
                StringBuilder checkedPlanStr = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) checkedPlanMap.entrySet()) {
                    if (checkedPlanStr.length() > 0) checkedPlanStr.append('|');
                    int[] dims = (int[])e.getValue();
                    checkedPlanStr.append((String)e.getKey()).append('=').append(dims[0]).append('x').append(dims[1]);
                }
                String checkedPlan = checkedPlanStr.toString();
                // The merge layout is re-parsed from the previous round's text, so only what
                // encode wrote carries over.
                LayoutPlanner checkedMerge = LayoutPlanner.parse(ghMergeRaw);
                String checkedMergeRaw = checkedMerge == null ? "" : checkedMerge.encode();
                String checkedIcons = BlurSettings.sanitize(elIcons, "");
                Map checkedIconMap = BlurSettings.parseEntries(elIconRaw);
                StringBuilder checkedIconStr = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) checkedIconMap.entrySet()) {
                    if (checkedIconStr.length() > 0) checkedIconStr.append(',');
                    checkedIconStr.append((String)e.getKey()).append('=').append((String)e.getValue());
                }
                String checkedIconRaw = checkedIconStr.toString();
                int checkedAlphaNc = Math.max(0, Math.min(100, elAlphaNc));
                int checkedAlphaWg = Math.max(0, Math.min(100, elAlphaWg));
                int checkedAlphaSl = Math.max(0, Math.min(100, elAlphaSl));
                int checkedGap = Math.max(1, Math.min(4, elGap));
                // Missing module options are replaced by six fixed flags: the first four on and
                // the last two off.
                if (modules == null) {
                    modules = new ModuleOptions(true, true, true, true, false, false);
                }
                boolean followSystem = blurSettings.followSystem;

                // Third round: the same clamps again, now producing the values that go into
                // BlurSettings.
                String finalGroups = BlurSettings.sanitize(checkedGroups, "cell,wifi,bt,airplane,mute,flashlight,screenshot,batterysaver,rotation,controls,custom(com.miui.screenrecorder/.service.QuickService),hotspot,satellite");
                String finalItems = BlurSettings.sanitize(checkedItems, "");
                int finalCols = Math.max(3, Math.min(6, checkedCols));
                int finalIcon = Math.max(70, Math.min(130, checkedIcon));
                int finalSideMargin = Math.max(0, Math.min(32, checkedSideMargin));
                int finalVMargin = Math.max(0, Math.min(24, checkedVMargin));
                int finalFmt = Math.max(0, Math.min(2, checkedFmt));
                Map finalPlanMap = FusionConfigUtils.parseGridOverrides(checkedPlan);
                StringBuilder finalPlanStr = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) finalPlanMap.entrySet()) {
                    if (finalPlanStr.length() > 0) finalPlanStr.append('|');
                    int[] dims = (int[])e.getValue();
                    finalPlanStr.append((String)e.getKey()).append('=').append(dims[0]).append('x').append(dims[1]);
                }
                String finalPlan = finalPlanStr.toString();
                LayoutPlanner finalMerge = LayoutPlanner.parse(checkedMergeRaw);
                String finalMergeRaw = finalMerge == null ? "" : finalMerge.encode();
                String finalIcons = BlurSettings.sanitize(checkedIcons, "");
                Map finalIconMap = BlurSettings.parseEntries(checkedIconRaw);
                StringBuilder finalIconStr = new StringBuilder();
                for (Map.Entry e : (Set<Map.Entry>) finalIconMap.entrySet()) {
                    if (finalIconStr.length() > 0) finalIconStr.append(',');
                    finalIconStr.append((String)e.getKey()).append('=').append((String)e.getValue());
                }
                String finalIconRaw = finalIconStr.toString();
                int finalAlphaNc = Math.max(0, Math.min(100, checkedAlphaNc));
                int finalAlphaWg = Math.max(0, Math.min(100, checkedAlphaWg));
                int finalAlphaSl = Math.max(0, Math.min(100, checkedAlphaSl));
                int finalGap = Math.max(1, Math.min(4, checkedGap));
                boolean persistent = blurSettings.persistent;

                // Arguments are positional, so their order must match the BlurSettings
                // constructor; the literals 1 and false fill their slots with fixed values.
                BlurSettings defaults = new BlurSettings(isenabled, finalGroups, finalItems, finalCols, finalIcon,
                        finalSideMargin, finalVMargin, finalFmt, finalPlan, finalMergeRaw, finalIcons, finalIconRaw,
                        finalAlphaNc, finalAlphaWg, finalAlphaSl, 1, false, finalGap, modules, followSystem, persistent);
                // The settings are saved before they are applied, so the stored settings already
                // hold the defaults when applySettings runs.
                this.activity.saveSettings(defaults);
                this.activity.getString(R.string.ui_main_4e6ae50756);
                this.activity.applySettings(defaults);
                // The status text is set only when statusView exists.
                if (this.activity.statusView != null) {
                    MainActivity mainActivity = this.activity;
                    mainActivity.statusView.setText(mainActivity.getString(R.string.ui_main_676c2ba1b3));
                }
                return true;
            }
        }
    }
}

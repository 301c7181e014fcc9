/*
 * Routes an int picked in the main activity's UI to one of three jobs chosen by mode. Mode 0
 * passes the value to onSectionSelected. Mode 1 treats it as an index into
 * FusionConfigUtils.LOCALE_TAGS and switches the locale. Any other mode treats it as an action
 * index from 0 to 3. All state read or written lives on the activity: localeIndex, localeSelector,
 * presetDialog, layoutTasks, activeDialog, activeTask and the ready and restart flags.
 */
package app.statusbar;

import android.content.Context;
import android.widget.Toast;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.Collections;
import java.util.function.IntConsumer;

public final class ActivityIntConsumer implements IntConsumer
{
    public final int mode;
    public final MainActivity activity;

    public ActivityIntConsumer(MainActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(int i)
    {
        switch (mode)
        {
            case 0 ->
            {
                activity.onSectionSelected(i);
            }
            case 1 ->
            {
                // Indexes outside LOCALE_TAGS are dropped without feedback. The clone is used only
                // to read the array's length.
                if (i >= 0 && i < ((String[]) FusionConfigUtils.LOCALE_TAGS.clone()).length)
                {
                    // The locale may change only while the UI is ready, no restart is pending, the
                    // activity is neither finishing nor destroyed, and no dialog or task is
                    // active. In any other state the pick is not stored: LauncherTask mode 1 is
                    // posted and a busy toast is shown.
                    if (activity.uiReady && !activity.restartPending && !activity.isDestroyed() && !activity.isFinishing() && activity.activeDialog == null && activity.activeTask == null)
                    {
                        activity.localeIndex = i;
                        OptionSelectorView selector = activity.localeSelector;
                        if (selector != null)
                        {
                            // The selector is disabled before applyLocaleChange runs, so it does
                            // not take another pick in the meantime.
                            selector.setEnabled(false);
                        }

                        activity.applyLocaleChange();
                    } else
                    {
                        activity.handler.post(new app.statusbar.work.LauncherTask(activity, 1));
                        Toast.makeText(activity, R.string.restart_busy, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            default ->
            {
                // The nested checks map actions as follows: 0 starts a backup, 1 empties the
                // current layout grid, 2 opens a confirmation dialog, and 3 opens the preset menu.
                // Any other value does nothing.
                if (i != 0)
                {
                    if (i != 1)
                    {
                        if (i != 2)
                        {
                            if (i == 3)
                            {
                                // The preset controller is built on first use, cached on the
                                // activity and reused on later picks.
                                if (activity.presetDialog == null)
                                {
                                    activity.presetDialog = new PresetDialogController(activity, new ActivityGate(activity, 1), new SettingsToggleListener(activity, 7));
                                }

                                PresetDialogController controller = activity.presetDialog;
                                Context context = controller.activity;
                                // When canShow allows it, the controller shows a two-item menu
                                // (save current, manage). IntConsumerTask mode 2 handles the pick,
                                // and the returned dialog is stored on the controller.
                                if (controller.canShow())
                                {
                                    SettingsToggleListener callbacks = controller.callbacks;
                                    String string = context.getString(R.string.preset_title);
                                    String[] items = {context.getString(R.string.preset_save_current), context.getString(R.string.preset_manage)};
                                    IntConsumerTask intConsumer = new IntConsumerTask(2, controller);
                                    controller.dialog = callbacks.activity.showChoiceDialog(string, items, null, intConsumer);
                                }
                            }
                        } else
                        {
                            activity.confirmDialogs().createMessageDialog(activity.getString(R.string.ui_main_f0b955a680), activity.getString(R.string.ui_main_fa89314af4), activity.getString(R.string.backup_restore), new SettingsApplyTask(activity, 1));
                        }
                    } else
                    {
                        TaskHost taskHost = activity.layoutTasks;
                        app.layout.LayoutPlanner planner = activity.layoutPlanner();
                        grid.ColorRef entry = planner.gridFor(((LayoutTarget) taskHost.state).key);
                        // The grid for the current key is replaced by one with the same column
                        // count and no tiles. If it is already empty, apply is skipped and the
                        // same toast as a failed apply is shown.
                        if (entry.tiles.isEmpty()
                                || !taskHost.apply(planner.withEntry(((LayoutTarget) taskHost.state).key, new grid.ColorRef(entry.columns, Collections.EMPTY_LIST)), activity))
                        {
                            Toast.makeText(activity, activity.getString(R.string.ui_main_36b147975c), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else
                {
                    activity.startBackup();
                }
            }
        }
    }
}

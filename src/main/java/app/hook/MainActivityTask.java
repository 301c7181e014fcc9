/*
 * Runs one of three UI jobs for MainActivity, selected by taskId: polling the module status,
 * saving the editor state, or scrolling the page to the top. It reads and writes the activity's
 * fields directly.
 */
package app.hook;

import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

public final class MainActivityTask implements Runnable {
    public final int taskId;
    public final MainActivity activity;

    public MainActivityTask(MainActivity mainActivity, int i) {
        this.taskId = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.updateStatus();
                // The post-increment compares the old count. If the count starts at 0, counts 0 to
                // 119 repost the poller every 500 ms, about one minute in total. The run that sees
                // 120 stops polling and shows the fallback status string.
                if (mainActivity.statusPollCount++ >= 120) {
                    TextView statusText = mainActivity.statusText;
                    if (statusText != null) {
                        statusText.setText(mainActivity.getString(R.string.ui_main_e3f14303ae));
                    }
                } else {
                    mainActivity.statusHandler.postDelayed(mainActivity.statusPoller, 500L);
                }
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                // Does nothing while a load, import or save is in progress, leaving saveQueued as
                // it was, so a later run can still pick the save up.
                if (!mainActivity2.loading && !mainActivity2.importing && !mainActivity2.saving) {
                    mainActivity2.saveQueued = false;
                    ConfigRepository configRepository = mainActivity2.configRepository;
                    EditorState editorState = mainActivity2.editorState;
                    if (configRepository != null && editorState != null) {
                        // saving is set before the asynchronous save starts, so overlapping runs
                        // stop at the check above. The consumer is handed the activity and the
                        // exact state object being saved.
                        mainActivity2.saving = true;
                        configRepository.save(editorState, new SettingsConsumer(2, mainActivity2, editorState));
                        return;
                    }
                    return;
                }
                return;
            default:
                this.activity.scrollView.scrollTo(0, 0);
                return;
        }
    }
}

package com.xtjm.fusionstatusbar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.cyrebex.HostContext;
import app.cyrebex.ViewRestoreTask;
import app.layout.LayoutPlanner;
import app.settings.ui.SettingsControls;
import app.statusbar.ActivityGate;
import app.statusbar.ActivityHost;
import app.statusbar.ActivityResultConsumer;
import app.statusbar.ActivityTask;
import app.statusbar.AppListViewModel;
import app.statusbar.AutoSaver;
import app.statusbar.BackNavigator;
import app.statusbar.BackupController;
import app.statusbar.BlurConfig;
import app.statusbar.BitmapApplyTask;
import app.statusbar.BlurSettings;
import app.statusbar.ConfigEntry;
import app.statusbar.ConfigProvider;
import app.statusbar.ConfigSessionManager;
import app.statusbar.ConfigBroadcasts;
import app.statusbar.ReceiverGuard;
import app.statusbar.DesktopActionReceiver;
import app.statusbar.ControlGroupView;
import app.statusbar.ControlHolder;
import app.statusbar.ControlUtils;
import app.statusbar.DialogHost;
import app.statusbar.DropdownView;
import app.statusbar.EventConsumer;
import app.statusbar.ImageLoadTask;
import app.statusbar.ItemActionHandler;
import app.statusbar.ItemMapper;
import app.statusbar.LayoutTarget;
import app.statusbar.LogExportTask;
import app.statusbar.LogFilter;
import app.statusbar.ModeSelectionListener;
import app.statusbar.NavigationHost;
import app.statusbar.NotificationWrapper;
import app.statusbar.OptionSelectorView;
import app.statusbar.PendingResult;
import app.statusbar.PresetSnapshot;
import app.statusbar.PresetDialogController;
import app.statusbar.PreviewTask;
import app.statusbar.RequestHandle;
import app.statusbar.SessionController;
import app.statusbar.SettingsClickListener;
import app.statusbar.SettingsItemListener;
import app.statusbar.SheetManager;
import app.statusbar.StateHolder;
import app.statusbar.StatusState;
import app.statusbar.SwitchControl;
import app.statusbar.TaskHost;
import app.statusbar.ThrottledUpdater;
import app.statusbar.TileSpec;
import app.statusbar.TilePreviewView;
import app.statusbar.TimedSample;
import app.statusbar.TimedValue;
import app.statusbar.ToggleListener2;
import app.statusbar.work.LauncherTask;
import app.hook.StateButton;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

/**
 * The settings app. onCreate builds the legacy form (the views the settings code looks up by id)
 * and hands it to the page builder (y_2 kind 17), which turns it into six pages: desktop, status
 * bar, notifications, control center, misc and settings. Most state lives in public fields that
 * the listeners and tasks of the settings code read and write directly.
 */
public class MainActivity extends HostContext implements ActivityHost {
    /** Read by callers only to make sure this class is initialised; holds no ids. */
    public static final int[] IDS = new int[0];
    public static final int[] SHARED_IDS = IDS;
    public static final int[] ids = IDS;
    public static final int[] indexTable = IDS;
    public static final int[] stateValues = IDS;
    /** Titles of the three telemetry rows, in slot order. */
    public static final int[] TELEMETRY_LABELS = {R.string.telemetry_temperatures, R.string.telemetry_power_current, R.string.telemetry_net_speed};
    /** Request code of the document picker for the log export; 7101/7102 are the backup's. */
    private static final int REQUEST_EXPORT_LOGS = 7103;

    // Handlers: all three names are the one main-thread handler.
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler mainHandler = handler;
    public final Handler uiHandler = handler;

    // The module configuration. layoutConfig, settings and previewConfig follow config.
    public NotificationWrapper config;
    public ReceiverGuard hostReceivers;
    /** The setting whose stored value SettingsApplyTask mode 0 applies again. */
    public final SelectionState selectionState = new SelectionState();
    public NotificationWrapper layoutConfig;
    public NotificationWrapper settings;
    public NotificationWrapper previewConfig;
    public NotificationWrapper latestNotification;
    public long configRevision;
    public boolean configDirty;
    public NotificationWrapper snapshot;

    // Guards set while the activity writes its own views, so listeners do not write back.
    public boolean updatingUi;
    public boolean updatingControls;
    public boolean updatingViews;
    public boolean bindingViews;
    public boolean bindingInProgress;
    public boolean loadingSettings;
    public boolean suppressTextWatch;
    public boolean suppressUpdates;
    public boolean suppressSettingSave;
    public boolean suppressLauncherToggle;

    // Life-cycle and busy flags (ActivityGate.isReady reads the first five).
    public boolean initialized;
    public boolean busy;
    public boolean locked;
    public boolean paused;
    public boolean closing;
    public boolean resumed;
    public boolean uiReady;
    public boolean restartPending;
    public boolean restoreInProgress;
    public boolean pendingChanges;
    public boolean unsavedChanges;
    public boolean expanded;
    public boolean publishing;
    public boolean editLocked;

    // Config requests (ActivityTask kind 1 sends latestNotification through requestHandle).
    public RequestHandle requestHandle;
    public boolean requestBlocked;
    public boolean requestSuspended;
    public boolean requestInFlight;
    public boolean requestQueued;
    private final ActivityTask requestTask = new ActivityTask(this, 1);
    public boolean applyInProgress;
    public boolean saveInProgress;
    public boolean saveFailed;
    public boolean reloadPending;
    public Runnable saveTask;
    public BlurSettings saveSnapshot;
    public Runnable delayedUpdateTask = this::refreshPreview;
    public Runnable refreshTask = new LauncherTask(this, 6);

    // The poll of a preview request (DurationConsumer starts it, BitmapApplyTask ends it):
    // timerDuration is the awaited request generation, pollCount the polls made for it.
    public int pollCount;
    public final ActivityTask pollTask = new ActivityTask(this, 0);
    public final ActivityTask tickRunnable = pollTask;
    public TextView statusView;
    public long timerDuration;
    public long lastTickTime = -1;
    public SessionController timerPanel;
    public final ArrayList timerState = new ArrayList();
    public boolean timerRunning;
    public TextView timerLabel;
    public long syncTime;
    public int syncAttempts;
    public final Runnable syncRunnable = new LauncherTask(this, 6);

    // The control-center editor.
    public TaskHost taskHost;
    public TaskHost controlHost;
    public TaskHost blurTaskHost;
    public TaskHost layoutTasks;
    public SessionController session;
    public RequestHandle editorSession;
    public StatusState statusState;
    public BackNavigator backNavigator;
    public AutoSaver autoSaver;
    /** Told the revision of each applied config: the auto-saver, which then waits for SystemUI to report it. */
    public AutoSaver revisionListener;
    public ControlHolder loadedState;
    public Object editorState;
    public boolean editorSaving;
    public boolean editorApplying;
    public boolean editorLocked;
    public BlurSettings pendingEdit;
    public BlurSettings editedBlur;
    public BlurSettings draftBlur;
    public int editingIndex = -1;
    public TileSpec editingTile;
    public ConfigEntry editingSnapshot;
    public View editingView;

    // Preview of the control center.
    public ImageLoadTask imageLoader;
    public SessionController previewPanel;
    public View previewFrame;
    public long previewStamp;
    /** The request poll, which an arrived preview stops. */
    public Runnable previewTimeout = pollTask;
    public final ArrayList panelEntries = new ArrayList();
    public final ArrayList<String> previewTags = new ArrayList<>();
    public TextView previewStatus;
    public TextView statusLabel;
    public long lastFailedPreviewRequest = -1;
    public Dialog activePreview;
    public TaskHost configLoader;
    public final ArrayList cachedEntries = new ArrayList();
    public final ArrayList pendingEntries = new ArrayList();

    // Quick-settings tiles of installed apps.
    public List serviceTiles = new ArrayList();
    public boolean serviceTilesLoading;
    public Runnable pendingServiceTileRefresh;

    // Dialogs, backups, exports and restarts.
    public Dialog activeDialog;
    public Thread activeTask;
    public PresetDialogController presetDialog;
    public Dialog exportDialog;
    public Thread exportTask;
    public Thread restartTask;
    public Runnable restartTimeout;
    private BackupController backup;
    private DialogHost dialogs;
    public SheetManager sheets;
    private SettingsControls settingsControls;
    public AppListViewModel configEditor;
    private StateHolder stateHolder;
    public Bundle pendingState;
    public kotlin.Lazy textFormatter;
    public Object resultRegistry;

    // Language.
    public int localeIndex = -1;
    public int pendingLanguage = -1;
    public OptionSelectorView localeSelector;

    // Views of the six pages.
    public final ArrayList<View> pages = new ArrayList<>();
    public final View[] navItems = new View[6];
    public NavigationHost navigationState;
    public ScrollView scrollView;
    public View loadingView;
    public FusionIconView previewView;
    public FusionPreviewBackdrop previewBackdrop;
    public final Switch[] telemetrySwitches = new Switch[3];
    public final View[] telemetrySpinners = new View[3];
    public TextView sizeSummary;
    public TextView layoutSummary;
    public TextView clockSummary;
    public TextView telemetrySummary;
    public TextView notificationClockSummary;
    public TextView notificationListSummary;
    public TextView appearanceSummary;
    public LinearLayout notificationPreview;
    public TextView previewClock;
    public TextView previewNotification;
    public LinearLayout editorSection;
    public TextView editorStatus;
    public Button regularModeButton;
    public Button compactModeButton;
    public Button undoButton;
    public Button redoButton;
    public Button retryButton;
    public Button applyButton;
    public LinearLayout tileSection;
    public TextView tileTitle;
    public TextView tileHint;
    public TilePreviewView tilePreview;
    public TextView controlStatus;
    public TextView draftStatus;
    public SwitchControl controlCenterSwitch;
    public SwitchControl hideGestureLineSwitch;
    public SwitchControl primarySwitch;
    public SwitchControl secondarySwitch;
    public SwitchControl hideLauncherIconSwitch;
    public SwitchControl floatingNavigationSwitch;
    public SwitchControl loggingSwitch;
    public final HashMap<Object, SwitchControl> featureSwitches = new HashMap<>();
    public LinearLayout screenOnSlider;
    public View navIndicator;
    public View navTitle;
    public View navSubtitle;
    public Object publishedLayout;
    /** value: the editor's current layout as a PresetSnapshot (refreshControls keeps it current). */
    public final PresetState presetState = new PresetState();
    public Object submittedLayout;
    private int selectedPage;
    private BlurConfig blurConfig;

    // ---- life cycle ----

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ControlUtils.loadConfig(this);
        syncConfig();
        autoSaver = new AutoSaver(new ThrottledUpdater(this), new LauncherTask(this, 7));
        revisionListener = autoSaver;
        imageLoader = new ImageLoadTask(this);
        // The live control-center preview, one panel under the names its users read; hidden until
        // a capture arrives (the page builder puts it in the tile section).
        previewPanel = new SessionController(this);
        previewPanel.setVisibility(View.GONE);
        session = previewPanel;
        timerPanel = previewPanel;
        requestHandle = ConfigSessionManager.getInstance(this).newSession();
        registerHostReceivers();
        ActivityGate gate = new ActivityGate(this, 0);
        backup = new BackupController(this, gate);
        dialogs = new DialogHost(this);
        sheets = new SheetManager(this);
        settingsControls = new SettingsControls(this, gate, sheets);
        setContentView(buildLegacyForm());
        // Covers the form until the page builder has replaced it; the builder removes it.
        FrameLayout loading = new FrameLayout(this);
        loading.setBackgroundColor(backgroundColor());
        loading.setClickable(true);
        loading.addView(new android.widget.ProgressBar(this), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        loadingView = loading;
        addContentView(loading, new FrameLayout.LayoutParams(-1, -1));
        // One editor host under the names its users read; its state is the editor session.
        taskHost = new TaskHost(null);
        controlHost = taskHost;
        blurTaskHost = taskHost;
        configLoader = taskHost;
        // The host of the layout entry being edited (refreshControls keeps it on the edited grid).
        layoutTasks = new TaskHost(new LayoutTarget(getLayoutPlanner().activeKey(isLandscapeLayout())));
        autoSaver.watch(new ControlHolder(config.blurSettings));
        // The loaded config is the holder's load result: EventConsumer kind 4 reads the stored
        // editor draft on the saver's worker, then y_2 kind 17 builds the pages on this thread.
        stateHolder = new StateHolder(requestHandle, autoSaver, gate);
        stateHolder.savedState = savedInstanceState;
        new EventConsumer(4, stateHolder).accept(new TimedValue(config.timestamp, config));
        uiReady = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        paused = false;
    }

    @Override
    protected void onPause() {
        resumed = false;
        paused = true;
        handler.removeCallbacks(syncRunnable);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_page", selectedPage);
        outState.putInt("selected_page_scroll", scrollView != null ? scrollView.getScrollY() : 0);
        // A recreated activity continues this editor session (RestoreTask reads it).
        if (autoSaver != null) outState.putString("editor_draft_session", autoSaver.sessionId);
        // A language change recreates the activity: y_2 kind 17 restores the edited draft and applies the language.
        if (pendingLanguage >= 0) {
            Bundle draft = new Bundle();
            currentSettings().writeTo(draft);
            outState.putInt("pending_app_language", pendingLanguage);
            outState.putBundle("pending_app_language_config", draft);
            outState.putBoolean("pending_app_language_publication", publishing);
            if (publishing && saveSnapshot != null) {
                Bundle submitted = new Bundle();
                saveSnapshot.writeTo(submitted);
                outState.putBundle("pending_app_language_submitted_draft", submitted);
            }
        }
    }

    /**
     * While the app runs, a host's request for the config is answered with a publication, and its
     * runtime reports are kept; onDestroy releases both receivers.
     */
    private void registerHostReceivers() {
        DesktopActionReceiver reports = new DesktopActionReceiver(2, this);
        DesktopActionReceiver requests = new DesktopActionReceiver(1, this);
        boolean hasReports = registerHostReceiver(reports, h1.AckSender.ACTION_REPORT_CONFIG);
        boolean hasRequests = registerHostReceiver(requests, ConfigBroadcasts.ACTION_REQUEST_CONFIG);
        hostReceivers = new ReceiverGuard(new java.util.concurrent.atomic.AtomicBoolean(), hasReports, this, reports, hasRequests, requests);
    }

    private boolean registerHostReceiver(DesktopActionReceiver receiver, String action) {
        try {
            registerReceiver(receiver, new android.content.IntentFilter(action), Context.RECEIVER_EXPORTED);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        closing = true;
        handler.removeCallbacksAndMessages(null);
        if (stateHolder != null) stateHolder.close();
        if (backup != null) backup.close();
        if (sheets != null) sheets.close();
        if (dialogs != null) dialogs.close();
        if (autoSaver != null) autoSaver.close();
        if (requestHandle != null) requestHandle.close();
        if (hostReceivers != null) hostReceivers.close();
        if (imageLoader != null) {
            synchronized (imageLoader) {
                imageLoader.cancelled = true;
            }
        }
        super.onDestroy();
    }

    /** A result that arrives before the pages are built waits in the state holder (y_2 kind 17 hands it on). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (stateHolder != null && !stateHolder.ready && !stateHolder.closed) {
            stateHolder.listener = new PendingResult(requestCode, resultCode, data);
            return;
        }
        dispatch(requestCode, resultCode, data);
    }

    /** Where activity results are handled: this activity's dispatch. */
    public final MainActivity resultDispatcher() {
        return this;
    }

    /** Backup export/import results go to the backup controller; 7103 is the log export. */
    public final void dispatch(int requestCode, int resultCode, Intent data) {
        if (backup != null && backup.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_EXPORT_LOGS && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startLogExport(data.getData());
        }
    }

    // ---- the legacy form ----

    /**
     * Builds the form whose views the page builder looks up by id: a shell holding a ScrollView
     * holding the control root, whose child 4 is the preview hint, followed by the preview frame
     * and the preview mode group.
     */
    private View buildLegacyForm() {
        FrameLayout shell = new FrameLayout(this);
        ScrollView scroll = new ScrollView(this);
        shell.addView(scroll, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(root, new FrameLayout.LayoutParams(-1, -2));
        scrollView = scroll;
        root.addView(createText(getString(R.string.app_name), 22f, true));
        Button restart = new Button(this);
        restart.setId(R.id.restart_systemui_button);
        restart.setText(R.string.restart_systemui);
        root.addView(restart);
        Button export = new Button(this);
        export.setId(R.id.export_logs_button);
        export.setText(R.string.export_logs);
        export.setOnClickListener(new SettingsClickListener(this, 7));
        root.addView(export);
        View divider = new View(this);
        root.addView(divider, new LinearLayout.LayoutParams(-1, 1));
        root.addView(createText("", 14f, false));
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.preview_frame);
        FusionPreviewBackdrop backdrop = new FusionPreviewBackdrop(this);
        backdrop.setId(R.id.preview_backdrop);
        frame.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));
        FusionIconView icons = new FusionIconView(this);
        icons.setId(R.id.preview);
        frame.addView(icons, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        root.addView(frame, new LinearLayout.LayoutParams(-1, dp(120)));
        previewFrame = frame;
        RadioGroup mode = new RadioGroup(this);
        mode.setId(R.id.preview_mode);
        mode.setOrientation(LinearLayout.HORIZONTAL);
        addRadio(mode, View.generateViewId(), R.string.ui_control_group_surface_dark, true);
        addRadio(mode, View.generateViewId(), R.string.ui_control_group_surface_clear, false);
        root.addView(mode);
        addSeekRow(root, R.string.ui_control_settings_icon_scale, R.id.icon_size_seek, R.id.icon_size_value, 100, 50);
        addSeekRow(root, R.string.ui_control_settings_stroke_scale, R.id.stroke_size_seek, R.id.stroke_size_value, 100, 50);
        addSwitch(root, R.id.custom_clock_switch, R.string.ui_control_settings_custom_time);
        addSwitch(root, R.id.show_weather_switch, R.string.ui_control_settings_show_weather);
        EditText format = new EditText(this);
        format.setId(R.id.clock_format_input);
        format.setSingleLine(true);
        format.setHint(R.string.ui_control_settings_time_example);
        root.addView(format, matchWidthParams());
        TextView formatError = createText(getString(R.string.clock_format_invalid), 12f, false);
        formatError.setId(R.id.clock_format_error);
        formatError.setVisibility(View.GONE);
        root.addView(formatError, matchWidthParams());
        addSeekRow(root, R.string.ui_control_settings_horizontal_position, R.id.span_horizontal_seek, R.id.span_horizontal_value, 48, 24);
        addSeekRow(root, R.string.ui_control_settings_vertical_position, R.id.span_vertical_seek, R.id.span_vertical_value, 48, 24);
        LinearLayout telemetry = new LinearLayout(this);
        telemetry.setId(R.id.telemetry_controls);
        telemetry.setOrientation(LinearLayout.VERTICAL);
        root.addView(telemetry, matchWidthParams());
        addSwitch(root, R.id.dual_speed_switch, R.string.ui_control_settings_dual_speed);
        addSwitch(root, R.id.current_ma_switch, R.string.ui_control_settings_current_ma);
        addSwitch(root, R.id.current_positive_switch, R.string.ui_control_settings_current_positive);
        addSeekRow(root, R.string.ui_control_settings_font_size, R.id.telemetry_size_seek, R.id.telemetry_size_label, 9, 5);
        addSwitch(root, R.id.double_row_switch, R.string.ui_control_settings_double_row);
        addSwitch(root, R.id.span_rows_switch, R.string.ui_control_settings_span_rows);
        addSwitch(root, R.id.wifi_icon_switch, R.string.ui_control_settings_wifi_icon);
        addPlacementRows(root, R.string.ui_control_settings_time, R.id.clock_side, R.id.clock_left, R.id.clock_row, R.id.clock_row_top);
        addPlacementRows(root, R.string.ui_control_settings_notification_icons, R.id.notification_side, R.id.notification_left, R.id.notification_row, R.id.notification_row_top);
        addPlacementRows(root, R.string.ui_control_settings_system_icons, R.id.system_side, R.id.system_left, R.id.system_row, R.id.system_row_top);
        addSeekRow(root, R.string.ui_control_settings_status_height, R.id.statusbar_height_seek, R.id.statusbar_height_label, 64, 0);
        return shell;
    }

    private void addRadio(RadioGroup group, int id, int textRes, boolean checked) {
        RadioButton button = new RadioButton(this);
        button.setId(id);
        button.setText(textRes);
        group.addView(button);
        if (checked) group.check(id);
    }

    private void addSwitch(LinearLayout root, int id, int textRes) {
        Switch toggle = new Switch(this);
        toggle.setId(id);
        toggle.setText(textRes);
        root.addView(toggle, matchWidthParams());
    }

    private void addSeekRow(LinearLayout root, int labelRes, int seekId, int valueId, int max, int progress) {
        root.addView(createText(getString(labelRes), 14f, false), matchWidthParams());
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        SeekBar seek = new SeekBar(this);
        seek.setId(seekId);
        seek.setMax(max);
        seek.setProgress(progress);
        row.addView(seek, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView value = createText("", 14f, false);
        value.setId(valueId);
        row.addView(value, new LinearLayout.LayoutParams(-2, -2));
        root.addView(row, matchWidthParams());
    }

    /** One side group (left first) and one row group (top first) for an element. */
    private void addPlacementRows(LinearLayout root, int labelRes, int sideId, int leftId, int rowId, int topId) {
        root.addView(createText(getString(labelRes), 14f, false), matchWidthParams());
        RadioGroup side = new RadioGroup(this);
        side.setId(sideId);
        side.setOrientation(LinearLayout.HORIZONTAL);
        addRadio(side, leftId, R.string.ui_control_settings_align_left, true);
        addRadio(side, View.generateViewId(), R.string.ui_control_settings_align_right, false);
        root.addView(side);
        RadioGroup row = new RadioGroup(this);
        row.setId(rowId);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addRadio(row, topId, R.string.ui_control_settings_top, true);
        addRadio(row, View.generateViewId(), R.string.ui_control_settings_bottom, false);
        root.addView(row);
    }

    /** Wires a side group and a row group to the placement of row 0 (clock), 1 or 2. */
    public final void bindSide(int sideId, int rowId, int row) {
        ((RadioGroup) findViewById(sideId)).setOnCheckedChangeListener(new ModeSelectionListener(this, row, 0));
        ((RadioGroup) findViewById(rowId)).setOnCheckedChangeListener(new ModeSelectionListener(this, row, 1));
    }

    /** Shows the preview views and keeps the frame for later loads. */
    public final void initPreview() {
        previewFrame = findViewById(R.id.preview_frame);
        previewView.setVisibility(View.VISIBLE);
        previewBackdrop.setVisibility(View.VISIBLE);
    }

    /** Puts the config into the form without its listeners writing it back. */
    public final void bindConfig() {
        NotificationWrapper c = config;
        if (c == null) return;
        updatingControls = true;
        bindingViews = true;
        try {
            checkPlacement(R.id.clock_side, R.id.clock_left, c.clockHorizontal, R.id.clock_row, R.id.clock_row_top, c.clockVertical);
            checkPlacement(R.id.notification_side, R.id.notification_left, c.notificationHorizontal, R.id.notification_row, R.id.notification_row_top, c.notificationVertical);
            checkPlacement(R.id.system_side, R.id.system_left, c.systemHorizontal, R.id.system_row, R.id.system_row_top, c.systemVertical);
            // The rows the page builder filled from the config.
            if (hideGestureLineSwitch != null) hideGestureLineSwitch.setChecked(c.hideGestureLine);
            if (controlCenterSwitch != null) controlCenterSwitch.setChecked(controlCenterState().enabled);
            for (int i = 0; i < telemetrySpinners.length; i++) {
                if (telemetrySpinners[i] instanceof OptionSelectorView) ((OptionSelectorView) telemetrySpinners[i]).setSelectedIndex(c.telemetry.getPosition(i));
            }
        } finally {
            updatingControls = false;
            bindingViews = false;
        }
        refreshPreview();
    }

    /** Checks the first button of a group for value 0 and the second for any other value. */
    private void checkPlacement(int sideId, int leftId, int horizontal, int rowId, int topId, int vertical) {
        RadioGroup side = (RadioGroup) findViewById(sideId);
        RadioGroup row = (RadioGroup) findViewById(rowId);
        if (side == null || row == null) return;
        side.check(horizontal == 0 ? leftId : side.getChildAt(1).getId());
        row.check(vertical == 0 ? topId : row.getChildAt(1).getId());
    }

    // ---- pages and rows ----

    /**
     * Adds page index to root and returns its content column. The page is a FrameLayout holding
     * a body (title and section) whose section holds the content, so the content's third
     * ancestor is the page frame, where a page may lay a layer over its content.
     */
    public final LinearLayout createPage(LinearLayout root, int index, String title) {
        FrameLayout page = new FrameLayout(this);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        TextView heading = createText(title, 28f, true);
        heading.setPadding(dp(4), dp(8), dp(4), dp(12));
        body.addView(heading, matchWidthParams());
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        body.addView(section, matchWidthParams());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        section.addView(content, matchWidthParams());
        page.addView(body, new FrameLayout.LayoutParams(-1, -2));
        page.setContentDescription(title);
        while (pages.size() <= index) pages.add(null);
        pages.set(index, page);
        page.setVisibility(index == selectedPage ? View.VISIBLE : View.GONE);
        root.addView(page, matchWidthParams());
        return content;
    }

    /** Shows page i, hides the others, marks its navigation item and scrolls to the top. */
    public final void selectPage(int i) {
        if (i < 0 || i >= pages.size()) return;
        selectedPage = i;
        for (int index = 0; index < pages.size(); index++) {
            View page = pages.get(index);
            if (page != null) page.setVisibility(index == i ? View.VISIBLE : View.GONE);
            if (index < navItems.length && navItems[index] != null) navItems[index].setSelected(index == i);
        }
        if (scrollView != null) handler.post(new ActivityTask(this, 2));
    }

    /** Navigation item clicks. */
    public final void selectItem(int index) {
        selectPage(index);
    }

    /** Bottom-bar selections. */
    public final void onSectionSelected(int index) {
        selectPage(index);
    }

    public final LinearLayout createCard() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(16), dp(4), dp(16), dp(4));
        card.setBackground(roundedBackground(cardColor(), dp(16)));
        return card;
    }

    public final LinearLayout createSection() {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setPadding(dp(16), dp(12), dp(16), dp(12));
        section.setBackground(roundedBackground(surfaceColor(), dp(16)));
        return section;
    }

    /** Full width with a gap above, for sections stacked on a page. */
    public final LinearLayout.LayoutParams sectionParams() {
        LinearLayout.LayoutParams params = matchWidthParams();
        params.topMargin = dp(12);
        return params;
    }

    public final TextView createText(String text, float size, boolean bold) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(primaryTextColor());
        if (bold) view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        return view;
    }

    /** A button; the primary one is filled with the accent colour. */
    public final Button createButton(String text, boolean primary, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(primary ? Color.WHITE : primaryTextColor());
        button.setBackground(roundedBackground(primary ? accentColor() : cardColor(), dp(20)));
        button.setOnClickListener(listener);
        return button;
    }

    /** Adds view to a horizontal row with equal weight; gap puts 8 dp before it. */
    public final void addToRow(LinearLayout row, View view, boolean gap) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1f);
        if (gap) params.setMarginStart(dp(8));
        row.addView(view, params);
    }

    /**
     * A clickable row with a title (child 0) and a summary; the row's tag is the summary view so
     * callers can update it.
     */
    public final LinearLayout addActionRow(LinearLayout parent, String title, String summary, View.OnClickListener listener) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(56));
        row.setPadding(0, dp(8), 0, dp(8));
        TextView titleView = createText(title, 16f, false);
        row.addView(titleView, new LinearLayout.LayoutParams(-1, dp(24)));
        TextView summaryView = createText(summary, 13f, false);
        summaryView.setTextColor(secondaryTextColor());
        row.addView(summaryView, matchWidthParams());
        row.setTag(summaryView);
        row.setClickable(true);
        row.setOnClickListener(listener);
        parent.addView(row, matchWidthParams());
        return row;
    }

    public final void addDivider(LinearLayout parent) {
        View divider = new View(this);
        divider.setBackgroundColor(isDarkTheme() ? 0x1FFFFFFF : 0x1F000000);
        parent.addView(divider, new LinearLayout.LayoutParams(-1, Math.max(1, dp(1) / 2)));
    }

    /** A switch row drawn by Compose; changes reach listener unless views are being bound. */
    public final SwitchControl addSwitchRow(LinearLayout parent, String title, String summary, boolean checked, ToggleListener2 listener) {
        return ControlUtils.addSwitchRow(parent, title, summary, checked, new ActivityResultConsumer(3, this, listener));
    }

    /** A drop-down row with the given choices. */
    public final DropdownView addChoiceRow(LinearLayout parent, String title, String[] items, int selected, IntConsumer listener) {
        return settingsControls.addDropdown(parent, title, items, selected, listener);
    }

    public final LinearLayout addSlider(LinearLayout parent, String title, String summary, int min, int max, int value, String suffix, IntConsumer listener) {
        return ControlUtils.addSliderRow(parent, title, summary, min, max, value, suffix, listener);
    }

    /** A full-width button row running action on click. */
    public final StateButton addButton(LinearLayout parent, String text, boolean enabled, Runnable action) {
        StateButton button = new StateButton(this);
        button.setText(text);
        button.setEnabled(enabled);
        button.setOnClickListener(v -> action.run());
        ControlUtils.addButtonRow(parent, button, false, rowLayoutParams());
        return button;
    }

    /** A list dialog row's icon (ItemMapper): the text drawn as a picture. */
    public final android.graphics.drawable.Drawable createLabel(String text) {
        TextView label = createText(text, 16f, false);
        label.setPadding(dp(4), dp(4), dp(4), dp(4));
        label.measure(0, 0);
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(label.getWidth(), label.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        label.draw(new android.graphics.Canvas(bitmap));
        return new android.graphics.drawable.BitmapDrawable(getResources(), bitmap);
    }

    public static LinearLayout.LayoutParams matchWidthParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    public static LinearLayout.LayoutParams rowLayoutParams() {
        return new LinearLayout.LayoutParams(-1, -2);
    }

    public static GradientDrawable roundedBackground(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** A row with a title on the start side and its value on the end side. */
    public static void addInfoRow(LinearLayout parent, String title, String value) {
        android.content.Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, pad, 0, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(16f);
        row.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setTextSize(13f);
        valueView.setGravity(Gravity.END);
        row.addView(valueView, new LinearLayout.LayoutParams(0, -2, 1f));
        parent.addView(row, matchWidthParams());
    }

    /** Enables or disables group and every view below it. */
    public static void setViewsEnabled(ViewGroup group, boolean enabled) {
        if (group == null) return;
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setViewsEnabled((ViewGroup) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    public final void updateToggleView(View view, boolean checked) {
        boolean was = updatingUi;
        updatingUi = true;
        try {
            if (view instanceof android.widget.CompoundButton) {
                ((android.widget.CompoundButton) view).setChecked(checked);
            } else {
                view.setSelected(checked);
            }
        } finally {
            updatingUi = was;
        }
    }

    /** Rebuilds a control-group editor after its group changed. */
    @Override
    public final void refreshPageGroupEditor(View view) {
        if (view instanceof ControlGroupView) ((ControlGroupView) view).rebuild();
    }

    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    // ---- colours ----

    public final boolean isDarkTheme() {
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public final int backgroundColor() {
        return isDarkTheme() ? 0xFF000000 : 0xFFF7F7F7;
    }

    public final int surfaceColor() {
        return isDarkTheme() ? 0xFF1C1C1E : 0xFFFFFFFF;
    }

    public final int cardColor() {
        return isDarkTheme() ? 0xFF242426 : 0xFFFFFFFF;
    }

    public final int primaryTextColor() {
        return isDarkTheme() ? 0xFFF5F5F5 : 0xFF1A1A1A;
    }

    public final int secondaryTextColor() {
        return isDarkTheme() ? 0xFFA0A0A5 : 0xFF77777C;
    }

    public final int accentColor() {
        return Color.rgb(52, 130, 255);
    }

    public final int getPrimaryColor() {
        return primaryTextColor();
    }

    public final int getSecondaryColor() {
        return secondaryTextColor();
    }

    public final int getTintColor() {
        return primaryTextColor();
    }

    // ---- configuration ----

    /** layoutConfig, settings and previewConfig are the config under the names their readers use. */
    private void syncConfig() {
        snapshot = config;
        layoutConfig = config;
        settings = config;
        previewConfig = config;
    }

    /** The key of the setting last selected. */
    public static final class SelectionState {
        public String currentKey;
    }

    /** Applies value under the selected setting's key. */
    public final void applyResolved(Object value) {
        if (selectionState.currentKey != null && value != null && config != null) {
            applyConfig(config.with(selectionState.currentKey, value));
        }
    }

    /**
     * Makes n the config and queues it for SystemUI: ActivityTask kind 1 sends the latest one,
     * and ActivityResultConsumer kind 2 takes the answer.
     */
    public final void applyConfig(NotificationWrapper n) {
        config = n;
        syncConfig();
        latestNotification = n;
        requestQueued = true;
        applyInProgress = true;
        handler.removeCallbacks(requestTask);
        handler.post(requestTask);
        refreshPreview();
    }

    /** Sends config after a caller changed it in place. */
    public final void applyConfig() {
        applyConfig(config);
    }

    public final void updateConfig(NotificationWrapper n) {
        applyConfig(n);
    }

    public final void applyLayoutConfig(NotificationWrapper n) {
        applyConfig(n);
    }

    public final void applySettings(NotificationWrapper n) {
        applyConfig(n);
    }

    /** The control-center settings being edited: the editor session's once it holds one, else the config's. */
    public final BlurSettings currentSettings() {
        ControlHolder control = controls();
        return control != null && control.settings != null ? control.settings : config.blurSettings;
    }

    /** The state the control-center switch shows. */
    public final BlurSettings controlCenterState() {
        return currentSettings();
    }

    /** Applies new control-center settings as an edit of the config. */
    public final void applySettings(BlurSettings blurSettings) {
        // The answer rebases the editor's history only when an editor holds it.
        if (blurTaskHost != null) editedBlur = blurSettings;
        ControlHolder control = controls();
        if (control != null && control.settings != blurSettings) {
            control.settings = blurSettings;
            // The editor session's listeners (the auto-saver) keep the draft.
            control.notifyChanged();
        }
        applyConfig(config.withBlur(blurSettings));
    }

    /** Stores the settings; ActivityResultConsumer's default kind takes the answer. */
    public final void saveSettings(BlurSettings blurSettings) {
        NotificationWrapper next = config.withBlur(blurSettings);
        saveSnapshot = blurSettings;
        saveInProgress = true;
        applyInProgress = true;
        requestHandle.requestLatest(next, new ActivityResultConsumer(4, this, blurSettings));
    }

    /** Publishes the settings to SystemUI; publishing stays set until the save is answered. */
    public final void publishSettings(BlurSettings blurSettings) {
        publishing = true;
        saveSettings(blurSettings);
    }

    /** The app's own blur look; until one is applied, a light frosted surface. */
    public final BlurConfig getBlurConfig() {
        if (blurConfig == null) {
            blurConfig = new BlurConfig(true, 24, 0f, 1f, surfaceColor(), 0.7f, 16, 0.25f, 0f);
        }
        return blurConfig;
    }

    public final void applyBlurConfig(BlurConfig blur) {
        blurConfig = blur;
        // The control-center switch (SettingsToggleListener's default index) flips enabled: the
        // settings' takeover flag, which its row shows (controlCenterState().enabled).
        if (blur.enabled != currentSettings().enabled) {
            BlurSettings next = currentSettings().copy();
            next.enabled = blur.enabled;
            applySettings(next);
        }
        refreshControls();
    }

    /** Makes a changed copy of the config (telemetry slots) the config. */
    public final void applySnapshot(NotificationWrapper configSnapshot) {
        snapshot = configSnapshot;
        applyConfig(configSnapshot);
    }

    /** Reads the stored config again and shows it. */
    public final void reloadConfig() {
        reloadPending = false;
        config = ControlUtils.loadConfig(this);
        syncConfig();
        bindConfig();
    }

    /** After an answer: the next queued request may go, and the buttons follow the new state. */
    public final void updateBusyState() {
        requestInFlight = false;
        if (!saveInProgress) publishing = false;
        if (requestQueued) handler.post(requestTask);
        refreshControls();
    }

    public final void refreshConfigViews() {
        syncConfig();
        bindConfig();
    }

    /** The end of a restore (EventConsumer kind 0): the editor that startRestore stopped and hid takes edits again. */
    public final void updateUi() {
        if (statusState != null) statusState.stopped = false;
        if (editorSection != null) editorSection.setVisibility(View.VISIBLE);
        if (tileSection != null) tileSection.setVisibility(View.VISIBLE);
        bindConfig();
        refreshEditor();
    }

    public final void refreshPreview() {
        if (previewView != null && config != null) {
            previewView.setPreviewConfig(config);
            previewView.invalidate();
        }
    }

    /** The canvas workspace's undo button (LauncherTask kind 5): undoes the last edit and shows the layout. */
    public final void reloadPreview() {
        handleTertiaryClick();
        refreshPreview();
        if (backNavigator != null) backNavigator.showItems(currentSettings().canvasItems);
    }

    /** Applies the state saved for a language change, once. */
    public final void applyPendingState() {
        Bundle state = pendingState;
        pendingState = null;
        if (state != null) selectPage(state.getInt("selected_page", selectedPage));
    }

    // ---- language ----

    /** Switches the app language to localeIndex; the system recreates the activity. */
    public final void applyLocaleChange() {
        int index = localeIndex;
        if (index < 0 || index >= ControlUtils.LANGUAGE_TAGS.length) return;
        pendingLanguage = index;
        String tag = ControlUtils.LANGUAGE_TAGS[index];
        android.app.LocaleManager manager = getSystemService(android.app.LocaleManager.class);
        if (manager == null) {
            handler.post(new LauncherTask(this, 1));
            return;
        }
        restartPending = true;
        manager.setApplicationLocales(tag.isEmpty() ? android.os.LocaleList.getEmptyLocaleList() : android.os.LocaleList.forLanguageTags(tag));
        restartPending = false;
        handler.post(new LauncherTask(this, 1));
    }

    /** The recreated activity applies the language chosen before; it is then no longer pending. */
    public final void applyPendingLanguage() {
        localeIndex = pendingLanguage;
        applyLocaleChange();
        pendingLanguage = -1;
    }

    // ---- the control-center editor ----

    /** The layout of the control-center settings. */
    public final LayoutPlanner getLayoutPlanner() {
        LayoutPlanner planner = LayoutPlanner.parse(currentSettings().layoutPlan);
        return planner != null ? planner : LayoutPlanner.parse("");
    }

    public final LayoutPlanner layoutPlanner() {
        return getLayoutPlanner();
    }

    public final LayoutPlanner tileLayout() {
        return getLayoutPlanner();
    }

    public final LayoutPlanner layoutStore() {
        return getLayoutPlanner();
    }

    public final LayoutPlanner getGridConfig() {
        return getLayoutPlanner();
    }

    /**
     * Which of the two layouts is edited: the second (compact) one while the editor session's
     * compact flag is set (the regular/compact buttons), as PlacementOperator and GridPageBuilder read it.
     */
    public final boolean isLandscape() {
        ControlHolder control = controls();
        return control != null && control.enabled;
    }

    public final boolean isLandscapeLayout() {
        return isLandscape();
    }

    public final boolean getLayoutFlag() {
        return isLandscape();
    }

    public final boolean currentPage() {
        return isLandscape();
    }

    /** Writes planner into the settings, then runs after (if any). */
    public final void applyLayout(LayoutPlanner planner, Runnable after) {
        applySettings(currentSettings().withLayoutData(planner.encode()));
        refreshControls();
        if (after != null) after.run();
    }

    public final void applyTileLayout(LayoutPlanner planner, Runnable after) {
        applyLayout(planner, after);
    }

    public final void applyImportedLayout(LayoutPlanner planner, int spacingDp) {
        saveUndoState();
        applyLayout(planner, null);
    }

    /** The tile with key in the edited layout, or null. */
    public final TileSpec findTile(String key) {
        Iterator it = getLayoutPlanner().pageLayout(currentPage()).tiles.iterator();
        while (it.hasNext()) {
            TileSpec tile = (TileSpec) it.next();
            if (tile.key.equals(key)) return tile;
        }
        return null;
    }

    public final TileSpec collectComponent(String key) {
        return findTile(key);
    }

    public final TileSpec findSection(String key) {
        return findTile(key);
    }

    /** The installed tile service for a custom(...) key, or null. */
    public final Object lookupEntry(String key) {
        return ControlUtils.findTileByKey(key, serviceTiles);
    }

    /** The name shown for a tile key. */
    public final String getTileLabel(String key) {
        String label = ControlUtils.getControlLabel(this, key);
        if (!label.isEmpty()) return label;
        app.statusbar.IconInfo info = ControlUtils.findTileByKey(key, serviceTiles);
        if (info != null) return info.category != null && !info.category.isEmpty() ? info.category : info.path;
        return key;
    }

    public final String getGroupTitle(String key) {
        return getString(R.string.ui_control_group_edit_action, getTileLabel(key));
    }

    /** Keys that can be added: the control components, the catalog's tiles and the installed tile services. */
    public final ArrayList buildTileList() {
        ArrayList keys = new ArrayList();
        String[] controls = {"control:media", "control:brightness", "control:volume", "control:device-center", "control:device-controls", "control:5g", "control:qs-card"};
        for (String key : controls) keys.add(key);
        keys.addAll(currentSettings().getOrder());
        for (Object entry : serviceTiles) if (!keys.contains(((app.statusbar.IconInfo) entry).label)) keys.add(((app.statusbar.IconInfo) entry).label);
        if (serviceTiles.isEmpty() && !serviceTilesLoading) {
            serviceTilesLoading = true;
            new Thread(new app.cyrebex.DispatchTask(15, this, getApplicationContext()), "fusion-tile-services").start();
        }
        return keys;
    }

    /** The tile services arrived: editor lists are refreshed. */
    public final void applyServiceTiles() {
        refreshControls();
    }

    private ControlHolder controls() {
        return controlHost != null ? (ControlHolder) controlHost.state : null;
    }

    /** Pushes the current layout on the undo stack before a change; redo history ends. */
    public final void saveUndoState() {
        ControlHolder control = controls();
        if (control == null) return;
        control.undoStack.push(control.snapshot());
        control.redoStack.clear();
    }

    /** Editor "add": a custom tile, a new group, or one of the available keys. */
    public final void handleSecondaryClick() {
        if (editLocked) return;
        ArrayList keys = buildTileList();
        String[] names = new String[keys.size() + 2];
        names[0] = getString(R.string.ui_control_component_generic);
        names[1] = getString(R.string.ui_control_group_arrangement_vertical);
        for (int i = 0; i < keys.size(); i++) names[i + 2] = getTileLabel((String) keys.get(i));
        // Each tile's row shows its key as the icon (ItemMapper 2); the two fixed entries have none.
        showChoiceDialog(getString(R.string.editor_add_description), names, new ItemMapper(this, keys, 2), new ItemActionHandler(this, keys, 0));
    }

    /** Editor "undo": the mirror of redo. */
    public final void handleTertiaryClick() {
        if (editLocked) return;
        ControlHolder control = controls();
        if (control == null) return;
        ArrayDeque undoStack = control.undoStack;
        if (undoStack.isEmpty()) return;
        control.redoStack.push(control.snapshot());
        ConfigEntry target = (ConfigEntry) undoStack.pop();
        control.settings = target.config;
        control.enabled = target.enabled;
        control.name = target.name;
        control.notifyChanged();
        refreshControls();
    }

    /**
     * Makes draft (restored with a pending language change) the editor's settings. Its layout is
     * the loaded config's; the editor session's, restored with the edits not yet stored, stays.
     */
    public final void applyDraft(BlurSettings draft) {
        ControlHolder control = controls();
        if (control == null || draft == null) return;
        control.settings = draft.withLayoutData(control.settings.layoutPlan);
        control.notifyChanged();
        refreshControls();
    }

    /** Asks for a tile service component and adds it as a custom tile. */
    public final void showCustomTileDialog() {
        EditText input = new EditText(this);
        input.setSingleLine(true);
        input.setHint("com.example/.TileService");
        new AlertDialog.Builder(this)
                .setTitle(R.string.editor_add_description)
                .setView(input)
                .setNegativeButton(R.string.ui_control_group_cancel, null)
                .setPositiveButton(R.string.ui_control_group_apply, (dialog, which) -> {
                    String component = input.getText().toString().trim();
                    if (component.isEmpty()) return;
                    saveUndoState();
                    applyLayout(getLayoutPlanner().addTile(isLandscapeLayout(), TileSpec.createSingle("custom(" + component + ")", -1, -1, 1, 1)), null);
                })
                .show();
    }

    /** Opens a settings sheet whose content restore fills. */
    public final void openPage(String title, ViewRestoreTask restore) {
        sheets.showSheet(title, new EventConsumer(3, restore), surfaceColor(), primaryTextColor(), accentColor());
    }

    public final void refreshControls() {
        ControlHolder control = controls();
        if (control != null) presetState.value = new PresetSnapshot(control.settings, control.enabled);
        boolean ready = control != null && !editLocked;
        if (undoButton != null) undoButton.setEnabled(ready && !control.undoStack.isEmpty());
        if (redoButton != null) redoButton.setEnabled(ready && !control.redoStack.isEmpty());
        if (regularModeButton != null) regularModeButton.setSelected(control != null && !control.enabled);
        if (compactModeButton != null) compactModeButton.setSelected(control != null && control.enabled);
        if (applyButton != null) applyButton.setEnabled(!publishing && !editLocked);
        if (editorStatus != null && autoSaver != null) editorStatus.setText(autoSaver.statusTextRes);
        if (layoutTasks != null) layoutTasks.state = new LayoutTarget(isLandscapeLayout() ? LayoutPlanner.LANDSCAPE : LayoutPlanner.PORTRAIT);
        if (statusState != null) statusState.showLayout();
    }

    public final void updateControls() {
        refreshControls();
        refreshStatus();
    }

    public final void updateControlCenter() {
        refreshControls();
        refreshStatus();
    }

    public final void refreshEditor() {
        refreshControls();
        refreshStatus();
    }

    public final void refreshEditorState() {
        refreshEditor();
    }

    /** Drops every open edit. */
    public final void resetEditor() {
        editingIndex = -1;
        editingTile = null;
        editingSnapshot = null;
        editingView = null;
        pendingEdit = null;
        editedBlur = null;
        draftBlur = null;
        refreshEditor();
    }

    public final void hideEditor() {
        if (editorSection != null) editorSection.setVisibility(View.GONE);
        if (tileSection != null) tileSection.setVisibility(View.GONE);
    }

    /** Shows or hides the tile section as expanded says. */
    public final void updateExpansion() {
        if (tileSection != null) tileSection.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    /** Shows the save state and whether a draft is kept. */
    public final void refreshStatus() {
        if (controlStatus != null && autoSaver != null) controlStatus.setText(autoSaver.statusTextRes);
        if (draftStatus != null) {
            boolean draft = autoSaver != null && autoSaver.snapshot != null && autoSaver.snapshot.hasDraft();
            draftStatus.setText(draft ? getString(R.string.editor_backup_draft_kept) : "");
        }
        // Retry writes the draft again: shown while its write has failed (EventConsumer kind 2).
        if (retryButton != null && autoSaver != null) retryButton.setVisibility(autoSaver.dirty ? View.VISIBLE : View.GONE);
    }

    /** One poll of the awaited preview request: the loader checks for its capture and loads it. */
    public final void pollStatus() {
        if (timerDuration <= 0 || imageLoader == null) return;
        TimedSample request;
        synchronized (imageLoader) {
            request = new TimedSample(imageLoader.generation, timerDuration, pollCount, new ActivityGate(this, 0));
        }
        imageLoader.scheduleLoad(() -> loadPreview(request));
    }

    /**
     * Loader thread: once the provider reports the awaited capture ready, decodes its PNG and
     * hands it with the capture's catalog to the panel; an unreadable capture reports the failure.
     */
    private void loadPreview(TimedSample request) {
        Bundle state = NotificationWrapper.loadExtras(this);
        long ready = state == null ? 0L : state.getLong("preview_ready_generation", 0L);
        if (ready < request.endTime) return;
        try (java.io.InputStream in = getContentResolver().openInputStream(ConfigProvider.PREVIEW_URI)) {
            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeStream(in);
            if (bitmap == null) throw new java.io.IOException("preview_decode_failed");
            imageLoader.mainHandler.post(new BitmapApplyTask(imageLoader, request, false, bitmap, ready, state.getString("preview_tile_catalog", ""), ""));
        } catch (java.io.IOException | RuntimeException e) {
            imageLoader.mainHandler.post(new PreviewTask(imageLoader, request, request.endTime, e, 1));
        }
    }

    public final void refreshTimerViews() {
        if (timerLabel != null) timerLabel.setVisibility(timerDuration > 0 ? View.VISIBLE : View.GONE);
    }

    // ---- dialogs ----

    public final DialogHost dialogHelper() {
        return dialogs;
    }

    public final DialogHost getDialogHelper() {
        return dialogs;
    }

    public final DialogHost confirmDialogs() {
        return dialogs;
    }

    public final SettingsControls getSettingsControls() {
        return settingsControls;
    }

    public final BackupController backupController() {
        return backup;
    }

    /** A list dialog; icons, when given, supplies a drawable for each position. */
    public final AlertDialog showChoiceDialog(String title, String[] items, IntFunction icons, IntConsumer listener) {
        app.statusbar.ItemAdapter adapter = new app.statusbar.ItemAdapter(this, items, surfaceColor(), primaryTextColor(), accentColor(), icons);
        kotlin.jvm.internal.Ref.ObjectRef handle = new kotlin.jvm.internal.Ref.ObjectRef();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setAdapter(adapter, null)
                .create();
        handle.element = dialog;
        dialog.getListView().setOnItemClickListener(new app.statusbar.PopupItemClickListener(handle, adapter, listener));
        activeDialog = dialog;
        dialog.setOnDismissListener(d -> {
            if (activeDialog == d) activeDialog = null;
        });
        dialog.show();
        return dialog;
    }

    public final AlertDialog showOptionsDialog(String title, String[] items, IntFunction icons, IntConsumer listener) {
        return showChoiceDialog(title, items, icons, listener);
    }

    public final AlertDialog showItemsDialog(String title, String[] items, IntFunction icons, IntConsumer listener) {
        return showChoiceDialog(title, items, icons, listener);
    }

    public final AlertDialog showIconMenu(String title, String[] items, IntFunction icons, IntConsumer listener) {
        return showChoiceDialog(title, items, icons, listener);
    }

    /** Lists tile keys by their names. */
    public final AlertDialog showChoiceDialog(String title, List keys, IntConsumer listener) {
        String[] names = new String[keys.size()];
        for (int i = 0; i < names.length; i++) names[i] = getTileLabel((String) keys.get(i));
        return showChoiceDialog(title, names, null, listener);
    }

    public final AlertDialog showItemPicker(String title, ArrayList keys, IntConsumer listener) {
        return showChoiceDialog(title, keys, listener);
    }

    /** Menu entry 0: the backup export, as the settings page's export row does it. */
    public final void startBackup() {
        new app.statusbar.ActionClickListener(this, 3).onClick(null);
    }

    // ---- restarts and root ----

    /**
     * Runs a confirmed restart task: only one at a time; the button shows busyText meanwhile and
     * the task's result (ActionRunnable) clears restartTask and restartTimeout.
     */
    public final boolean runButtonTask(Button button, LauncherTask task, int busyText) {
        if (restartTask != null) {
            Toast.makeText(this, R.string.restart_busy, Toast.LENGTH_SHORT).show();
            return false;
        }
        button.setEnabled(false);
        button.setText(busyText);
        restartTask = new Thread(task, "fusion-restart");
        restartTask.start();
        return true;
    }

    /** Runs cmd through su; true when it exits with 0 within 15 s. */
    public static boolean runRootCommand(String cmd) {
        Process process = null;
        try {
            process = new ProcessBuilder("su", "-c", cmd).redirectErrorStream(true).start();
            process.getOutputStream().close();
            java.io.InputStream output = process.getInputStream();
            Thread drain = new Thread(() -> {
                byte[] buffer = new byte[1024];
                try {
                    while (output.read(buffer) != -1) {
                        // drained so the command cannot block on a full pipe
                    }
                } catch (java.io.IOException ignored) {
                    // the process ended or was destroyed
                }
            }, "fusion-root-output");
            drain.setDaemon(true);
            drain.start();
            if (!process.waitFor(15, TimeUnit.SECONDS)) {
                return false;
            }
            return process.exitValue() == 0;
        } catch (java.io.IOException e) {
            Log.w("FusionStatusBar", "Root command failed: " + cmd, e);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    // ---- click handlers of the settings page (SettingsClickListener) ----

    private void showSettingsSheet(int titleRes, int kind) {
        SettingsControls controls = getSettingsControls();
        controls.showSheet(getString(titleRes), new SettingsItemListener(kind, controls));
    }

    /** Size row: icon and stroke scale, content position and size. */
    public final void _lambda$installMiuixSettingsUi$11(View view) {
        showSettingsSheet(R.string.size_title, 2);
    }

    /** Layout row: double row, height, element positions and sizes, spanning. */
    public final void _lambda$installMiuixSettingsUi$12(View view) {
        showSettingsSheet(R.string.layout_title, 0);
    }

    /** Clock row: custom time format, clock size, weather. */
    public final void _lambda$installMiuixSettingsUi$13(View view) {
        showSettingsSheet(R.string.clock_settings_title, 12);
    }

    /** Telemetry row: the three status-info slots and their display modes. */
    public final void _lambda$installMiuixSettingsUi$14(View view) {
        showSettingsSheet(R.string.telemetry_title, 8);
    }

    /** Notification clock row. */
    public final void _lambda$installMiuixSettingsUi$15(View view) {
        showSettingsSheet(R.string.ui_control_settings_notification_clock, 14);
    }

    /** Notification list row: the list offset. */
    public final void _lambda$installMiuixSettingsUi$17(View view) {
        showSettingsSheet(R.string.ui_control_settings_notification_list, 3);
    }

    /** Reset row: after confirmation the config goes back to its defaults. */
    public final void _lambda$installMiuixSettingsUi$22(View view) {
        dialogs.createMessageDialog(getString(R.string.reset_settings), getString(R.string.ui_main_4fb9a43221), getString(R.string.reset_settings), () -> {
            applyConfig(NotificationWrapper.defaults());
            // The editor session takes the defaults as after a restore (EventConsumer kind 0).
            if (autoSaver.snapshot != null && autoSaver.snapshot.hasDraft()) {
                autoSaver.snapshot.settings = config.blurSettings;
                autoSaver.snapshot.rebase();
            } else {
                autoSaver.watch(new ControlHolder(config.blurSettings));
            }
            autoSaver.commit();
            taskHost.state = autoSaver.snapshot;
            bindConfig();
            refreshEditor();
            return true;
        });
    }

    /** Export-logs button: asks where to save, then onActivityResult starts the export. */
    public final void _lambda$onCreate$2(View view) {
        if (exportTask != null) return;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TITLE, "fusion-statusbar-logs.txt");
        try {
            startActivityForResult(intent, REQUEST_EXPORT_LOGS);
        } catch (android.content.ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.export_logs_save_failed, Toast.LENGTH_LONG).show();
        }
    }

    /** Writes the logs to uri on a worker; ExportLogsResetTask ends it on the UI thread. */
    private void startLogExport(Uri uri) {
        Button button = (Button) findViewById(R.id.export_logs_button);
        button.setEnabled(false);
        AtomicBoolean cancelled = new AtomicBoolean();
        exportDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.export_logs)
                .setCancelable(false)
                .setNegativeButton(R.string.ui_control_group_cancel, (d, which) -> cancelled.set(true))
                .show();
        exportTask = new Thread(new LogExportTask(this, uri, button, new LogFilter(), cancelled), "fusion-export-logs");
        exportTask.start();
    }

    /** Holder of the current preset snapshot. */
    public static final class PresetState {
        public Object value;
    }
}

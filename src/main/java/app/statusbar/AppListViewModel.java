/*
 * Holds the state and drawing code for a desktop settings panel, built around a saved config
 * loaded at construction and a draft copy that the editor screens change. Screens are entered
 * through showScreen, or openScreenAsync when a loader job must run first, and user input flows
 * back through remembered callback objects (MenuAction, DesktopActionHandler,
 * KeyboardActionHandler and others) created by the draw methods. submit validates the input for a
 * screen and then either updates only the draft (thresholds) or persists a config through
 * saveConfig, which replaces savedConfig only when the write succeeds. close sets the closed flag,
 * passes the scope to f5.y_2.c, detaches both host views and clears the icon cache, after which
 * saveConfig refuses to write.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class AppListViewModel implements AutoCloseable {
    /**
     * Serves two roles in saveConfig: the provider address for the cross-package call, and the
     * address whose observers are notified after a local write succeeds.
     */
    private static final String CONFIG_URI = "content://io.github.example.fusionstatusbar.config/desktop";
    /**
     * Method name sent to ContentResolver.call; the provider's reply bundle is then checked for
     * RESULT_CONFIG_ACCEPTED.
     */
    private static final String METHOD_SET_DESKTOP_CONFIG = "desktop_config_set";
    /**
     * Reply key read with getBoolean and a default of false, so a reply without this key counts as
     * rejected, the same as a null reply.
     */
    private static final String RESULT_CONFIG_ACCEPTED = "desktop_config_accepted";
    /**
     * Screens edited through colorHexInput. For these, submit saves straight from the saved config
     * rather than the draft, and onBack dismisses the panel instead of returning to EDITOR.
     */
    public static final Set COLOR_KEYS = l4.j_2.Q(new PanelSection[]{
            PanelSection.BACK_BACKGROUND,
            PanelSection.BACK_ARROW,
    });
    /**
     * Screens whose submit parses thresholdInput, range-checks it and writes only the draft, then
     * returns to EDITOR without persisting anything.
     */
    public static final Set THRESHOLD_KEYS = l4.j_2.Q(new PanelSection[]{
            PanelSection.BACK_DISTANCE,
            PanelSection.BACK_DELAY,
    });
    /**
     * Parallel by index with ACTION_SUMMARY_RES: both hold six entries in matching order, so a
     * style index picks a name and a summary that belong together.
     */
    public static final int[] ACTION_NAME_RES = {
            R.string.desktop_action_native,
            R.string.desktop_back_style_classic,
            R.string.desktop_back_style_capsule,
            R.string.desktop_back_style_ripple,
            R.string.desktop_back_style_neon,
            R.string.desktop_back_style_rainbow,
    };
    public static final int[] ACTION_SUMMARY_RES = {
            R.string.desktop_back_style_native_summary,
            R.string.desktop_back_style_classic_summary,
            R.string.desktop_back_style_capsule_summary,
            R.string.desktop_back_style_ripple_summary,
            R.string.desktop_back_style_neon_summary,
            R.string.desktop_back_style_rainbow_summary,
    };
    /**
     * Preset swatch values that drawColorSection shows when the screen is BACK_BACKGROUND. Each
     * value is handed as an int to EditorAction2 on click. A swatch is marked selected when the
     * parsed hex input equals its value.
     */
    public static final int[] BACKGROUND_COLORS = {
            -870309596,
            -432904234,
            -1286951003,
            -870903507,
            -860340907,
            -860261608,
    };
    /**
     * Preset swatch values drawColorSection uses for any color screen other than BACK_BACKGROUND.
     */
    public static final int[] ARROW_COLORS = {
            -1,
            -14671580,
            -4545793,
            -7804705,
            -11912,
            -23880,
    };
    public static final Set LIST_SCREENS = l4.j_2.Q(new PanelSection[]{
            PanelSection.HIDDEN,
            PanelSection.APPS,
            PanelSection.ACTIVITY_APPS,
            PanelSection.ACTIVITIES,
            PanelSection.SHORTCUTS,
    });
    /**
     * Parallel by index with GESTURE_DETAIL_RES; both hold eleven entries, and the index matches
     * selectedGesture. Index 10, the back-hold entry, is the gesture that gestureActionName and
     * drawEditor handle separately.
     */
    public static final int[] GESTURE_NAME_RES = {
            R.string.desktop_gesture_single_down,
            R.string.desktop_gesture_double_down,
            R.string.desktop_gesture_single_up,
            R.string.desktop_gesture_double_up,
            R.string.desktop_gesture_dock_right,
            R.string.desktop_gesture_dock_left,
            R.string.desktop_gesture_shake,
            R.string.desktop_gesture_double_tap,
            R.string.desktop_gesture_pinch,
            R.string.desktop_gesture_expand,
            R.string.desktop_gesture_back_hold,
    };
    public static final int[] GESTURE_DETAIL_RES = {
            R.string.desktop_gesture_detail_single_down,
            R.string.desktop_gesture_detail_double_down,
            R.string.desktop_gesture_detail_single_up,
            R.string.desktop_gesture_detail_double_up,
            R.string.desktop_gesture_detail_dock_right,
            R.string.desktop_gesture_detail_dock_left,
            R.string.desktop_gesture_detail_shake,
            R.string.desktop_gesture_detail_double_tap,
            R.string.desktop_gesture_detail_pinch,
            R.string.desktop_gesture_detail_expand,
            R.string.desktop_gesture_detail_back_hold,
    };

    /**
     * Serves as the Context for strings, toasts, the content resolver and the package manager, and
     * supplies the destroyed/finishing checks in saveConfig.
     */
    public final b.j_2 activity;
    /**
     * Built once in the constructor. openScreenAsync starts loader jobs on it, and close passes it
     * to f5.y_2.c.
     */
    public final k5.c_2 scope;
    /**
     * Last config known to be persisted. Only a successful saveConfig replaces it; the color
     * editors read from it rather than from the draft.
     */
    public final l0.k1_2 savedConfig;
    /**
     * Starts as the same instance held by savedConfig. Threshold submits and callbacks replace it
     * through setDraft. It reaches storage only when submit passes it to saveConfig.
     */
    public final l0.k1_2 draftConfig;
    /**
     * Index into the gesture resource arrays and the draft's per-gesture data; value 10 switches
     * drawEditor into its back-hold layout.
     */
    public final l0.h1_2 selectedGesture;
    /**
     * Null until the first showScreen call; onBack treats null like a list screen and goes to
     * EDITOR.
     */
    public final l0.k1_2 currentScreen;
    public final l0.k1_2 showEditor;
    public final l0.k1_2 searchQuery;
    public final l0.k1_2 colorHexInput;
    public final l0.k1_2 colorInvalid;
    public final l0.k1_2 thresholdInput;
    /**
     * Mirrors whether the back-hold distance uses the system value (stored as distance 0).
     * openThresholdEditor seeds it and submit reads it before validating.
     */
    public final l0.k1_2 isSystemDelay;
    public final l0.k1_2 thresholdInvalid;
    /**
     * Read only by submit on the HIDDEN screen, where it replaces the saved config's hidden set.
     * All other fields for that save come from savedConfig.
     */
    public final l0.k1_2 hiddenPackages;
    /**
     * appList, activityList and shortcutList all start as the same empty list instance.
     * drawListScreen filters them by searchQuery, and drawEditor looks up app labels in appList.
     */
    public final l0.k1_2 appList;
    public final l0.k1_2 activityList;
    public final l0.k1_2 shortcutList;
    /**
     * While true, submit returns at once. showScreen resets it to false, and openScreenAsync sets
     * it to true after that reset.
     */
    public final l0.k1_2 saving;
    /**
     * Icons keyed by the string drawAppIcon receives. Capacity is 128 entries because LruCache
     * counts each entry as size 1 unless sizeOf is overridden. close evicts everything.
     */
    public final LruCache<String, g1.f_2> iconCache;
    /**
     * gestureActionValues and gestureActionNames are read from two resource arrays and matched by
     * position. A value found at index i is shown with the name at i, so both arrays must keep the
     * same order.
     */
    public final int[] gestureActionValues;
    public final String[] gestureActionNames;
    /**
     * toggleActionValues and toggleActionNames pair up by position in the same way as the gesture
     * arrays.
     */
    public final int[] toggleActionValues;
    public final String[] toggleActionNames;
    /**
     * Bottom content padding for drawPage, starting at 108, while the other three sides use a
     * fixed 18.
     */
    public final l0.h1_2 pageSpacing;
    /**
     * hostView and previewView are the two views close disposes and removes from their parents.
     * showScreen also makes previewView visible and raises it.
     */
    public z1.g1_2 hostView;
    public z1.g1_2 previewView;
    /**
     * Job from the most recent openScreenAsync. showScreen and dismiss call a(null) on it before
     * changing screens.
     */
    public f5.i1_2 pendingJob;
    /**
     * Set only by close; once true, saveConfig returns false before touching any storage.
     */
    public boolean closed;

    public AppListViewModel(b.j_2 host) {
        this.activity = host;
        this.savedConfig = l0.u_2.r(DesktopConfig.load(host));
        // Must follow the savedConfig assignment, because getSavedConfig reads that field; the
        // draft begins as the very same config object.
        this.draftConfig = l0.u_2.r(getSavedConfig());
        this.selectedGesture = new l0.h1_2(0);
        this.currentScreen = l0.u_2.r(null);
        Boolean falseValue = Boolean.FALSE;
        this.showEditor = l0.u_2.r(falseValue);
        this.searchQuery = l0.u_2.r("");
        this.colorHexInput = l0.u_2.r("");
        this.colorInvalid = l0.u_2.r(falseValue);
        this.thresholdInput = l0.u_2.r("");
        this.isSystemDelay = l0.u_2.r(falseValue);
        this.thresholdInvalid = l0.u_2.r(falseValue);
        // Empty starting values; the lists stay empty until something replaces them, which
        // drawListScreen shows as the empty-search message.
        this.hiddenPackages = l0.u_2.r(m4.v_2.d);
        m4.t_2 emptyList = m4.t_2.d;
        this.appList = l0.u_2.r(emptyList);
        this.activityList = l0.u_2.r(emptyList);
        this.shortcutList = l0.u_2.r(emptyList);
        this.saving = l0.u_2.r(falseValue);
        // Read once here, so later resource changes only take effect for a new instance.
        this.gestureActionValues = host.getResources().getIntArray(R.array.desktop_gesture_action_values);
        this.gestureActionNames = host.getResources().getStringArray(R.array.desktop_gesture_actions);
        this.toggleActionValues = host.getResources().getIntArray(R.array.desktop_toggle_values);
        this.toggleActionNames = host.getResources().getStringArray(R.array.desktop_toggle_actions);
        f5.k1_2 supervisor = new f5.k1_2(null);
        this.scope = f5.y_2.a(l4.j_2.G(supervisor, k5.n_2.a.i));
        this.iconCache = new LruCache<>(128);
        this.pageSpacing = new l0.h1_2(108);
    }

    public final DesktopConfig getSavedConfig() {
        return (DesktopConfig) this.savedConfig.getValue();
    }

    public final DesktopConfig getDraft() {
        return (DesktopConfig) this.draftConfig.getValue();
    }

    public final PanelSection getScreen() {
        return (PanelSection) this.currentScreen.getValue();
    }

    public final boolean isSystemDelay() {
        return ((Boolean) this.isSystemDelay.getValue()).booleanValue();
    }

    /**
     * Creates a host view tied to the activity and sets its composition strategy before installing
     * content wrapped in ComposeLambda3. The caller attaches the view. close only tears down views
     * stored in hostView or previewView, so a view kept anywhere else is never disposed by close.
     */
    public final z1.g1_2 createHostView(t0.f_2 content) {
        z1.g1_2 composeHostView = new z1.g1_2(this.activity);
        composeHostView.setViewCompositionStrategy(z1.p1_2.g);
        ComposeLambda3 wrapper = new ComposeLambda3(content, 1, (byte) 0);
        composeHostView.setContent(new t0.f_2(-578588292, true, wrapper));
        return composeHostView;
    }

    public final String getText(int resId) {
        return this.activity.getString(resId);
    }

    /**
     * Resolves a display name by position. For example, gesture 10 with action 0 or 1 gives the
     * native-action string. Any other action found at index 3 of gestureActionValues gives
     * gestureActionNames[3]. A value not found, an index past the names array, or a null entry
     * gives the "none" string.
     */
    public final String gestureActionName(int action, int gestureIndex) {
        if (gestureIndex == 10 && action <= 1) {
            return getText(R.string.desktop_action_native);
        }
        int index = m4.l_2.b0(this.gestureActionValues, action);
        String name = null;
        String[] names = this.gestureActionNames;
        if (index >= 0 && index < names.length) {
            name = names[index];
        }
        return name == null ? getText(R.string.desktop_action_none) : name;
    }

    /**
     * Unlike gestureActionName, an unknown toggle value falls back to the first toggle name rather
     * than a "none" string, so the first name doubles as the default.
     */
    public final String toggleActionName(int toggle) {
        int index = m4.l_2.b0(this.toggleActionValues, toggle);
        String[] names = this.toggleActionNames;
        if (index >= 0 && index < names.length) {
            return names[index];
        }
        return names[0];
    }

    /**
     * Prefers the stored label for the selected gesture when the index is valid. If there is no
     * label, it uses the raw target from getGestureTarget. Only when both are null does it return
     * the "not selected" string.
     */
    public final String getSelectedTarget() {
        DesktopConfig draft = getDraft();
        int gesture = this.selectedGesture.g();
        // The validity check guards the array access; an invalid index goes straight to the
        // getGestureTarget fallback.
        String target = DesktopConfig.isValidGestureIndex(gesture) ? draft.gestureTargetLabels[gesture] : null;
        if (target == null) {
            target = getDraft().getGestureTarget(this.selectedGesture.g());
            if (target == null) {
                return getText(R.string.desktop_not_selected);
            }
        }
        return target;
    }

    /**
     * A distance of 0 is the system sentinel and shows the system text. For example, 48 is
     * formatted into the distance-value string with 48 as its argument.
     */
    public final String thresholdLabel(DesktopConfig config) {
        int distance = config.cyreBexDistanceDp;
        if (distance == 0) {
            return getText(R.string.desktop_back_hold_distance_system);
        }
        return this.activity.getString(R.string.desktop_back_hold_distance_value, new Object[]{distance});
    }

    /**
     * Steps run in this order: call a(null) on the pending job, clear saving, empty the search,
     * switch the screen, show the editor, then make the preview view visible and on top. Clearing
     * the search means every screen opens with an unfiltered list.
     */
    public final void showScreen(PanelSection screen) {
        f5.b1_2 job = this.pendingJob;
        if (job != null) {
            job.a(null);
        }
        setSaving(false);
        this.searchQuery.setValue("");
        this.currentScreen.setValue(screen);
        this.showEditor.setValue(Boolean.TRUE);
        View composeHostView = this.previewView;
        if (composeHostView != null) {
            composeHostView.setVisibility(View.VISIBLE);
            composeHostView.bringToFront();
        }
    }

    /**
     * Only hides the editor; currentScreen, the draft and all input fields keep their values.
     */
    public final void dismiss() {
        f5.b1_2 job = this.pendingJob;
        if (job != null) {
            job.a(null);
        }
        this.showEditor.setValue(Boolean.FALSE);
    }

    /**
     * Traced by screen: HIDDEN, EDITOR, BACK_STYLES and both color screens dismiss. A null screen,
     * the list screens and the threshold screens return to EDITOR.
     */
    public final void onBack() {
        if (getScreen() != PanelSection.HIDDEN && getScreen() != PanelSection.EDITOR && getScreen() != PanelSection.BACK_STYLES) {
            PanelSection screen = getScreen();
            if (screen == null || !COLOR_KEYS.contains(screen)) {
                showScreen(PanelSection.EDITOR);
                return;
            }
        }
        dismiss();
    }

    /**
     * showScreen runs first because it clears saving and touches the old job. saving is then set
     * true for the new loader, and submit ignores input while it stays true. The loader job is
     * stored so the next screen change or dismiss can reach it.
     */
    public final void openScreenAsync(PanelSection screen) {
        showScreen(screen);
        setSaving(true);
        e0.m_2 loader = new e0.m_2(this, screen, null, 3);
        this.pendingJob = f5.y_2.q(this.scope, null, loader, 3);
    }

    /**
     * Seeds the hex field from the saved config, not the draft. BACK_BACKGROUND shows the
     * background color; any other screen shows the arrow color, formatted by formatColor. Any
     * earlier error flag is cleared before the screen opens.
     */
    public final void openColorEditor(PanelSection screen) {
        this.colorHexInput.setValue(formatColor(screen == PanelSection.BACK_BACKGROUND ? getSavedConfig().backGestureBackgroundColor : getSavedConfig().backGestureArrowColor));
        this.colorInvalid.setValue(Boolean.FALSE);
        showScreen(screen);
    }

    /**
     * A draft distance of 0 turns the system toggle on. The distance screen then shows 60 in the
     * field; otherwise it shows the stored distance. Any other screen shows the delay in
     * milliseconds, so distance 0 with delay 500 gives "60" or "500".
     */
    public final void openThresholdEditor(PanelSection screen) {
        this.isSystemDelay.setValue(getDraft().cyreBexDistanceDp == 0);
        this.thresholdInput.setValue(screen == PanelSection.BACK_DISTANCE ? String.valueOf(isSystemDelay() ? 60 : getDraft().cyreBexDistanceDp) : String.valueOf(getDraft().cyreBexDelayMs));
        setThresholdInvalid(false);
        showScreen(screen);
    }

    public final void setDraft(DesktopConfig config) {
        this.draftConfig.setValue(config);
    }

    public final void setSaving(boolean value) {
        this.saving.setValue(value);
    }

    public final void setThresholdInvalid(boolean value) {
        this.thresholdInvalid.setValue(value);
    }

    /**
     * Outcome depends on the screen. Threshold screens only update the draft. Color screens
     * persist at once from the saved config. HIDDEN persists the saved config with the edited
     * hidden set. EDITOR persists the draft once the selected gesture is configured. Any other
     * screen persists the draft.
     */
    public final void submit(PanelSection screen) {
        // Blocks submits while an async screen load is marked in progress, and also blocks
        // repeated taps.
        if (((Boolean) this.saving.getValue()).booleanValue()) {
            return;
        }
        PanelSection editor = PanelSection.EDITOR;
        if (THRESHOLD_KEYS.contains(screen)) {
            boolean z = screen == PanelSection.BACK_DISTANCE;
            String string = d5.b_2.R((String) this.thresholdInput.getValue()).toString();
            // Only a non-empty run of digits that fits in an int is accepted
            Integer numN = null;
            if (string.length() > 0) {
                // Traced examples: "123" gives 123. "12a" stops at index 2, so index stays below
                // the length and the result is null. "3000000000" stops once parsed passes
                // Integer.MAX_VALUE, giving null. A leading '-' is not a digit, so negatives are
                // rejected. Character.isDigit also accepts non-ASCII digits, and Character.digit
                // converts them.
                long parsed = 0;
                int index = 0;
                for (; index < string.length(); index++) {
                    char ch = string.charAt(index);
                    if (!Character.isDigit(ch)) {
                        break;
                    }
                    parsed = parsed * 10 + Character.digit((int) ch, 10);
                    if (parsed > Integer.MAX_VALUE) {
                        break;
                    }
                }
                // Only a run that reaches the end of the string yields a number; the cast is safe
                // because the loop stops before parsed exceeds Integer.MAX_VALUE.
                if (index == string.length()) {
                    numN = (int) parsed;
                }
            }
            if (z) {
                // Distance must be 16 to 240 inclusive, so 240 passes and 241 fails. With the
                // system toggle on, the number is ignored completely, even when the field is empty
                // or invalid.
                if (!isSystemDelay() && (numN == null || 16 > numN.intValue() || numN.intValue() >= 241)) {
                    setThresholdInvalid(true);
                    return;
                }
            } else if (numN == null || 200 > numN.intValue() || numN.intValue() >= 3001) {
                setThresholdInvalid(true);
                return;
            }
            DesktopConfig updated;
            // With the system toggle on, distance is stored as 0, the sentinel thresholdLabel
            // shows as the system value. Each branch keeps the other threshold from the current
            // draft through withDelays.
            if (z) {
                DesktopConfig draft = getDraft();
                int distance = 0;
                if (!isSystemDelay()) {
                    distance = numN.intValue();
                }
                updated = draft.withDelays(distance, getDraft().cyreBexDelayMs);
            } else {
                DesktopConfig draft = getDraft();
                int distance = getDraft().cyreBexDistanceDp;
                updated = draft.withDelays(distance, numN.intValue());
            }
            // Threshold edits change only the draft and return to EDITOR; nothing is written until
            // an EDITOR submit reaches saveConfig.
            setDraft(updated);
            showScreen(editor);
            return;
        }
        if (COLOR_KEYS.contains(screen)) {
            // A null parse marks the field invalid and stays on the screen. A parsed color is
            // applied to the saved config, not the draft, so pending draft edits are not saved
            // with it. The panel closes only when the save succeeds; on failure saveConfig has
            // already shown a toast.
            Integer numE = androidx.lifecycle.h0_2.e((String) this.colorHexInput.getValue());
            if (numE == null) {
                this.colorInvalid.setValue(Boolean.TRUE);
                return;
            } else {
                if (saveConfig(withColor(getSavedConfig(), screen, numE.intValue()))) {
                    dismiss();
                    return;
                }
                return;
            }
        }
        DesktopConfig draftWithHidden;
        if (screen == PanelSection.HIDDEN) {
            DesktopConfig saved = getSavedConfig();
            Set hidden = (Set) this.hiddenPackages.getValue();
            // Every field is copied from savedConfig except hiddenPackages, so draft edits are
            // left out of a hidden-apps save.
            draftWithHidden = new DesktopConfig(saved.hideIcons, hidden, saved.gestureActions, saved.gestureTargets, saved.gestureTargetLabels, saved.gestureToggles, saved.backGestureStyle, saved.backGestureBackgroundColor, saved.backGestureArrowColor, saved.cyreBexDistanceDp, saved.cyreBexDelayMs);
        } else {
            draftWithHidden = getDraft();
        }
        // On EDITOR, an unconfigured gesture produces a short toast and nothing is saved; the
        // screen stays open for the user to pick a target.
        if (screen == editor && !draftWithHidden.isGestureConfigured(this.selectedGesture.g())) {
            Toast.makeText(this.activity, R.string.desktop_gesture_target_required, 0).show();
        } else if (saveConfig(draftWithHidden)) {
            dismiss();
        }
    }

    /**
     * Returns false silently after close or when the activity is destroyed or finishing. When the
     * activity's package name equals the fixed package string, it writes locally and then
     * publishes. Otherwise it calls the provider, and only an explicit accepted flag counts as
     * success. Any failure shows a long toast and returns false, leaving savedConfig and the draft
     * unchanged.
     */
    public final boolean saveConfig(DesktopConfig config) {
        boolean z;
        if (this.closed || this.activity.isDestroyed() || this.activity.isFinishing()) {
            return false;
        }
        if ("io.github.example.fusionstatusbar".equals(this.activity.getPackageName())) {
            z = FusionConfigUtils.writeDesktopSettings(this.activity, config);
            if (z) {
                // The broadcast and the URI notification are sent only after a successful local
                // write, so listeners never hear about a failed save.
                ConfigBroadcasts.publishConfig(this.activity);
                this.activity.getContentResolver().notifyChange(Uri.parse(CONFIG_URI), null);
            }
        } else {
            z = false;
            try {
                BaseBundle bundleCall = this.activity.getContentResolver().call(Uri.parse(CONFIG_URI), METHOD_SET_DESKTOP_CONFIG, null, config.toBundle());
                if (bundleCall != null && bundleCall.getBoolean(RESULT_CONFIG_ACCEPTED, false)) {
                    z = true;
                }
            } catch (Throwable th) {
                Log.w("FusionStatusBar", "desktop settings save failed: " + th.getClass().getSimpleName());
            }
        }
        if (!z) {
            Toast.makeText(this.activity, R.string.desktop_save_failed, 1).show();
            return false;
        }
        // Updated last, so savedConfig only ever reflects a config that storage accepted.
        this.savedConfig.setValue(config);
        return true;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        // Set first so that a saveConfig triggered by anything still running after this point
        // returns false.
        this.closed = true;
        f5.y_2.c(this.scope, null);
        this.showEditor.setValue(Boolean.FALSE);
        // Walks the two host view fields, either of which may be null. Each non-null view has d()
        // called and is then removed from its parent when that parent is a ViewGroup.
        for (z1.g1_2 composeHostView : (List<z1.g1_2>) l4.j_2.z(new z1.g1_2[]{this.hostView, this.previewView})) {
            if (composeHostView != null) {
                composeHostView.d();
            }
            ViewParent parent = composeHostView != null ? composeHostView.getParent() : null;
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (viewGroup != null) {
                viewGroup.removeView(composeHostView);
            }
        }
        // Clearing the fields stops a later showScreen from raising a detached preview view.
        this.hostView = null;
        this.previewView = null;
        this.iconCache.evictAll();
    }

    /**
     * The editor layout is driven by the selected gesture and the draft's action for it. Gesture
     * 10 adds a threshold summary at the top and threshold rows at the bottom. Action 8 adds an
     * app target row, 9 a shortcut row, 10 a toggle row and 20 an activity-app row plus an
     * activity row. Every other action adds nothing after the action row.
     */
    public final void drawEditor(l0.t_2 composer, int changed) {
        composer.X(2089166431);
        // Bit 4 or 2 records whether composer.h reported this instance as changed. The body is
        // skipped only when the low two bits equal 2 and composer.O agrees.
        int dirty = changed | (composer.h(this) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            l0.h1_2 gesture = this.selectedGesture;
            int gestureIndex = gesture.g();
            Context ctx = this.activity;
            z0.n_2 modifierBase = z0.n_2.a;
            if (gestureIndex == 10) {
                composer.W(-13840438);
                Object[] args = new Object[2];
                DesktopConfig draft = getDraft();
                args[0] = thresholdLabel(draft);
                // With delay 500, the summary string is formatted from thresholdLabel of the draft
                // and the number 500, and the back-hold summary text follows on a new line.
                args[1] = draft.cyreBexDelayMs;
                String thresholdSummary = ctx.getString(R.string.desktop_back_hold_threshold_summary, args);
                String summary = thresholdSummary + "\n" + getText(R.string.desktop_gesture_back_hold_summary);
                z0.q_2 summaryModifier = z1.g0_2.r(r.b_2.o(modifierBase, 0.0F, 8, 1), "desktop_back_hold_summary");
                long summarySize = l4.o_2.B(14);
                p5.s_2.m(summary, summaryModifier, g1.s_2.b(((g1.s_2) composer.j(t5.e_2.a)).a, 0.7F), summarySize, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 24624, 0, 262120);
                composer.p(false);
            } else {
                composer.W(-13560477);
                composer.p(false);
            }
            String sectionTitle = getText(R.string.desktop_gesture_action_section);
            float horizontal = 0;
            float vertical = 16;
            p5.s_2.i(sectionTitle, new r.w0_2(horizontal, vertical, horizontal, vertical), composer);
            String strGetText = getText(R.string.desktop_gesture_action);
            String strGestureActionName = gestureActionName(getDraft().getGestureAction(gesture.g()), gesture.g());
            z0.q_2 actionModifier = z1.g0_2.r(modifierBase, "desktop_editor_action");
            boolean zChanged = composer.h(this);
            Object objRememberedValue = composer.L();
            l0.h_2 empty = l0.o_2.a;
            if (zChanged || objRememberedValue == empty) {
                // MenuAction indices in this method run from 0 to 8, one per row tag. The index
                // alone tells the handlers apart, so each index must stay paired with its row.
                objRememberedValue = new MenuAction(this, 0);
                composer.g0(objRememberedValue);
            }
            q5.c0_2.e(strGetText, actionModifier, strGestureActionName, (w4.a_2) objRememberedValue, false, composer, 48, 3572);
            int gestureAction = getDraft().getGestureAction(gesture.g());
            // Action 20 is checked before the switch because it needs two rows, and its second row
            // appears only once a target package is set.
            if (gestureAction != 20) {
                switch (gestureAction) {
                    case 8: {
                        composer.W(-13135374);
                        String strGetText2 = getText(R.string.desktop_gesture_app_target);
                        String selectedTarget = getSelectedTarget();
                        z0.q_2 appModifier = z1.g0_2.r(modifierBase, "desktop_editor_app");
                        boolean zChanged2 = composer.h(this);
                        Object objRememberedValue2 = composer.L();
                        if (zChanged2 || objRememberedValue2 == empty) {
                            objRememberedValue2 = new MenuAction(this, 1);
                            composer.g0(objRememberedValue2);
                        }
                        q5.c0_2.e(strGetText2, appModifier, selectedTarget, (w4.a_2) objRememberedValue2, false, composer, 48, 3572);
                        composer.p(false);
                        break;
                    }
                    case 9: {
                        composer.W(-12875315);
                        String strGetText3 = getText(R.string.desktop_gesture_shortcut_target);
                        String selectedTarget2 = getSelectedTarget();
                        z0.q_2 shortcutModifier = z1.g0_2.r(modifierBase, "desktop_editor_shortcut");
                        boolean zChanged3 = composer.h(this);
                        Object objRememberedValue3 = composer.L();
                        if (zChanged3 || objRememberedValue3 == empty) {
                            objRememberedValue3 = new MenuAction(this, 2);
                            composer.g0(objRememberedValue3);
                        }
                        q5.c0_2.e(strGetText3, shortcutModifier, selectedTarget2, (w4.a_2) objRememberedValue3, false, composer, 48, 3572);
                        composer.p(false);
                        break;
                    }
                    case 10: {
                        composer.W(-11991691);
                        String strGetText4 = getText(R.string.desktop_gesture_toggle_target);
                        String strToggleActionName = toggleActionName(getDraft().getGestureToggle(gesture.g()));
                        z0.q_2 toggleModifier = z1.g0_2.r(modifierBase, "desktop_editor_toggle");
                        boolean zChanged4 = composer.h(this);
                        Object objRememberedValue4 = composer.L();
                        if (zChanged4 || objRememberedValue4 == empty) {
                            objRememberedValue4 = new MenuAction(this, 5);
                            composer.g0(objRememberedValue4);
                        }
                        q5.c0_2.e(strGetText4, toggleModifier, strToggleActionName, (w4.a_2) objRememberedValue4, false, composer, 48, 3572);
                        composer.p(false);
                        break;
                    }
                    default:
                        composer.W(-11753053);
                        composer.p(false);
                        break;
                }
            } else {
                composer.W(-12599136);
                String strGetText5 = getText(R.string.desktop_gesture_activity_app);
                String strGetGestureTargetPackage = getDraft().getGestureTargetPackage(gesture.g());
                String appLabel;
                if (strGetGestureTargetPackage != null) {
                    AppEntry appEntry = null;
                    // Linear search by package name through the loaded app list. A match with a
                    // null label, no match (for example before the list loads), or no package at
                    // all fall back to the package name or the "not selected" text.
                    Iterator it = ((List) this.appList.getValue()).iterator();
                    while (it.hasNext()) {
                        AppEntry candidate = (AppEntry) it.next();
                        if (x4.i_2.a(candidate.packageName, strGetGestureTargetPackage)) {
                            appEntry = candidate;
                            break;
                        }
                    }
                    if (appEntry != null) {
                        appLabel = appEntry.label;
                        if (appLabel == null) {
                            appLabel = strGetGestureTargetPackage;
                        }
                    } else {
                        appLabel = strGetGestureTargetPackage;
                    }
                } else {
                    appLabel = getText(R.string.desktop_not_selected);
                }
                z0.q_2 activityAppModifier = z1.g0_2.r(modifierBase, "desktop_editor_activity_app");
                boolean zChanged5 = composer.h(this);
                Object objRememberedValue5 = composer.L();
                if (zChanged5 || objRememberedValue5 == empty) {
                    objRememberedValue5 = new MenuAction(this, 3);
                    composer.g0(objRememberedValue5);
                }
                q5.c0_2.e(strGetText5, activityAppModifier, appLabel, (w4.a_2) objRememberedValue5, false, composer, 48, 3572);
                // The activity row needs a chosen package, so it is hidden until the activity-app
                // row has set one.
                if (getDraft().getGestureTargetPackage(gesture.g()) != null) {
                    composer.W(-12272427);
                    String strGetText6 = getText(R.string.desktop_gesture_activity_target);
                    String selectedTarget3 = getSelectedTarget();
                    z0.q_2 activityModifier = z1.g0_2.r(modifierBase, "desktop_editor_activity");
                    boolean zChanged6 = composer.h(this);
                    Object objRememberedValue6 = composer.L();
                    if (zChanged6 || objRememberedValue6 == empty) {
                        objRememberedValue6 = new MenuAction(this, 4);
                        composer.g0(objRememberedValue6);
                    }
                    q5.c0_2.e(strGetText6, activityModifier, selectedTarget3, (w4.a_2) objRememberedValue6, false, composer, 48, 3572);
                    composer.p(false);
                } else {
                    composer.W(-12056605);
                    composer.p(false);
                }
                composer.p(false);
            }
            // Threshold rows show the distance through thresholdLabel (system text for 0), the
            // delay formatted with its millisecond value, and a reset button wired to MenuAction
            // 8.
            if (gesture.g() == 10) {
                composer.W(-11664796);
                p5.s_2.i(getText(R.string.desktop_back_hold_thresholds), new r.w0_2(horizontal, vertical, horizontal, vertical), composer);
                String strGetText7 = getText(R.string.desktop_back_hold_distance);
                String strThresholdLabel = thresholdLabel(getDraft());
                z0.q_2 distanceModifier = z1.g0_2.r(modifierBase, "desktop_back_hold_distance");
                boolean zChanged7 = composer.h(this);
                Object objRememberedValue7 = composer.L();
                if (zChanged7 || objRememberedValue7 == empty) {
                    objRememberedValue7 = new MenuAction(this, 6);
                    composer.g0(objRememberedValue7);
                }
                q5.c0_2.e(strGetText7, distanceModifier, strThresholdLabel, (w4.a_2) objRememberedValue7, false, composer, 48, 3572);
                String strGetText8 = getText(R.string.desktop_back_hold_delay);
                String strString = ctx.getString(R.string.desktop_back_hold_delay_value, Integer.valueOf(getDraft().cyreBexDelayMs));
                z0.q_2 delayModifier = z1.g0_2.r(modifierBase, "desktop_back_hold_delay");
                boolean zChanged8 = composer.h(this);
                Object objRememberedValue8 = composer.L();
                if (zChanged8 || objRememberedValue8 == empty) {
                    objRememberedValue8 = new MenuAction(this, 7);
                    composer.g0(objRememberedValue8);
                }
                q5.c0_2.e(strGetText8, delayModifier, strString, (w4.a_2) objRememberedValue8, false, composer, 48, 3572);
                String strGetText9 = getText(R.string.desktop_back_hold_reset);
                z0.q_2 resetModifier = z1.g0_2.r(modifierBase, "desktop_back_hold_reset");
                boolean zChanged9 = composer.h(this);
                Object objRememberedValue9 = composer.L();
                if (zChanged9 || objRememberedValue9 == empty) {
                    objRememberedValue9 = new MenuAction(this, 8);
                    composer.g0(objRememberedValue9);
                }
                p5.s_2.n(strGetText9, (w4.a_2) objRememberedValue9, resetModifier, false, null, composer, 384, 2040);
                composer.p(false);
            } else {
                composer.W(-10681693);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            // The stored lambda receives the caller's original changed value, not dirty, so a
            // later redraw starts from the same inputs.
            recomposeScope.d = new DesktopSheetLambda(this, changed, 0);
        }
    }

    /**
     * Draws the body of a list-style screen, keyed on the screen's ordinal. Ordinals 0, 3 and 4
     * show the app list filtered on label and package. Ordinal 5 shows activities filtered on
     * label and name, and 6 shows shortcuts filtered on label and package. Ordinals 2, 7 and 8
     * show lists built by DesktopActionHandler indices 4, 5 and 6. Any other ordinal draws
     * nothing. An empty filter result shows drawEmptySearch instead of a list.
     */
    public final void drawListScreen(PanelSection screen, l0.t_2 composer, int changed) {
        composer.X(-1928755809);
        // Slot bits: 4 or 2 comes from composer.d on the screen ordinal, and 32 or 16 from
        // composer.h on this instance. The mask 0x13 checks both slots together with the low bit.
        int dirty = (composer.d(screen.ordinal()) ? 4 : 2) | changed | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            l0.k1_2 query = this.searchQuery;
            z0.n_2 modifierBase = z0.n_2.a;
            l0.h_2 empty = l0.o_2.a;
            // The cases key on PanelSection ordinals, so reordering that enum's constants changes
            // which branch draws which screen.
            switch (screen.ordinal()) {
                case 0:
                case 3:
                case 4: {
                    composer.W(-1491648630);
                    Iterable iterable = (List) this.appList.getValue();
                    ArrayList arrayList = new ArrayList<>();
                    for (Object obj : iterable) {
                        AppEntry appEntry = (AppEntry) obj;
                        // Keeps each entry for which androidx.lifecycle.h0_2.d accepts the current
                        // query against the label and package name; the filter is rebuilt on every
                        // draw.
                        if (androidx.lifecycle.h0_2.d((String) query.getValue(), appEntry.label, appEntry.packageName)) {
                            arrayList.add(obj);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        composer.W(1891547181);
                        // Shifting by 3 moves this instance's 32/16 bits to 4/2, the slot
                        // drawEmptySearch reads. For example 32 >> 3 = 4 and 16 >> 3 = 2, and the
                        // 0xe mask drops everything else.
                        drawEmptySearch(composer, dirty >> 3 & 0xe);
                    } else {
                        composer.W(1891549526);
                        z0.q_2 listModifier = z1.g0_2.r(modifierBase, "desktop_app_list");
                        // The list callback is rebuilt when the filtered list changes, when the
                        // screen bits equal 4, or when this instance changes, because d0.u_2
                        // captures all three.
                        boolean zChanged = composer.h(arrayList) | ((dirty & 0xe) == 4) | composer.h(this);
                        Object objRememberedValue = composer.L();
                        if (zChanged || objRememberedValue == empty) {
                            objRememberedValue = new d0.u_2(arrayList, screen, this, 3);
                            composer.g0(objRememberedValue);
                        }
                        l4.o_2.b(6, 510, composer, null, null, null, null, null, (w4.c_2) objRememberedValue, null, listModifier, false);
                    }
                    composer.p(false);
                    composer.p(false);
                    break;
                }
                case 2: {
                    composer.W(1891605272);
                    z0.q_2 actionListModifier = z1.g0_2.r(modifierBase, "desktop_action_list");
                    boolean zChanged2 = composer.h(this);
                    Object objRememberedValue2 = composer.L();
                    if (zChanged2 || objRememberedValue2 == empty) {
                        objRememberedValue2 = new DesktopActionHandler(this, 4);
                        composer.g0(objRememberedValue2);
                    }
                    l4.o_2.b(6, 510, composer, null, null, null, null, null, (w4.c_2) objRememberedValue2, null, actionListModifier, false);
                    composer.p(false);
                    break;
                }
                case 5: {
                    composer.W(-1487725673);
                    Iterable iterable2 = (List) this.activityList.getValue();
                    ArrayList arrayList2 = new ArrayList<>();
                    for (Object obj2 : iterable2) {
                        CacheKey cacheKey = (CacheKey) obj2;
                        if (androidx.lifecycle.h0_2.d((String) query.getValue(), cacheKey.label, cacheKey.name)) {
                            arrayList2.add(obj2);
                        }
                    }
                    if (arrayList2.isEmpty()) {
                        composer.W(1891674989);
                        drawEmptySearch(composer, dirty >> 3 & 0xe);
                    } else {
                        composer.W(1891676197);
                        boolean zChanged4 = composer.h(arrayList2) | composer.h(this);
                        Object objRememberedValue4 = composer.L();
                        if (zChanged4 || objRememberedValue4 == empty) {
                            objRememberedValue4 = new LazyColumnContent(arrayList2, this, 0);
                            composer.g0(objRememberedValue4);
                        }
                        l4.o_2.b(0, 511, composer, null, null, null, null, null, (w4.c_2) objRememberedValue4, null, null, false);
                    }
                    composer.p(false);
                    composer.p(false);
                    break;
                }
                case 6: {
                    composer.W(-1486954827);
                    Iterable iterable3 = (List) this.shortcutList.getValue();
                    ArrayList arrayList3 = new ArrayList<>();
                    for (Object obj3 : iterable3) {
                        Shortcut shortcut = (Shortcut) obj3;
                        if (androidx.lifecycle.h0_2.d((String) query.getValue(), shortcut.label, shortcut.packageName)) {
                            arrayList3.add(obj3);
                        }
                    }
                    if (arrayList3.isEmpty()) {
                        composer.W(1891699981);
                        drawEmptySearch(composer, dirty >> 3 & 0xe);
                    } else {
                        composer.W(1891701094);
                        boolean zChanged5 = composer.h(arrayList3) | composer.h(this);
                        Object objRememberedValue5 = composer.L();
                        if (zChanged5 || objRememberedValue5 == empty) {
                            objRememberedValue5 = new LazyColumnContent(arrayList3, this, 1);
                            composer.g0(objRememberedValue5);
                        }
                        l4.o_2.b(0, 511, composer, null, null, null, null, null, (w4.c_2) objRememberedValue5, null, null, false);
                    }
                    composer.p(false);
                    composer.p(false);
                    break;
                }
                case 7: {
                    composer.W(1891639184);
                    z0.q_2 toggleListModifier = z1.g0_2.r(modifierBase, "desktop_toggle_list");
                    boolean zChanged6 = composer.h(this);
                    Object objRememberedValue6 = composer.L();
                    if (zChanged6 || objRememberedValue6 == empty) {
                        objRememberedValue6 = new DesktopActionHandler(this, 5);
                        composer.g0(objRememberedValue6);
                    }
                    l4.o_2.b(6, 510, composer, null, null, null, null, null, (w4.c_2) objRememberedValue6, null, toggleListModifier, false);
                    composer.p(false);
                    break;
                }
                case 8: {
                    composer.W(1891654195);
                    z0.q_2 styleListModifier = z1.g0_2.r(modifierBase, "desktop_back_style_list");
                    boolean zChanged3 = composer.h(this);
                    Object objRememberedValue3 = composer.L();
                    if (zChanged3 || objRememberedValue3 == empty) {
                        objRememberedValue3 = new DesktopActionHandler(this, 6);
                        composer.g0(objRememberedValue3);
                    }
                    l4.o_2.b(6, 510, composer, null, null, null, null, null, (w4.c_2) objRememberedValue3, null, styleListModifier, false);
                    composer.p(false);
                    break;
                }
                default:
                    composer.W(1891717315);
                    composer.p(false);
                    break;
            }
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new SlotActionHandler(this, screen, changed, 2);
        }
    }

    /**
     * Draws a fixed 120-tall box tagged desktop_search_empty that holds the empty-search message.
     */
    public final void drawEmptySearch(l0.t_2 composer, int changed) {
        composer.X(1360254548);
        int dirty;
        // When the caller already supplied bits in mask 6, as drawListScreen does with 4 or 2,
        // they are kept as given. Only a zero slot makes this method test the instance itself.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.h(this) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            z0.q_2 boxModifier = z1.g0_2.r(r.e1_2.b(r.e1_2.a, 120), "desktop_search_empty");
            w1.n0_2 measurePolicy = r.l_2.d(z0.c_2.h, false);
            int compositeKey = Long.hashCode(composer.T);
            l0.q1_2 locals = composer.l();
            z0.q_2 materialized = z0.a_2.c(composer, boxModifier);
            y1.y_2 nodeFactory = y1.f_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            l0.u_2.x(measurePolicy, composer, y1.f_2.e);
            l0.u_2.x(locals, composer, y1.f_2.d);
            l0.u_2.p(composer, compositeKey, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(materialized, composer, y1.f_2.c);
            p5.s_2.m(getText(R.string.desktop_search_empty), null, ((t5.b_2) composer.j(t5.c_2.a)).e(), 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 262138);
            composer.p(true);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ToggleComposable(changed, 0, this);
        }
    }

    /**
     * Draws the search field bound to searchQuery. DesktopActionHandler 3 receives value changes,
     * and a keyboard action built from the keyboard controller is passed as the second keyboard
     * callback. The field uses 8 units of vertical padding, corners of 12 and the search-apps
     * placeholder.
     */
    public final void drawAppSearch(l0.t_2 composer, int changed) {
        composer.X(-1600664253);
        int dirty = changed | (composer.h(this) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            z1.f2_2 keyboardController = (z1.f2_2) composer.j(z1.h1_2.p);
            String str = (String) this.searchQuery.getValue();
            r.a0_2 fillWidth = r.e1_2.a;
            float padding = 8;
            z0.q_2 searchModifier = z1.g0_2.r(r.b_2.o(fillWidth, 0.0F, padding, 1), "desktop_app_search");
            String strGetText = getText(R.string.desktop_search_apps);
            j2.p0_2 textStyle = j2.p0_2.a(((t5.i_2) composer.j(t5.j_2.a)).a(), ((t5.b_2) composer.j(t5.c_2.a)).d(), 0L, null, 0L,
                    16777214);
            float corner = 12;
            long cornerSize = l4.o_2.a(corner, corner);
            y.j0_2 keyboardOptions = new y.j0_2(3, 119);
            // The keyboard callback captures the controller, so it is rebuilt whenever composer.f
            // reports a different controller.
            boolean zChanged = composer.f(keyboardController);
            Object objRememberedValue = composer.L();
            l0.h_2 empty = l0.o_2.a;
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new d0.e0_2(9, keyboardController);
                composer.g0(objRememberedValue);
            }
            w4.c_2 onSearch = (w4.c_2) objRememberedValue;
            y.i0_2 keyboardActions = new y.i0_2(null, onSearch, 47);
            boolean zChanged2 = composer.h(this);
            Object objRememberedValue2 = composer.L();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new DesktopActionHandler(this, 3);
                composer.g0(objRememberedValue2);
            }
            p5.s_2.o(str, (w4.c_2) objRememberedValue2, searchModifier, cornerSize, 0L, padding, strGetText, 0L, 0L, true, false, textStyle, keyboardOptions, keyboardActions, FusionConfigUtils.composableCache,
                    t0.k_2.c(860349758, new DesktopSheetLambda(this, 1), composer), true, 0, 0, null, null, null, composer, 805506432, 14355456,
                    16518544);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new DesktopSheetLambda(this, changed, 2);
        }
    }

    /**
     * Draws the threshold editor. It shows help text chosen by screen, then a system toggle on the
     * distance screen only, and the number field unless distance is on system. Below that come an
     * error line when thresholdInvalid is set and a reset button. The field's done action goes
     * through KeyboardActionHandler index 0 and value changes through DesktopActionHandler 0.
     */
    public final void drawThresholdSection(PanelSection screen, l0.t_2 composer, int changed) {
        composer.X(1616263486);
        int dirty = changed | (composer.d(screen.ordinal()) ? 4 : 2) | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            boolean z = screen == PanelSection.BACK_DISTANCE;
            String strGetText = getText(z ? R.string.desktop_back_hold_distance_help : R.string.desktop_back_hold_delay_help);
            float padding = 8;
            z0.n_2 modifierBase = z0.n_2.a;
            z0.q_2 helpModifier = r.b_2.o(modifierBase, 0.0F, padding, 1);
            long helpSize = l4.o_2.B(14);
            p5.s_2.m(strGetText, helpModifier, g1.s_2.b(((g1.s_2) composer.j(t5.e_2.a)).a, 0.7F), helpSize, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 24624, 0, 262120);
            l0.h_2 empty = l0.o_2.a;
            if (z) {
                composer.W(-772464154);
                String strGetText2 = getText(R.string.desktop_back_hold_distance_system);
                boolean zIsSystemDelay = isSystemDelay();
                z0.q_2 systemModifier = z1.g0_2.r(modifierBase, "desktop_back_hold_distance_system");
                boolean zChanged = composer.h(this);
                Object objRememberedValue = composer.L();
                if (zChanged || objRememberedValue == empty) {
                    objRememberedValue = new DesktopActionHandler(this, 8);
                    composer.g0(objRememberedValue);
                }
                // DesktopActionHandler 8 handles the toggle, and its checked state reads
                // isSystemDelay on every draw.
                q5.c0_2.i(zIsSystemDelay, (w4.c_2) objRememberedValue, strGetText2, systemModifier, null, false, composer, 3072, 16368);
                composer.p(false);
            } else {
                composer.W(-772220060);
                composer.p(false);
            }
            // The input field is skipped only for distance with the system toggle on, matching
            // submit, which ignores the number in that case.
            if (z && isSystemDelay()) {
                composer.W(-771609980);
                composer.p(false);
            } else {
                composer.W(-772158711);
                String str = (String) this.thresholdInput.getValue();
                String strGetText3 = getText(z ? R.string.desktop_back_hold_distance_input : R.string.desktop_back_hold_delay_input);
                z0.q_2 inputModifier = z1.g0_2.r(r.e1_2.a, "desktop_back_hold_threshold_input");
                y.j0_2 keyboardOptions = new y.j0_2(7, 115);
                boolean zChanged2 = composer.h(this) | ((dirty & 0xe) == 4);
                Object objRememberedValue2 = composer.L();
                if (zChanged2 || objRememberedValue2 == empty) {
                    objRememberedValue2 = new KeyboardActionHandler(this, screen, 0);
                    composer.g0(objRememberedValue2);
                }
                w4.c_2 onDone = (w4.c_2) objRememberedValue2;
                y.i0_2 keyboardActions = new y.i0_2(onDone, null, 62);
                boolean zChanged3 = composer.h(this);
                Object objRememberedValue3 = composer.L();
                if (zChanged3 || objRememberedValue3 == empty) {
                    objRememberedValue3 = new DesktopActionHandler(this, 0);
                    composer.g0(objRememberedValue3);
                }
                p5.s_2.o(str, (w4.c_2) objRememberedValue3, inputModifier, 0L, 0L, 0.0F, strGetText3, 0L, 0L, false, false, null, keyboardOptions, keyboardActions, null, null,
                        true, 0, 0, null, null, null, composer, 384, 12585984, 16621496);
                composer.p(false);
            }
            if (((Boolean) this.thresholdInvalid.getValue()).booleanValue()) {
                composer.W(-1548910083);
                p5.s_2.m(getText(z ? R.string.desktop_back_hold_distance_invalid : R.string.desktop_back_hold_delay_invalid),
                        z1.g0_2.r(r.b_2.o(modifierBase, 0.0F, padding, 1), "desktop_back_hold_threshold_error"), g1.x_2.d(4292030255L),
                        l4.o_2.B(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
                composer.p(false);
            } else {
                composer.W(-771296508);
                composer.p(false);
            }
            String strGetText5 = getText(R.string.desktop_back_hold_reset);
            z0.q_2 resetModifier = z1.g0_2.r(modifierBase, "desktop_back_hold_threshold_reset");
            // LazyValueSupplier captures the distance/delay flag, so the reset callback is rebuilt
            // when the screen switches between the two threshold screens.
            boolean zChanged4 = composer.g(z) | composer.h(this);
            Object objRememberedValue4 = composer.L();
            if (zChanged4 || objRememberedValue4 == empty) {
                objRememberedValue4 = new LazyValueSupplier(z, this, 0);
                composer.g0(objRememberedValue4);
            }
            p5.s_2.n(strGetText5, (w4.a_2) objRememberedValue4, resetModifier, false, null, composer, 384, 2040);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new SlotActionHandler(this, screen, changed, 0);
        }
    }

    /**
     * Wraps the panel content, built by DesktopSettingsContent index 3, in p5.p0_2.a with the
     * g1.s_2.f color and a fresh r.c0_2.
     */
    public final void drawScaffold(l0.t_2 composer, int changed) {
        composer.X(95247884);
        int dirty = changed | (composer.h(this) ? 4 : 2);
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            p5.p0_2.a(null, null, null, null, 0, null, 0, null, null, g1.s_2.f, new r.c0_2(),
                    t0.k_2.c(-1161247036, new DesktopSettingsContent(this, 3), composer), composer, 805306368);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new DesktopSheetLambda(this, changed, 6);
        }
    }

    /**
     * Content padding is 18 on three sides and pageSpacing at the bottom, so with the default the
     * page gets 18, 18, 18 and 108. The page items come from DesktopActionHandler 7.
     */
    public final void drawPage(l0.t_2 composer, int changed) {
        composer.X(-259391236);
        int dirty = (composer.h(this) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            z0.q_2 pageModifier = z1.g0_2.r(r.e1_2.b, "desktop_page");
            float f = 18;
            float fG = this.pageSpacing.g();
            r.w0_2 contentPadding = new r.w0_2(f, f, f, fG);
            boolean zChanged = composer.h(this);
            Object objRememberedValue = composer.L();
            if (zChanged || objRememberedValue == l0.o_2.a) {
                objRememberedValue = new DesktopActionHandler(this, 7);
                composer.g0(objRememberedValue);
            }
            l4.o_2.b(6, 506, composer, null, null, null, contentPadding, null, (w4.c_2) objRememberedValue, null, pageModifier, false);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new DesktopSheetLambda(this, changed, 7);
        }
    }

    /**
     * Draws a color editor: help text, the hex field, an error line when colorInvalid is set, a
     * row of preset swatches, and then a preview. The preview applies the parsed color to the
     * saved config with the same withColor that submit uses, so it shows exactly what a save would
     * write.
     */
    public final void drawColorSection(PanelSection screen, l0.t_2 composer, int changed) {
        composer.X(1130829238);
        int dirty = changed | (composer.d(screen.ordinal()) ? 4 : 2) | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            String strGetText = getText(R.string.desktop_back_color_help);
            float padding = 8;
            z0.n_2 modifierBase = z0.n_2.a;
            z0.q_2 helpModifier = r.b_2.o(modifierBase, 0.0F, padding, 1);
            long helpSize = l4.o_2.B(14);
            p5.s_2.m(strGetText, helpModifier, g1.s_2.b(((g1.s_2) composer.j(t5.e_2.a)).a, 0.7F), helpSize, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 24624, 0, 262120);
            l0.k1_2 mutableState = this.colorHexInput;
            String str = (String) mutableState.getValue();
            String strGetText2 = getText(R.string.desktop_back_color_hex);
            r.a0_2 fillWidth = r.e1_2.a;
            z0.q_2 hexModifier = z1.g0_2.r(fillWidth, "desktop_back_color_hex");
            y.j0_2 keyboardOptions = new y.j0_2(7, 119);
            // KeyboardActionHandler index 1 gets the screen, so the done action is rebuilt when
            // the screen bits equal 4; value changes go through DesktopActionHandler 2.
            boolean zChanged = composer.h(this) | ((dirty & 0xe) == 4);
            Object objRememberedValue = composer.L();
            l0.h_2 empty = l0.o_2.a;
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new KeyboardActionHandler(this, screen, 1);
                composer.g0(objRememberedValue);
            }
            w4.c_2 onDone = (w4.c_2) objRememberedValue;
            y.i0_2 keyboardActions = new y.i0_2(onDone, null, 62);
            boolean zChanged2 = composer.h(this);
            Object objRememberedValue2 = composer.L();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new DesktopActionHandler(this, 2);
                composer.g0(objRememberedValue2);
            }
            p5.s_2.o(str, (w4.c_2) objRememberedValue2, hexModifier, 0L, 0L, 0.0F, strGetText2, 0L, 0L, false, false, null, keyboardOptions, keyboardActions, null, null, true,
                    0, 0, null, null, null, composer, 384, 12585984, 16621496);
            if (((Boolean) this.colorInvalid.getValue()).booleanValue()) {
                composer.W(100192988);
                p5.s_2.m(getText(R.string.desktop_back_color_invalid),
                        z1.g0_2.r(r.b_2.o(modifierBase, 0.0F, padding, 1), "desktop_back_color_error"), g1.x_2.d(4292030255L),
                        l4.o_2.B(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 25008, 0, 262120);
                composer.p(false);
            } else {
                composer.W(-1188794388);
                composer.p(false);
            }
            // Row of preset color swatches
            z0.q_2 rowModifier = r.b_2.o(fillWidth, 0.0F, 16, 1);
            r.b1_2 rowPolicy = r.a1_2.a(r.h_2.d, z0.c_2.m, composer, 6);
            int compositeKey = Long.hashCode(composer.T);
            l0.q1_2 locals = composer.l();
            z0.q_2 materialized = z0.a_2.c(composer, rowModifier);
            y1.y_2 nodeFactory = y1.f_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            l0.u_2.x(rowPolicy, composer, y1.f_2.e);
            l0.u_2.x(locals, composer, y1.f_2.d);
            l0.u_2.p(composer, compositeKey, y1.f_2.f);
            l0.u_2.t(composer, y1.f_2.g);
            l0.u_2.x(materialized, composer, y1.f_2.c);
            // BACK_BACKGROUND selects the background palette; every other screen, including
            // BACK_ARROW, selects the arrow palette.
            int[] iArr = screen == PanelSection.BACK_BACKGROUND ? BACKGROUND_COLORS : ARROW_COLORS;
            composer.W(-1794955904);
            int i2 = 0;
            for (int i3 : iArr) {
                // The hex text is parsed again for each swatch. A field that fails to parse leaves
                // every swatch unselected.
                Integer numE = androidx.lifecycle.h0_2.e((String) mutableState.getValue());
                boolean zIsSelected = numE != null && numE.intValue() == i3;
                z0.q_2 swatchSize = r.e1_2.g(modifierBase, 40);
                // A selected swatch gets a 3-wide border in the theme color, and the others get a
                // 1-wide border in the faded content color.
                float f = zIsSelected ? 3 : 1;
                long borderColor;
                if (zIsSelected) {
                    composer.W(337257497);
                    borderColor = ((t5.b_2) composer.j(t5.c_2.a)).f();
                } else {
                    composer.W(337258756);
                    borderColor = g1.s_2.b(((g1.s_2) composer.j(t5.e_2.a)).a, 0.35F);
                }
                composer.p(false);
                x.d_2 circleShape = x.e_2.a;
                g1.k0 borderBrush = new g1.k0(borderColor);
                z0.q_2 swatch = m.k_2.f(r.b_2.m(swatchSize.c(new m.q_2(f, borderBrush, circleShape)), 4), g1.x_2.c(i3), circleShape);
                boolean zChanged3 = composer.h(this) | composer.d(i3);
                Object objRememberedValue3 = composer.L();
                if (zChanged3 || objRememberedValue3 == empty) {
                    // The click callback and the semantics block are keyed on the swatch value, so
                    // each swatch keeps its own handler across redraws.
                    objRememberedValue3 = new EditorAction2(this, i3, 0);
                    composer.g0(objRememberedValue3);
                }
                z0.q_2 clickableSwatch = z1.g0_2.r(m.k_2.i(swatch, false, null, null, null, (w4.a_2) objRememberedValue3, 15),
                        "desktop_back_swatch_" + i2);
                boolean zChanged4 = composer.h(this) | composer.d(i3) | composer.g(zIsSelected);
                Object objRememberedValue4 = composer.L();
                if (zChanged4 || objRememberedValue4 == empty) {
                    objRememberedValue4 = new SemanticsBlock(this, i3, zIsSelected);
                    composer.g0(objRememberedValue4);
                }
                r.l_2.a(g2.m_2.a(clickableSwatch, (w4.c_2) objRememberedValue4), composer, 0);
                i2++;
            }
            composer.p(false);
            composer.p(true);
            Integer numE2 = androidx.lifecycle.h0_2.e((String) mutableState.getValue());
            // With invalid hex, the preview falls back to the saved config unchanged instead of
            // showing an error state.
            DesktopConfig backConfigWithColor = numE2 == null ? getSavedConfig() : withColor(getSavedConfig(), screen, numE2.intValue());
            // dirty & 0x70 hands over this instance's 32/16 bits, which sit in the same slot
            // drawPreview uses for this instance.
            drawPreview(backConfigWithColor, composer, dirty & 0x70);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new SlotActionHandler(this, screen, changed, 1);
        }
    }

    /**
     * Shows a 156-tall preview tagged desktop_back_preview, followed by a caption. The first
     * callback, j2.z_2(15), is remembered once with no key. The second, d0.e0_2(10, config), is
     * rebuilt whenever composer.h reports a different config, so each new config reaches the
     * preview through that callback.
     */
    public final void drawPreview(DesktopConfig config, l0.t_2 composer, int changed) {
        composer.X(-1627406904);
        int dirty = changed | (composer.h(config) ? 4 : 2) | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            z0.q_2 previewModifier = z1.g0_2.r(r.e1_2.b(r.e1_2.a, 156), "desktop_back_preview");
            Object objRememberedValue = composer.L();
            l0.h_2 empty = l0.o_2.a;
            if (objRememberedValue == empty) {
                objRememberedValue = new j2.z_2(15);
                composer.g0(objRememberedValue);
            }
            w4.c_2 factory = (w4.c_2) objRememberedValue;
            boolean zChanged2 = composer.h(config);
            Object objRememberedValue2 = composer.L();
            if (zChanged2 || objRememberedValue2 == empty) {
                objRememberedValue2 = new d0.e0_2(10, config);
                composer.g0(objRememberedValue2);
            }
            y2.i_2.b(factory, previewModifier, (w4.c_2) objRememberedValue2, composer, 54, 0);
            String strGetText = getText(R.string.desktop_back_preview);
            long captionSize = l4.o_2.B(12);
            p5.s_2.m(strGetText, null, g1.s_2.b(((g1.s_2) composer.j(t5.e_2.a)).a, 0.7F), captionSize, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 262122);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new d0.s_2(changed, 5, this, config);
        }
    }

    /**
     * When enabled, draws p5.s_2.e in the On or Off state according to loading and passes onClick
     * through. When disabled, draws a 24-size box that holds a progress indicator only while
     * loading and is empty otherwise.
     */
    public final void drawToggleIndicator(boolean loading, boolean enabled, w4.a_2 onClick, l0.t_2 composer, int changed) {
        composer.X(-1895254203);
        int dirty = changed | (composer.g(loading) ? 4 : 2);
        // The enabled bit is computed here only when the caller left the 0x30 slot empty;
        // otherwise the caller's bits are kept.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (composer.g(enabled) ? 32 : 16) : dirty) | (composer.h(onClick) ? 256 : 128);
        if (composer.O(dirty2 & 1, (dirty2 & 0x93) != 146)) {
            if (enabled) {
                composer.W(-273152402);
                p5.s_2.e(loading ? i2.a_2.On : i2.a_2.Off, onClick, null, null, false, composer, dirty2 >> 3 & 0x70, 28);
                composer.p(false);
            } else {
                composer.W(-273148562);
                z0.q_2 boxModifier = r.e1_2.g(z0.n_2.a, 24);
                w1.n0_2 measurePolicy = r.l_2.d(z0.c_2.d, false);
                int compositeKey = Long.hashCode(composer.T);
                l0.q1_2 locals = composer.l();
                z0.q_2 materialized = z0.a_2.c(composer, boxModifier);
                y1.y_2 nodeFactory = y1.f_2.b;
                composer.Z();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.j0();
                }
                l0.u_2.x(measurePolicy, composer, y1.f_2.e);
                l0.u_2.x(locals, composer, y1.f_2.d);
                l0.u_2.p(composer, compositeKey, y1.f_2.f);
                l0.u_2.t(composer, y1.f_2.g);
                l0.u_2.x(materialized, composer, y1.f_2.c);
                if (loading) {
                    composer.W(-2105526920);
                    p5.a0_2.c(l4.j_2.n(), null, null, ((t5.b_2) composer.j(t5.c_2.a)).f(), composer, 48, 4);
                } else {
                    composer.W(-846754925);
                }
                composer.p(false);
                composer.p(true);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new ControlStateCallback(this, loading, enabled, onClick, changed);
        }
    }

    /**
     * Bit 8 of defaults means the caller omitted summary, and the row then treats it as null. The
     * row is tagged with testTag, wrapped in EnabledSemantics(enabled), and given
     * ControlCenterHostLambda(enabled) as trailing content with padding 10.
     */
    public final void drawSettingRow(String title, boolean enabled, String testTag, String summary, w4.a_2 onClick, l0.t_2 composer, int changed, int defaults) {
        composer.X(-134694379);
        int dirty = changed | (composer.f(title) ? 4 : 2) | (composer.g(enabled) ? 32 : 16) | (composer.f(testTag) ? 256 : 128);
        int summaryDefault = defaults & 8;
        int dirty2;
        String strG;
        if (summaryDefault != 0) {
            dirty2 = dirty | 0xc00;
            strG = summary;
        } else {
            strG = summary;
            dirty2 = dirty | (composer.f(summary) ? 2048 : 1024);
        }
        int dirty3 = dirty2 | (composer.h(onClick) ? 16384 : 8192) | (composer.h(this) ? 131072 : 65536);
        // 0x12493 picks the low bit plus the bit-1 position of each of the six parameter slots.
        // The body is skipped only when those bits equal 74898 (0x12492) and composer.O agrees.
        if (composer.O(dirty3 & 1, (0x12493 & dirty3) != 74898)) {
            if (summaryDefault != 0) {
                strG = null;
            }
            z0.q_2 rowModifier = z1.g0_2.r(z0.n_2.a, testTag);
            // The semantics block is rebuilt when the enabled slot of dirty3 equals 32, which is
            // the value set when composer.g reported a change for enabled.
            boolean zChanged = (dirty3 & 0x70) == 32;
            Object objRememberedValue = composer.L();
            if (zChanged || objRememberedValue == l0.o_2.a) {
                objRememberedValue = new EnabledSemantics(enabled);
                composer.g0(objRememberedValue);
            }
            z0.q_2 semanticsModifier = g2.m_2.a(rowModifier, (w4.c_2) objRememberedValue);
            r.w0_2 contentPadding = r.b_2.b(10, 1);
            p5.s_2.b(semanticsModifier, title, null, strG, null, null, t0.k_2.c(-2005405013, new app.animation.ControlCenterHostLambda(enabled), composer), contentPadding, onClick, false,
                    composer, dirty3 << 3 & 0x70 | 0x6180000 | dirty3 & 0x1c00 | dirty3 << 15 & 0x70000000, 0, 7348);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            // Receives strG, which is already null when summary was defaulted, together with the
            // original defaults mask.
            recomposeScope.d = new TileTaskAction(this, title, enabled, testTag, strG, onClick, changed, defaults);
        }
    }

    /**
     * Shows a 36-size icon tagged desktop_icon_ plus the key. The first draw uses the cached icon
     * or the default icon, and f2.b_2 is then run through an e0.m_2 effect keyed on iconKey, with
     * the icon state handed to it.
     */
    public final void drawAppIcon(String iconKey, l0.t_2 composer, int changed) {
        composer.X(-143328404);
        int dirty = (composer.f(iconKey) ? 4 : 2) | changed | (composer.h(this) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            Object objRememberedValue = composer.L();
            l0.h_2 empty = l0.o_2.a;
            // The default icon is built once per slot from the package manager's default activity
            // icon at 96 by 96, and is then reused for every fallback.
            if (objRememberedValue == empty) {
                Drawable defaultActivityIcon = this.activity.getPackageManager().getDefaultActivityIcon();
                Bitmap bitmap = a.a_2.I(defaultActivityIcon, 96, 96);
                g1.f_2 defaultIcon = new g1.f_2(bitmap);
                composer.g0(defaultIcon);
                objRememberedValue = defaultIcon;
            }
            g1.f_2 bitmapIcon2 = (g1.f_2) objRememberedValue;
            g1.f_2 bitmapIcon3 = (g1.f_2) this.iconCache.get(iconKey);
            if (bitmapIcon3 == null) {
                bitmapIcon3 = bitmapIcon2;
            }
            boolean zChanged = composer.h(this) | ((dirty & 0xe) == 4) | composer.h(bitmapIcon2);
            Object objRememberedValue2 = composer.L();
            if (zChanged || objRememberedValue2 == empty) {
                f2.b_2 loadIcon = new f2.b_2(this, iconKey, bitmapIcon2, null, 5);
                composer.g0(loadIcon);
                objRememberedValue2 = loadIcon;
            }
            w4.e_2 loadBlock = (w4.e_2) objRememberedValue2;
            Object objRememberedValue3 = composer.L();
            if (objRememberedValue3 == empty) {
                // The icon state is remembered without a key, so its starting value comes from the
                // first iconKey this slot saw. Later keys reach it only through the loader.
                objRememberedValue3 = l0.u_2.r(bitmapIcon3);
                composer.g0(objRememberedValue3);
            }
            l0.x2_2 iconState = (l0.b1_2) objRememberedValue3;
            boolean zChanged2 = composer.h(loadBlock);
            Object objRememberedValue4 = composer.L();
            if (zChanged2 || objRememberedValue4 == empty) {
                objRememberedValue4 = new e0.m_2(loadBlock, iconState, null, 6);
                composer.g0(objRememberedValue4);
            }
            l0.u_2.e(iconKey, composer, (w4.e_2) objRememberedValue4);
            m.k_2.d((g1.f_2) iconState.getValue(),
                    z1.g0_2.r(r.e1_2.g(r.b_2.p(z0.n_2.a, 0.0F, 0.0F, 12, 0.0F, 11), 36), "desktop_icon_" + iconKey), composer, 48);
        } else {
            composer.R();
        }
        l0.v1_2 recomposeScope = composer.r();
        if (recomposeScope != null) {
            recomposeScope.d = new d0.s_2(changed, 6, this, iconKey);
        }
    }

    /**
     * A style of 0 is first switched to 1, so a color edit always produces a non-zero style. For
     * example, style 0 with BACK_ARROW and color c gives style 1 with the background kept and
     * arrow c. A screen that is neither color screen returns a copy with only that style change.
     */
    public static DesktopConfig withColor(DesktopConfig config, PanelSection screen, int color) {
        if (config.backGestureStyle == 0) {
            config = new DesktopConfig(config.hideIcons, config.hiddenPackages, config.gestureActions, config.gestureTargets, config.gestureTargetLabels, config.gestureToggles, 1, config.backGestureBackgroundColor, config.backGestureArrowColor, config.cyreBexDistanceDp, config.cyreBexDelayMs);
        }
        int background = screen == PanelSection.BACK_BACKGROUND ? color : config.backGestureBackgroundColor;
        int arrow = screen != PanelSection.BACK_ARROW ? config.backGestureArrowColor : color;
        return new DesktopConfig(config.hideIcons, config.hiddenPackages, config.gestureActions, config.gestureTargets, config.gestureTargetLabels, config.gestureToggles, config.backGestureStyle, background, arrow, config.cyreBexDistanceDp, config.cyreBexDelayMs);
    }

    /**
     * Always writes eight uppercase hex digits after '#', using two's complement for negative
     * values; for example 255 gives "#000000FF". Locale.ROOT keeps the digits ASCII in every
     * locale.
     */
    public static String formatColor(int i) {
        return String.format(Locale.ROOT, "#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
    }
}

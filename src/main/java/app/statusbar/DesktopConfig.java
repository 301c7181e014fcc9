/*
 * Holds one immutable desktop and back-gesture configuration and converts it to and from a Bundle.
 * Every path that produces an instance ends in the constructor: defaultConfig, fromBundle and each
 * with* copier. The constructor clamps the style, hold distance and delay, filters package names,
 * and sanitizes each gesture's action, target, label and toggle. load fetches a Bundle through a
 * ContentResolver call when running in another package, hands it to
 * DesktopActionBridge.verifyBridgeToken, parses it and stores it with FusionConfigUtils. When no
 * response arrives or any step throws, load reads the stored settings instead. toBundle writes the
 * keys that fromBundle reads.
 */
package app.statusbar;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import util.ColorUtils;

public final class DesktopConfig {
    private static final int BACK_HOLD_DELAY_DEFAULT_MS = 500;
    private static final int BACK_HOLD_DISTANCE_DEFAULT_DP = 0;
    private static final int BACK_HOLD_DISTANCE_MAX_DP = 240;
    private static final int BACK_HOLD_DISTANCE_MIN_ACTIVATION_DP = 16;
    private static final int BACK_HOLD_DURATION_MAX_MS = 3000;
    private static final int BACK_HOLD_DURATION_MIN_MS = 200;
    /**
     * Length of all four gesture arrays and the exclusive upper bound in isValidGestureIndex, so
     * gestures run 0 through 10 and the per-gesture Bundle keys run from gesture_0_ to
     * gesture_10_.
     */
    private static final int GESTURE_COUNT = 11;
    public final int backGestureArrowColor;
    public final int backGestureBackgroundColor;
    public final int backGestureStyle;
    /**
     * Clamped by the constructor to 200..3000 ms.
     */
    public final int cyreBexDelayMs;
    /**
     * Either 0 or a value in 16..240 dp; the constructor maps any non-positive input to 0.
     */
    public final int cyreBexDistanceDp;
    public final boolean hideIcons;
    /**
     * Sorted, duplicate-free and read-only, holding at most 512 names that passed
     * normalizePackageName.
     */
    public final Set hiddenPackages;
    /**
     * These four arrays are indexed by gesture and are always GESTURE_COUNT long; the with*
     * methods clone them before writing, so those methods leave an existing instance's entries
     * unchanged.
     */
    public final int[] gestureActions;
    public final String[] gestureTargetLabels;
    public final String[] gestureTargets;
    public final int[] gestureToggles;

    public DesktopConfig(boolean hideIcons, Set hiddenPackages, int[] actions, String[] targets, String[] targetLabels, int[] toggles, int style, int backgroundColor, int arrowColor, int holdDistanceDp, int holdDelayMs) {
        this.hideIcons = hideIcons;
        // Styles outside 0..5 fall back to 0, the same range defaultBackgroundColor accepts.
        this.backGestureStyle = style < 0 || style >= 6 ? 0 : style;
        this.backGestureBackgroundColor = backgroundColor;
        this.backGestureArrowColor = arrowColor;
        // A positive distance is clamped into 16..240 and anything else becomes 0: 5 gives 16, 100
        // stays 100, 300 gives 240 and -3 gives 0.
        this.cyreBexDistanceDp = holdDistanceDp > 0 ? Math.max(BACK_HOLD_DISTANCE_MIN_ACTIVATION_DP, Math.min(BACK_HOLD_DISTANCE_MAX_DP, holdDistanceDp)) : BACK_HOLD_DISTANCE_DEFAULT_DP;
        // The delay is always clamped and has no zero case: 50 gives 200 and 5000 gives 3000.
        this.cyreBexDelayMs = Math.max(BACK_HOLD_DURATION_MIN_MS, Math.min(BACK_HOLD_DURATION_MAX_MS, holdDelayMs));
        // The TreeSet sorts the names and drops duplicates; each element is cast to String, so a
        // non-String element throws ClassCastException.
        TreeSet normalized = new TreeSet();
        if (hiddenPackages != null) {
            for (Object raw : hiddenPackages) {
                String pkg = DesktopConfig.normalizePackageName((String) raw);
                if (pkg != null) {
                    normalized.add(pkg);
                }
                // Checked after each add, so the loop stops as soon as 512 distinct valid names
                // are held and later entries are ignored.
                if (normalized.size() >= 512) {
                    break;
                }
            }
        }
        this.hiddenPackages = Collections.unmodifiableSet(normalized);
        this.gestureActions = new int[GESTURE_COUNT];
        this.gestureTargets = new String[GESTURE_COUNT];
        this.gestureTargetLabels = new String[GESTURE_COUNT];
        this.gestureToggles = new int[GESTURE_COUNT];
        for (int i = 0; i < GESTURE_COUNT; ++i) {
            // A null or too-short actions array, or a code that isValidAction rejects, leaves the
            // gesture at action 0.
            int action = (actions == null || i >= actions.length || !DesktopConfig.isValidAction(actions[i])) ? 0 : actions[i];
            String target = targets != null && i < targets.length ? targets[i] : null;
            // Empty targets and targets over 8192 characters count as no target.
            if (target == null || target.isEmpty() || target.length() > 8192) {
                target = null;
            }
            String targetLabel = targetLabels != null && i < targetLabels.length ? targetLabels[i] : null;
            if (targetLabel != null && !targetLabel.isEmpty()) {
                // Labels keep at most their first 512 characters; an empty label becomes null.
                targetLabel = targetLabel.substring(0, Math.min(targetLabel.length(), 512));
            } else {
                targetLabel = null;
            }
            // Targets of these actions are "package" or "package|ClassName"
            if (target != null && (action == 8 || action == 20)) {
                // Looks for the '|' separator (char code 124).
                int separator = target.indexOf(124);
                boolean valid = false;
                // Without a separator the whole target has to be a valid package name.
                if (separator < 0) {
                    valid = DesktopConfig.normalizePackageName(target) != null;
                } else if (separator > 0 && target.indexOf(124, separator + 1) < 0 && DesktopConfig.normalizePackageName(target.substring(0, separator)) != null) {
                    String className = target.substring(separator + 1);
                    valid = true;
                    for (int index = 0; index < className.length(); ++index) {
                        char character = className.charAt(index);
                        if (!Character.isLetterOrDigit(character) && character != '.' && character != '$' && character != '_') {
                            valid = false;
                            break;
                        }
                    }
                }
                // A malformed target clears the whole gesture, not just the target: action, target
                // and label end up 0, null and null together.
                if (!valid) {
                    action = 0;
                    target = null;
                    targetLabel = null;
                }
            }
            // Toggles default to 1, and only values in 1..12 are kept.
            int toggle = 1;
            if (toggles != null && i < toggles.length && toggles[i] >= 1 && toggles[i] <= 12) {
                toggle = toggles[i];
            }
            this.gestureActions[i] = action;
            this.gestureTargets[i] = target;
            this.gestureTargetLabels[i] = targetLabel;
            this.gestureToggles[i] = toggle;
        }
    }

    /**
     * Maps a style to its default background. Out-of-range styles count as 0, and styles 0 and 1
     * take the default branch. Style 2 leaves the switch and reaches the final return, and styles
     * 3, 4 and 5 each have their own value.
     */
    public static int defaultBackgroundColor(int n) {
        switch (n < 0 || n >= 6 ? 0 : n) {
            default: {
                return -870309596;
            }
            case 5: {
                return -649106454;
            }
            case 4: {
                return -870903507;
            }
            case 3: {
                return -1286951003;
            }
            case 2: 
        }
        return -432904234;
    }

    /**
     * Null gesture arrays give every gesture action 0, no target or label, and toggle 1; the arrow
     * color is -1, the hold distance 0 and the delay 500 ms.
     */
    public static DesktopConfig defaultConfig() {
        return new DesktopConfig(false, Collections.emptySet(), null, null, null, null, 0, defaultBackgroundColor(0), -1, BACK_HOLD_DISTANCE_DEFAULT_DP, BACK_HOLD_DELAY_DEFAULT_MS);
    }

    /**
     * Missing int keys take the defaults given here and missing strings come back null. The
     * constructor then does every range and format check, so a partial Bundle still yields a
     * normalized config.
     */
    public static DesktopConfig fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DesktopConfig.defaultConfig();
        }
        TreeSet packages = new TreeSet();
        ArrayList packageList = bundle.getStringArrayList("hidden_packages");
        if (packageList != null) {
            // A missing list leaves the set empty; name filtering and the 512 cap happen in the
            // constructor.
            packages.addAll(packageList);
        }
        int[] actions = new int[GESTURE_COUNT];
        String[] targets = new String[GESTURE_COUNT];
        String[] titles = new String[GESTURE_COUNT];
        int[] toggles = new int[GESTURE_COUNT];
        for (int i = 0; i < GESTURE_COUNT; ++i) {
            actions[i] = bundle.getInt("gesture_" + i + "_action", 0);
            targets[i] = bundle.getString("gesture_" + i + "_target");
            titles[i] = bundle.getString("gesture_" + i + "_target_label");
            toggles[i] = bundle.getInt("gesture_" + i + "_toggle", 1);
        }
        return new DesktopConfig(bundle.getBoolean("hide_icons", false), packages, actions, targets, titles, toggles, bundle.getInt("back_gesture_style", 0), bundle.getInt("back_gesture_background_color", DesktopConfig.defaultBackgroundColor(0)), bundle.getInt("back_gesture_arrow_color", -1), bundle.getInt("back_hold_distance_dp", BACK_HOLD_DISTANCE_DEFAULT_DP), bundle.getInt("back_hold_delay_ms", BACK_HOLD_DELAY_DEFAULT_MS));
    }

    /**
     * Only these codes are accepted; the constructor and withGestureAction replace any other code
     * with 0.
     */
    public static boolean isValidAction(int n) {
        return n == 0 || n == 1 || n == 2 || n == 3 || n == 4 || n == 5 || n == 6 || n == 7 || n == 8 || n == 9 || n == 10 || n == 12 || n == 13 || n == 22 || n == 23 || n == 26 || n == 20;
    }

    /**
     * Returns the input unchanged when it has 1..255 characters of letters, digits, '_' and dots,
     * with at least one dot and no leading, trailing or doubled dot; otherwise returns null.
     * "com.app" passes, while "app", ".app" and "com..app" do not. Character.isLetterOrDigit also
     * accepts non-ASCII letters.
     */
    public static String normalizePackageName(String value) {
        if (value == null || value.isEmpty() || value.length() > 255 || value.startsWith(".") || value.endsWith(".")) {
            return null;
        }
        boolean previousDot = false;
        boolean hasDot = false;
        int index = 0;
        while (index < value.length()) {
            char character = value.charAt(index);
            if (character == '.') {
                if (previousDot) {
                    return null;
                }
                previousDot = true;
                hasDot = true;
            } else {
                if (!Character.isLetterOrDigit(character) && character != '_') {
                    return null;
                }
                previousDot = false;
            }
            ++index;
        }
        return !previousDot && hasDot ? value : null;
    }

    public static DesktopConfig load(Context context) {
        // When running in the package named here, the stored settings are read directly and no
        // content call is made.
        if ("io.github.example.fusionstatusbar".equals(context.getPackageName())) {
            return FusionConfigUtils.loadDesktopSettings(context);
        }
        try {
            Uri uri = Uri.parse("content://io.github.example.fusionstatusbar.config/desktop");
            Bundle response = context.getContentResolver().call(uri, "desktop_config_get", null, null);
            if (response != null) {
                // Runs before fromBundle, so if it throws, the catch below skips parsing and
                // storing.
                DesktopActionBridge.verifyBridgeToken(context, response);
                DesktopConfig config = DesktopConfig.fromBundle(response);
                FusionConfigUtils.writeDesktopSettings(context, config);
                return config;
            }
        }
        catch (Throwable error) {
            // Only the exception's simple class name is logged, not its message.
            Log.w("FusionStatusBar", "desktop settings read failed: " + error.getClass().getSimpleName());
        }
        // Reached when the call returns null or any step above throws.
        return FusionConfigUtils.loadDesktopSettings(context);
    }

    public static boolean isValidGestureIndex(int gesture) {
        return gesture >= 0 && gesture < GESTURE_COUNT;
    }

    public int getGestureAction(int gesture) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            return 0;
        }
        return this.gestureActions[gesture];
    }

    public String getGestureTarget(int gesture) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            return null;
        }
        return this.gestureTargets[gesture];
    }

    /**
     * Returns the part before '|', or the whole target when there is none: "com.app|com.app.Main"
     * gives "com.app", and "com.app" gives itself.
     */
    public String getGestureTargetPackage(int gesture) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            return null;
        }
        String target = this.gestureTargets[gesture];
        if (target == null) {
            return null;
        }
        int separator = target.indexOf(124);
        if (separator < 0) {
            return target;
        }
        return target.substring(0, separator);
    }

    public int getGestureToggle(int gesture) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            // Out-of-range indexes get 1, the same default the constructor uses.
            return 1;
        }
        return this.gestureToggles[gesture];
    }

    /**
     * Actions 8 and 9 need any target. Action 20 needs a '|' that is neither first nor last, so
     * "a.b|C" (separator 3, length 5) counts and "a.b|" does not. Action 10 needs a toggle of at
     * least 1. Every other action, 0 included, counts as configured.
     */
    public boolean isGestureConfigured(int gesture) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            return false;
        }
        int action = this.gestureActions[gesture];
        String[] targets = this.gestureTargets;
        if (action == 8 || action == 9) {
            return targets[gesture] != null;
        }
        if (action == 20) {
            String target = targets[gesture];
            int separator = target == null ? -1 : target.indexOf(124);
            if (separator <= 0 || separator >= target.length() - 1) return false;
            return true;
        }
        if (action != 10) return true;
        if (this.gestureToggles[gesture] < 1) return false;
        return true;
    }

    public DesktopConfig withGestureAction(int gesture, int action) {
        // Setting the current action again returns this, so its target, label and toggle survive.
        if (!DesktopConfig.isValidGestureIndex(gesture) || this.getGestureAction(gesture) == action) {
            return this;
        }
        int[] actions = (int[])this.gestureActions.clone();
        String[] targets = (String[])this.gestureTargets.clone();
        String[] labels = (String[])this.gestureTargetLabels.clone();
        int[] toggles = (int[])this.gestureToggles.clone();
        // Changing the action clears the gesture's target and label and resets its toggle to 1; an
        // unknown code becomes 0.
        actions[gesture] = !DesktopConfig.isValidAction(action) ? 0 : action;
        targets[gesture] = null;
        labels[gesture] = null;
        toggles[gesture] = 1;
        return new DesktopConfig(this.hideIcons, this.hiddenPackages, actions, targets, labels, toggles, this.backGestureStyle, this.backGestureBackgroundColor, this.backGestureArrowColor, this.cyreBexDistanceDp, this.cyreBexDelayMs);
    }

    public DesktopConfig withGestureTarget(int gesture, String target, String targetLabel) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            return this;
        }
        String[] targets = (String[])this.gestureTargets.clone();
        String[] labels = (String[])this.gestureTargetLabels.clone();
        targets[gesture] = target == null || target.isEmpty() || target.length() > 8192 ? null : target;
        labels[gesture] = targetLabel == null || targetLabel.isEmpty() ? null : targetLabel.substring(0, Math.min(targetLabel.length(), 512));
        // The action is kept and the constructor revalidates the new target, so a malformed target
        // for action 8 or 20 resets that gesture to action 0.
        return new DesktopConfig(this.hideIcons, this.hiddenPackages, this.gestureActions, targets, labels, this.gestureToggles, this.backGestureStyle, this.backGestureBackgroundColor, this.backGestureArrowColor, this.cyreBexDistanceDp, this.cyreBexDelayMs);
    }

    public DesktopConfig withGestureToggle(int gesture, int toggleId) {
        if (!DesktopConfig.isValidGestureIndex(gesture)) {
            return this;
        }
        int[] toggles = (int[])this.gestureToggles.clone();
        // Values outside 1..12 are stored as 1.
        toggles[gesture] = toggleId >= 1 && toggleId <= 12 ? toggleId : 1;
        return new DesktopConfig(this.hideIcons, this.hiddenPackages, this.gestureActions, this.gestureTargets, this.gestureTargetLabels, toggles, this.backGestureStyle, this.backGestureBackgroundColor, this.backGestureArrowColor, this.cyreBexDistanceDp, this.cyreBexDelayMs);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DesktopConfig)) {
            return false;
        }
        DesktopConfig o = (DesktopConfig)other;
        // Arrays are compared element by element, so two configs built from equal data are equal
        // even though they hold different array instances.
        return this.hideIcons == o.hideIcons && this.hiddenPackages.equals(o.hiddenPackages) && this.backGestureStyle == o.backGestureStyle && this.backGestureBackgroundColor == o.backGestureBackgroundColor && this.backGestureArrowColor == o.backGestureArrowColor && this.cyreBexDistanceDp == o.cyreBexDistanceDp && this.cyreBexDelayMs == o.cyreBexDelayMs && Arrays.equals(this.gestureActions, o.gestureActions) && Arrays.equals(this.gestureTargets, o.gestureTargets) && Arrays.equals(this.gestureTargetLabels, o.gestureTargetLabels) && Arrays.equals(this.gestureToggles, o.gestureToggles);
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, with the arrays hashed by content, so
        // equal configs get equal hashes.
        int result = Objects.hash(this.hideIcons, this.hiddenPackages, this.backGestureStyle, this.backGestureBackgroundColor, this.backGestureArrowColor, this.cyreBexDistanceDp, this.cyreBexDelayMs);
        int n = result * 31 + Arrays.hashCode(this.gestureActions);
        n = n * 31 + Arrays.hashCode(this.gestureTargets);
        n = n * 31 + Arrays.hashCode(this.gestureTargetLabels);
        return n * 31 + Arrays.hashCode(this.gestureToggles);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Written into the Bundle only; fromBundle does not read it.
        bundle.putInt("desktop_schema_version", 2);
        bundle.putBoolean("hide_icons", this.hideIcons);
        bundle.putInt("back_gesture_style", this.backGestureStyle);
        bundle.putInt("back_gesture_background_color", this.backGestureBackgroundColor);
        bundle.putInt("back_gesture_arrow_color", this.backGestureArrowColor);
        bundle.putInt("back_hold_distance_dp", this.cyreBexDistanceDp);
        bundle.putInt("back_hold_delay_ms", this.cyreBexDelayMs);
        // Copied into an ArrayList in the set's sorted order.
        bundle.putStringArrayList("hidden_packages", new ArrayList(this.hiddenPackages));
        for (int gesture = 0; gesture < GESTURE_COUNT; ++gesture) {
            bundle.putInt(ColorUtils.concat(gesture, "gesture_", "_action"), this.gestureActions[gesture]);
            bundle.putString("gesture_" + gesture + "_target", this.gestureTargets[gesture]);
            bundle.putString("gesture_" + gesture + "_target_label", this.gestureTargetLabels[gesture]);
            bundle.putInt("gesture_" + gesture + "_toggle", this.gestureToggles[gesture]);
        }
        return bundle;
    }

    public DesktopConfig withDelays(int cyreBexDistanceDp, int cyreBexDelayMs) {
        // Both values go through the constructor's clamping: withDelays(8, 100) yields a distance
        // of 16 dp and a delay of 200 ms.
        return new DesktopConfig(this.hideIcons, this.hiddenPackages, this.gestureActions, this.gestureTargets, this.gestureTargetLabels, this.gestureToggles, this.backGestureStyle, this.backGestureBackgroundColor, this.backGestureArrowColor, cyreBexDistanceDp, cyreBexDelayMs);
    }
}

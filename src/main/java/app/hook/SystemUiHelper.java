/*
 * Drives the status-bar customization inside SystemUI: it builds settings rows that pair hidden
 * Android views with Compose-drawn content, applies a new ModuleSettings snapshot by diffing it
 * against the stored one, and finds SystemUI classes, fields and methods to hook by reflection.
 * applyConfigChange works on state shared through AppLog, ViewUtils, HeaderHooks, SystemMenuHooks
 * and ViewHelper, and refreshes only the parts whose settings changed. It replaces AppLog.config
 * with the new settings partway through, so the later refresh steps read the new values.
 * findHookTargets loads each target class through loadClassOrRecord and hooks methods through
 * registerHook, recording missing classes as optional failures and missing members as required
 * failures.
 */
package app.hook;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.yudigaga.fusionstatusbar.R;

import app.action.BindResult;
import app.statusbar.work.DispatchTask;

import checks.ComposeIntrinsics;
import common.Ranges;
import composables.ComposableLambda;
import draw.ClipModifiers;
import foundation.FoundationUi;
import graphics.BasicShapes;
import graphics.ColorMath;
import graphics.TintFilter;
import gridlayout.ColumnLayout;
import gridplan.GridPlan;
import host.ComposeHostView;
import host.ViewCompositionStrategies;
import layout.BoxLayouts;
import layout.PaddingModifiers;
import layout.SizeModifiers;
import measure.LayoutMeasure;
import modes.ModeMapper;
import node.NodeCompanion;
import node.NodeConstructor;
import node.NodeSetters;
import paint.IconPainter;
import rows.SwitchRowCallback;
import runtime.ComposeComposer;
import runtime.ComposeStateHelper;
import runtime.LocalScope;
import runtime.RestartScope;
import shape.CornerShape;
import shape.CornerShapes;
import shape.CornerSize;
import strings.StringBuilders;
import text.NumberParser;
import text.TextOps;
import theme.ThemeColors;
import theme.ThemeLocals;
import ui.Alignments;
import ui.BaseModifier;
import ui.ModifierMaterializer;
import ui.UiModifier;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

@SuppressWarnings("unchecked")
public final class SystemUiHelper {
	public static final SystemUiHelper INSTANCE = new SystemUiHelper();

	/**
	 * Case-insensitive search filter: the query is trimmed and lower-cased with Locale.ROOT, then
	 * looked for as a substring of the title and then of the summary. Title and summary are
	 * lower-cased but not trimmed. Example: query "  Clock " becomes "clock" and matches the title
	 * "Status Clock".
	 */
	public static final boolean matchesQuery(String query, String title, String summary) {
		// reads KEYS only to load ContentHolder
		Set keys = ContentHolder.KEYS;
		CharSequence trimmed = TextOps.trim(query);
		Locale root = Locale.ROOT;
		ComposeIntrinsics.checkNotNullExpressionValue(root, "ROOT");
		String normalized = trimmed.toString().toLowerCase(root);
		ComposeIntrinsics.checkNotNullExpressionValue(normalized, "toLowerCase(...)");
		// A blank or whitespace-only query matches every row, so clearing the search box shows
		// everything.
		if (normalized.length() == 0) {
			return true;
		}
		String lowerTitle = title.toLowerCase(root);
		ComposeIntrinsics.checkNotNullExpressionValue(lowerTitle, "toLowerCase(...)");
		if (TextOps.contains(lowerTitle, normalized)) {
			return true;
		}
		String lowerSummary = summary.toLowerCase(root);
		ComposeIntrinsics.checkNotNullExpressionValue(lowerSummary, "toLowerCase(...)");
		return TextOps.contains(lowerSummary, normalized);
	}

	/**
	 * Returns an ARGB int, or null when the text is not 6 or 8 hex digits after an optional
	 * leading '#'. Example: "#FF0000" gives 0xFFFF0000 (opaque red, -65536 as an int); "80FF0000"
	 * keeps its own alpha 0x80; "#FFF" and "GG0000" give null.
	 */
	public static final Integer parseHexColor(String o) {
		// reads KEYS only to load ContentHolder
		Set keys = ContentHolder.KEYS;
		// Trimming happens before the '#' check, so " #00FF00 " is accepted.
		o = TextOps.trim(o).toString();
		ComposeIntrinsics.checkNotNullParameter(o, "<this>");
		String hex = o;
		if (hex.startsWith("#")) {
			hex = hex.substring(1);
			ComposeIntrinsics.checkNotNullExpressionValue(hex, "substring(...)");
		}
		if (hex.length() == 6 || hex.length() == 8) {
			// Rejects the string at the first character that is not a base-16 digit, before any
			// parsing is tried.
			for (int i = 0; i < hex.length(); i++) {
				char ch = hex.charAt(i);
				Ranges.requireRadix(16);
				if (Character.digit(ch, 16) < 0) {
					return null;
				}
			}
			Number parsed = NumberParser.parse(hex, 16);
			if (parsed != null) {
				long argb = parsed.longValue();
				// Six digits carry no alpha, so the alpha byte is forced to 0xFF to make the color
				// fully opaque. Eight digits already hold alpha, and the cast keeps the low 32
				// bits.
				return hex.length() == 6 ? (int) (0xff000000L | argb) : (int) argb;
			}
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Applies a new settings snapshot. It first works out which groups of settings differ from the
	 * stored snapshot, then refreshes only the affected parts. Caches and the mount registry are
	 * cleared before AppLog.config is replaced, and the refreshes that read AppLog.config run
	 * after it.
	 */
	public static void applyConfigChange(ModuleSettings next) {
		Changes changes;
		ModuleSettings previous = AppLog.configured ? AppLog.config : null;
		// With no stored snapshot, which is the first apply, all eight change flags are set so
		// every part is refreshed.
		if (previous == null) {
			changes = new Changes(true, true, true, true, true, true, true, true);
		} else {
			// Despite its name, this flag is set only by differences in the clock fields. The
			// flags below are also named differently from what they compare, so go by the
			// comparisons.
			boolean statusBar = previous.clockEnabled != next.clockEnabled || !previous.clockFormat.equals(next.clockFormat)
					|| previous.clockSize != next.clockSize || previous.clockColor != next.clockColor;
			// Any change to bar geometry, icons, battery, notification icons, colors, cutout mode,
			// font weight, the icon visibility mask, or the bar layout and theme sets this flag.
			boolean carrierLabels = previous.barEnabled != next.barEnabled || previous.barHeight != next.barHeight
					|| previous.barPaddingStart != next.barPaddingStart || previous.barPaddingEnd != next.barPaddingEnd
					|| previous.barIconSize != next.barIconSize || previous.barIconSpacing != next.barIconSpacing
					|| previous.barTextSize != next.barTextSize
					|| previous.batteryStyle != next.batteryStyle
					|| previous.batteryPercent != next.batteryPercent
					|| previous.networkSpeedShown != next.networkSpeedShown
					|| previous.notificationIconsShown != next.notificationIconsShown
					|| previous.notificationIconLimit != next.notificationIconLimit
					|| previous.clockPosition != next.clockPosition
					|| previous.lightTextColor != next.lightTextColor
					|| previous.lightIconColor != next.lightIconColor
					|| previous.darkTextColor != next.darkTextColor
					|| previous.darkIconColor != next.darkIconColor
					|| previous.cutoutMode != next.cutoutMode
					|| previous.fontWeight != next.fontWeight
					|| previous.iconVisibility != next.iconVisibility
					|| !previous.barLayout.sameLayout(next.barLayout)
					|| !previous.barTheme.sameTheme(next.barTheme);
			ControlCenterConfig a = previous.controlCenter;
			ControlCenterConfig b = next.controlCenter;
			boolean controlCenter = a.enabled != b.enabled
					|| !a.tileOrder.equals(b.tileOrder)
					|| !a.hiddenTiles.equals(b.hiddenTiles)
					|| a.columns != b.columns
					|| a.rows != b.rows
					|| a.tileSpacing != b.tileSpacing
					|| a.showLabels != b.showLabels
					|| !a.tileStyle.equals(b.tileStyle)
					|| !a.plan.equals(b.plan)
					|| !a.compactPlan.equals(b.compactPlan)
					|| !a.customTiles.equals(b.customTiles);
			// Row count and the visual surface fields: corners, surface, border, and the three
			// blur values. This result also feeds two other flags below.
			boolean styleChanged = (a.rows != b.rows)
					|| (a.cornerRadius != b.cornerRadius)
					|| (a.surface != b.surface)
					|| (a.border != b.border)
					|| (a.borderAlpha != b.borderAlpha)
					|| (a.blurRadius != b.blurRadius)
					|| (a.blurSaturation != b.blurSaturation) || (a.blurBrightness != b.blurBrightness);
			boolean carrierSettings = a.showDate != b.showDate || a.showCarrier != b.showCarrier;
			PanelState panelA = a.systemMenu;
			PanelState panelB = b.systemMenu;
			// Set when the panel style changes, or when tile spacing or the power, volume,
			// three-column or compact-volume menu options change.
			boolean glanceClock = styleChanged
					|| a.tileSpacing != b.tileSpacing
					|| panelA.power != panelB.power
					|| panelA.volume != panelB.volume
					|| panelA.threeColumns != panelB.threeColumns
					|| panelA.compactVolume != panelB.compactVolume;
			boolean shadeClock = styleChanged
					|| panelA.iconStyle != panelB.iconStyle
					|| panelA.iconLayout != panelB.iconLayout;
			BoolSettings oldFlags = previous.notificationClock;
			BoolSettings newFlags = next.notificationClock;
			// Both flag sets are written into Bundles and compared key by key, because Bundle has
			// no content equality and array values need Arrays.equals.
			Bundle leftFlags = new Bundle();
			Bundle rightFlags = new Bundle();
			oldFlags.writeTo(leftFlags);
			newFlags.writeTo(rightFlags);
			boolean visibilityFlags = false;
			// Different key sets leave visibilityFlags false, which the negation below turns into
			// "changed".
			if (leftFlags.keySet().equals(rightFlags.keySet())) {
				visibilityFlags = true;
				for (String key : leftFlags.keySet()) {
					Object left = leftFlags.get(key);
					Object right = rightFlags.get(key);
					// Picks the array comparison that fits the value type; anything else uses
					// Objects.equals. The loop stops at the first mismatch.
					visibilityFlags = left instanceof int[] && right instanceof int[]
							? Arrays.equals((int[]) left, (int[]) right)
							: left instanceof boolean[] && right instanceof boolean[]
							? Arrays.equals((boolean[]) left, (boolean[]) right)
							: left instanceof String[] && right instanceof String[]
							? Arrays.equals((String[]) left, (String[]) right)
							: Objects.equals(left, right);
					if (!visibilityFlags) {
						break;
					}
				}
			}
			// Up to here the flag meant "equal"; after negation it means the notification clock
			// flags changed.
			visibilityFlags = !visibilityFlags;
			boolean controlLayout = a.enabled != b.enabled || styleChanged;
			changes = new Changes(carrierLabels, statusBar, visibilityFlags, controlCenter, controlLayout, carrierSettings, glanceClock, shadeClock);
		}
		// These three checks and prior read AppLog.config directly rather than the snapshot taken
		// above.
		boolean bootMessages = AppLog.config.rendererMode != next.rendererMode;
		// The visibility observers are refreshed on the first apply or whenever the icon
		// visibility mask changes.
		boolean visibilityReceivers = !AppLog.configured || AppLog.config.iconVisibility != next.iconVisibility;
		// True only when a bit inside 0x1c1 differs between the old and new masks. Example: 0x001
		// to 0x000 gives XOR 0x001 and 0x001, which is true; 0x002 to 0x000 gives 0x002 and 0x000,
		// which is false.
		boolean observeSettings = ((AppLog.config.iconVisibility ^ next.iconVisibility) & 0x1c1) != 0;
		ControlCenterConfig prior = AppLog.config.controlCenter;
		boolean surfaceRefresh = changes.controlCenterChanged || changes.controlCenterStyleChanged;
		// The runtime grid must be rebuilt when there was no prior control-center config or its
		// plan text changed.
		boolean mountRefresh = prior == null || !prior.plan.equals(next.controlCenter.plan);
		// True only when a prior config exists and the new one turns something off: it leaves
		// compact mode, drops its custom layout, empties the custom tiles or compact plan, or is
		// disabled.
		boolean compactRefresh = prior != null && (prior.isCompact() && !next.controlCenter.isCompact() || prior.hasCustomLayout() && !next.controlCenter.hasCustomLayout() || !prior.customTiles.isEmpty() && next.controlCenter.customTiles.isEmpty() || !prior.compactPlan.isEmpty() && next.controlCenter.compactPlan.isEmpty() || prior.enabled && !next.controlCenter.enabled);
		// Clears both caches and resets both flags before any surface is rebuilt, so nothing
		// reuses results from the old style.
		if (surfaceRefresh) {
			AppLog.cacheOne.clear();
			AppLog.cacheTwo.clear();
			AppLog.flagOne.set(false);
			AppLog.flagTwo.set(false);
		}
		if (mountRefresh) {
			ArrayList<LayoutOwner> owners = new ArrayList<>();
			// Collects each live owner once while holding the lock and empties the registry, then
			// works on the owners after the lock is released. Owners whose weak reference has been
			// cleared are dropped.
			synchronized (ViewUtils.holders) {
				for (WeakReference<LayoutOwner> ref : ViewUtils.holders.values()) {
					LayoutOwner binder = ref == null ? null : ref.get();
					if (binder != null && !owners.contains(binder)) {
						owners.add(binder);
					}
				}
				ViewUtils.holders.clear();
			}
			// A failing invalidate is logged but does not stop refresh from running for that owner
			// or the loop from reaching the other owners.
			for (LayoutOwner m : owners) {
				try {
					m.invalidate("layout-plan-changed", false);
				} catch (Throwable t) {
					ErrorLogger.logErrorWith("FusionStatusBar", "Runtime cleanup failed: restore native panel", t);
				}
				m.refresh();
			}
			if (!owners.isEmpty()) {
				AppLog.log(4, "runtime grid reset count=" + owners.size() + " reason=layout-plan-changed", null);
			}
			AppLog.log(4, StringBuilders.between(owners.size(), "control-center runtime grid invalidated planChanged=true reset=", " regular=").append(AppLog.describeGrid(next.controlCenter, false)).append(" compact=").append(AppLog.describeGrid(next.controlCenter, true)).toString(), null);
		}
		// From here on, AppLog.config holds the new settings, and it counts as configured even if
		// a later step fails.
		AppLog.config = next;
		AppLog.configured = true;
		if (bootMessages) {
			AppLog.renderer.refresh();
		}
		if (visibilityReceivers) {
			Map<Object, String> receivers;
			// Copies the observers under the lock and iterates the copy, so other threads can
			// register or remove observers while this loop calls into them.
			synchronized (AppLog.observers) {
				receivers = new WeakHashMap<>(AppLog.observers);
			}
			int updated = 0;
			for (Map.Entry<Object, String> entry : receivers.entrySet()) {
				Object receiver = AppLog.lookupHandle(entry.getKey(), "statusBarIconShow");
				if (receiver == null) {
					continue;
				}
				// The stored tile string is filtered against the new visibility mask before it is
				// pushed to the receiver.
				String value = ResourceHelper.filterTiles(entry.getValue(), AppLog.config.iconVisibility);
				try {
					// Tries the two-argument updateState first and falls back to one-argument
					// setValue. Receivers that have neither are skipped and not counted.
					Method method = ReflectUtil.findMethod(receiver.getClass(), "updateState", new Class[]{Object.class, Object.class}, true);
					if (method == null) {
						method = ReflectUtil.findMethod(receiver.getClass(), "setValue", new Class[]{Object.class}, true);
					}
					if (method == null) {
						continue;
					}
					// For updateState the first argument is passed as null and the filtered value
					// goes second.
					if (method.getParameterCount() == 2) {
						method.invoke(receiver, null, value);
					} else {
						method.invoke(receiver, value);
					}
					updated++;
				} catch (ReflectiveOperationException | RuntimeException | LinkageError t) {
					AppLog.log(5, "system icon visibility refresh failed", t);
				}
			}
			AppLog.log(4, "system icon visibility refreshed observers=" + updated, null);
			LayoutRefresher refresher = AppLog.refresher;
			int receiverMask = next.iconVisibility;
			long minimumGapMillis = next.minimumGapMillis;
			// The refresher is rescheduled only if the mask change touches the 0x1c1 bits or a
			// receiver mask is already set. Its queued callback is removed and its pending flag
			// cleared first, so only one refresh is queued after the minimum gap.
			synchronized (refresher) {
				if (observeSettings || refresher.receiver != null) {
					refresher.receiver = receiverMask;
					refresher.handler.removeCallbacks((androidx.lifecycle.y_2) refresher.refreshTask);
					refresher.pending = false;
					refresher.schedule(minimumGapMillis);
				}
			}
		}
		// Reflective calls are gathered while HeaderHooks.map is locked and run after the lock is
		// released, so header code called here cannot block on that lock.
		if (changes.headerChanged) {
			ControlCenterConfig panel = next.controlCenter;
			int failures = 0;
			if (panel != null) {
				// Batch reads then apply outside lock
				ArrayList<Invocation> invocations = new ArrayList<>();
				synchronized (HeaderHooks.map) {
					for (Map.Entry<Object, MethodEntry> entry : HeaderHooks.map.entrySet()) {
						Object target = entry.getKey();
						MethodEntry group = entry.getValue();
						if (target == null || group == null) {
							continue;
						}
						// A header's no-argument method, when present, is queued before its bound
						// method.
						if (group.noArgMethod != null) {
							invocations.add(new Invocation(target, group.noArgMethod, new Object[0]));
						}
						Object[] args = new Object[group.arguments.length];
						for (int i = 0; i < group.arguments.length; i++) {
							BindResult pair = group.arguments[i];
							// Each bound argument is either a direct value or a weak reference
							// resolved now. A cleared reference yields null.
							args[i] = pair == null ? null : pair.weakValue == null ? pair.value : ((WeakReference<?>) pair.weakValue).get();
							// A null non-optional argument cancels only the bound call for this
							// header, not its no-argument call.
							if (args[i] == null && pair != null && !pair.optional) {
								args = null;
								break;
							}
						}
						if (group.boundMethod != null && args != null) {
							invocations.add(new Invocation(target, group.boundMethod, args));
						}
					}
				}
				for (Invocation inv : invocations) {
					try {
						inv.method.invoke(inv.target, inv.args);
						// After the SystemUI method runs, the date or carrier visibility is
						// re-applied from the new panel settings, so the module's choice wins over
						// the one SystemUI just set.
						if ("updateDateVisibility".equals(inv.method.getName())) {
							HeaderHooks.updateDateVisibility(inv.target, panel.showDate);
						} else if ("updateCarrierAndPrivacyVisible".equals(inv.method.getName())) {
							HeaderHooks.updateCarrierVisibility(inv.target, panel.showCarrier);
						}
					} catch (ReflectiveOperationException | RuntimeException t) {
						failures++;
					}
				}
			}
			if (failures > 0) {
				AppLog.log(5, "control-center header refresh failures=" + failures, null);
			}
		}
		// Rebuilds the window style from the new config and recomputes the status-bar window
		// heights. A non-zero return counts the windows that failed.
		if (changes.statusBarChanged) {
			AppLog.windowStyle = StyleConfig.fromConfig(AppLog.config);
			int failures = WindowHeights.refresh(AppLog.config);
			if (failures > 0) {
				AppLog.log(5, "status-bar window height refresh failures=" + failures, null);
			}
		}
		// When the menu settings changed, the stored settings are swapped and a task receives both
		// the old and the new settings. The task runs at once on the main thread and is posted to
		// the menu handler from any other thread.
		if (changes.systemMenuChanged) {
			ControlCenterConfig menuConfig = next.controlCenter;
			if (menuConfig == null) {
				// reads the handler only to load SystemMenuHooks
				Handler handler = SystemMenuHooks.handler;
			} else {
				ControlCenterConfig previousMenu = SystemMenuHooks.settings;
				SystemMenuHooks.settings = menuConfig;
				if (!previousMenu.systemMenu.equals(menuConfig.systemMenu)) {
					ErrorLogger.debug("system menu settings power=" + menuConfig.systemMenu.power + " threeColumns=" + menuConfig.systemMenu.threeColumns + " volume=" + menuConfig.systemMenu.volume
							+ " compactVolume=" + menuConfig.systemMenu.compactVolume);
				}
				DispatchTask task = new DispatchTask(19, previousMenu, menuConfig);
				if (Looper.myLooper() == Looper.getMainLooper()) {
					task.run();
				} else {
					SystemMenuHooks.handler.post(task);
				}
			}
		} else {
			// Without a menu change, the settings reference is still updated and the power-menu
			// and volume-dialog status is reported again. Each is marked active only when it is
			// showing and enabled in the settings.
			if (next.controlCenter != null) {
				SystemMenuHooks.settings = next.controlCenter;
			}
			boolean powerMenuShowing = !SystemMenuHooks.powerMenuShown.isEmpty();
			boolean volumeDialogShowing = !SystemMenuHooks.volumeDialogShown.isEmpty();
			SystemMenuHooks.tracker.update(SystemMenuHooks.settings, ResourceHelper.buildStatus("power_menu", SystemMenuHooks.settings.systemMenu.power, SystemMenuHooks.powerMenuReady, powerMenuShowing && SystemMenuHooks.settings.systemMenu.power, powerMenuShowing));
			SystemMenuHooks.tracker.update(SystemMenuHooks.settings, ResourceHelper.buildStatus("volume_dialog", SystemMenuHooks.settings.systemMenu.volume, SystemMenuHooks.volumeDialogReady, volumeDialogShowing && SystemMenuHooks.settings.systemMenu.volume, volumeDialogShowing));
		}
		if (changes.iconStyleChanged) {
			// Snapshot the tracked views before refreshing each one
			Set<View> currentViews = ViewHelper.views.keySet();
			ArrayList<View> viewSnapshot = new ArrayList<>(currentViews);
			for (View target : viewSnapshot) {
				if (target != null) {
					ViewHelper.refreshView(target);
				}
			}
			// Both branches end with refreshAll; the changed branch also refreshes each tracked
			// view first.
			ViewHelper.refreshAll();
		} else {
			ViewHelper.refreshAll();
		}
		if (changes.statusBarChanged) {
			AppLog.markPending("status_bar", "waiting", "status_bar_refresh_pending");
		}
		if (surfaceRefresh) {
			AppLog.markPending("control_center", "waiting", "control_center_mount_pending");
		}
		if (changes.controlCenterStyleChanged) {
			BlurHelper.apply(next.controlCenter);
		}
		// Logs a summary of the parsed grid plan. A plan that fails to parse reports zero items,
		// and the regular column count falls back to the configured columns.
		if (surfaceRefresh) {
			ColumnLayout base = null;
			ColumnLayout tight = null;
			GridPlan entry = GridPlan.parse(next.controlCenter.plan);
			if (entry != null) {
				base = (ColumnLayout) entry.regular;
				tight = (ColumnLayout) entry.compact;
			}
			// Surface values 1 to 11 map to names here. Any other value throws a
			// NullPointerException.
			AppLog.log(4, "control-center layout changed plan=" + (next.controlCenter.plan.isEmpty() ? "empty" : "present") + " regularItems=" + (base == null ? 0 : base.items.size()) + " compactItems=" + (tight == null ? 0 : tight.items.size()) + " regularColumns=" + (base == null ? next.controlCenter.columns : base.columns) + " compactColumns=" + (tight == null ? 0 : tight.columns) + " surface=" + switch (next.controlCenter.surface) {
				case 1 -> "DEFAULT";
				case 2 -> "CLEAR";
				case 3 -> "FROSTED";
				case 4 -> "DARK";
				case 5 -> "GLASS";
				case 6 -> "LIGHT";
				case 7 -> "GRAPHITE";
				case 8 -> "ICE";
				case 9 -> "MINT";
				case 10 -> "SOFT_GLASS";
				case 11 -> "HIGHLIGHT_GLASS";
				default -> throw null;
			} + " blur=" + next.controlCenter.blurRadius + "/" + next.controlCenter.blurSaturation + "/" + next.controlCenter.blurBrightness + " border=" + next.controlCenter.border, null);
		}
		// The custom layout is reset only when the prior config had one and the new config either
		// disables the control center or no longer has a custom layout.
		if (prior != null && prior.hasCustomLayout() && (!next.controlCenter.enabled || !next.controlCenter.hasCustomLayout())) {
			AppLog.resetLayout();
		}
		// A failed clock configuration is logged and the status bar is marked degraded instead of
		// aborting the rest of the apply.
		if (changes.clockChanged) {
			try {
				ClockConfigurer.apply(AppLog.config);
			} catch (Throwable t) {
				AppLog.log(5, "custom clock config refresh failed", t);
				AppLog.markPending("status_bar", "degraded", "status_clock_refresh_failed");
			}
		}
		// The notification clock is refreshed on every apply. Only a settings change reconfigures
		// it first, and only then are the clock views refreshed afterwards.
		if (changes.notificationClockChanged) {
			try {
				NotificationClockConfigurer.apply(AppLog.config);
				AppLog.refreshNotificationClock();
			} catch (Throwable t) {
				AppLog.log(5, "notification clock config refresh failed", t);
				AppLog.markPending("notification_clock", "degraded", "notification_clock_refresh_failed");
			}
		} else {
			AppLog.refreshNotificationClock();
		}
		if (changes.notificationClockChanged) {
			AppLog.refreshClockViews();
		}
		// Resets the flag and binds both view groups again with the new config. Either group
		// reference may already have been cleared.
		if (changes.statusBarChanged) {
			AppLog.flagC.set(false);
			ViewGroup group = (ViewGroup) AppLog.statusBarGroupRef.get();
			AppLog.statusBinder.bind(group);
			AppLog.ccBinder.bind((ViewGroup) AppLog.ccGroupRef.get());
		}
		// Surfaces are cleared unless the status bar was just rebound to a group that still
		// exists.
		if (!changes.statusBarChanged || AppLog.statusBarGroupRef.get() == null) {
			AppLog.clearSurfaces();
		}
		// After applying the blur change, the compact-mode status-bar blur is re-applied only when
		// a feature was turned off, as computed for compactRefresh.
		if (changes.controlCenterChanged) {
			AppLog.applyBlurConfig(prior, next.controlCenter);
			AppLog.refreshSurfaces();
			if (compactRefresh) {
				AppLog.applyStatusBarBlur();
			}
		}
		// Final control-center binding, in order of priority: disabled restores the native panel,
		// a ready native panel is reset, and otherwise work is done only when the control-center
		// settings did not change.
		if (!next.controlCenter.enabled) {
			AppLog.markPending("control_center", "applied", "native_restored");
		} else if (AppLog.isNativeReady()) {
			AppLog.resetNativeBinding();
		} else if (!changes.controlCenterChanged) {
			if (next.controlCenter.isCompact()) {
				ViewUtils.applyCompactLayout(next.controlCenter);
			} else if (AppLog.boundCcState == prior) {
				AppLog.boundCcState = next.controlCenter;
				AppLog.bindNativeControlCenter(next.controlCenter, "applied", "native_control_center_bound");
			} else if (!surfaceRefresh) {
				SurfaceEntry entry = (SurfaceEntry) AppLog.surfaces.get("control_center");
				if (entry != null) {
					AppLog.mountSurface(entry);
				} else {
					AppLog.markPending("control_center", "waiting", "surface_mount_pending");
				}
			}
		}
	}

	/**
	 * The real Button stays in the hierarchy with GONE visibility and zero size, while a Compose
	 * view that receives the same button and the buttonOnly flag is shown under it at full width
	 * and wrap-content height.
	 */
	public static final void addCommandRow(LinearLayout parent, Button command, boolean buttonOnly, LinearLayout.LayoutParams layoutParams) {
		ComposeIntrinsics.checkNotNullParameter(parent, "parent");
		ComposeIntrinsics.checkNotNullParameter(command, "command");
		LinearLayout root = new LinearLayout(parent.getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		command.setVisibility(View.GONE);
		root.addView(command, new LinearLayout.LayoutParams(0, 0));
		Context context = parent.getContext();
		ComposeIntrinsics.checkNotNullExpressionValue(context, "getContext(...)");
		ComposeRunner runner = new ComposeRunner(command, buttonOnly);
		root.addView(wrapComposable(context, new ComposableLambda(1775751541, true, runner)), new LinearLayout.LayoutParams(-1, -2));
		parent.addView(root, layoutParams);
	}

	/**
	 * Builds a toggle row whose plain title and summary TextViews and real ToggleRow are all
	 * hidden, and draws the visible row with Compose. Returns the ToggleRow so callers can read or
	 * change its state later.
	 */
	public static ToggleRow addSwitchRow(LinearLayout content, String title, String detail, boolean checked, int iconRes, Consumer callback) {
		Context context = content.getContext();
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		LinearLayout text = new LinearLayout(context);
		text.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		text.addView(titleView);
		TextView detailView = new TextView(context);
		detailView.setText(detail);
		text.addView(detailView);
		text.setVisibility(View.GONE);
		row.addView(text, new LinearLayout.LayoutParams(-1, -2));
		ComposeIntrinsics.checkNotNull(context);
		ToggleRow input = new ToggleRow(context);
		// Compose states are created from the ToggleRow's values before the checked value and
		// listener are set.
		input.checkedState = ComposeStateHelper.rememberState(input.isChecked());
		input.enabledState = ComposeStateHelper.rememberState(input.isEnabled());
		input.setContentDescription(title);
		input.setChecked(checked);
		input.setVisibility(View.GONE);
		// User changes reach the callback through CheckedListener, which wraps it.
		input.setOnCheckedChangeListener(new CheckedListener(callback));
		row.addView(input, new LinearLayout.LayoutParams(0, 0));
		SwitchRowCallback icon = new SwitchRowCallback(detail, input, title, iconRes, 3);
		row.addView(wrapComposable(context, new ComposableLambda(1214722390, true, icon)), new LinearLayout.LayoutParams(-1, -2));
		content.addView(row, new LinearLayout.LayoutParams(-1, -2));
		return input;
	}

	/**
	 * Looks only at methods declared on the class itself, not inherited ones, and makes the result
	 * accessible. Any failure, including a missing method, gives null.
	 */
	public static Method findDeclaredMethod(Class cls, String name, Class[] paramTypes) {
		try {
			Method method = cls.getDeclaredMethod(name, paramTypes);
			method.setAccessible(true);
			return method;
		} catch (Throwable th) {
			return null;
		}
	}

	public static final ComposeHostView createHeaderView(Context context, String title) {
		ComposeIntrinsics.checkNotNullParameter(context, "context");
		ComposeIntrinsics.checkNotNullParameter(title, "title");
		HeaderComposable content = new HeaderComposable(title, 2);
		return wrapComposable(context, new ComposableLambda(-1279820630, true, content));
	}

	/**
	 * Builds a slider row. A hidden SeekBarView keeps the value as an offset from min, the title
	 * and summary views are hidden, and Compose draws the visible slider. The container is
	 * returned with the SeekBarView as its tag, so callers can reach the bar.
	 */
	public static final LinearLayout addSliderRow(LinearLayout content, String title, String summary, int min, int max, int value, String suffix, IntConsumer consumer) {
		ComposeIntrinsics.checkNotNullParameter(content, "content");
		ComposeIntrinsics.checkNotNullParameter(title, "title");
		ComposeIntrinsics.checkNotNullParameter(summary, "summary");
		ComposeIntrinsics.checkNotNullParameter(suffix, "suffix");
		Context context = content.getContext();
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(1);
		ComposeIntrinsics.checkNotNull(context);
		ValueText valueText = new ValueText(context);
		valueText.setText(value + suffix);
		LinearLayout titleRow = new LinearLayout(context);
		TextView textView = new TextView(context);
		textView.setText(title);
		titleRow.addView(textView);
		titleRow.addView(valueText);
		titleRow.setVisibility(8);
		linearLayout.addView(titleRow, new LinearLayout.LayoutParams(-1, -2));
		TextView detail = new TextView(context);
		detail.setText(summary);
		detail.setVisibility(8);
		linearLayout.addView(detail, new LinearLayout.LayoutParams(-1, 0));
		SeekBarView seekBarView = new SeekBarView(context);
		seekBarView.progressState = ComposeStateHelper.rememberState(seekBarView.getProgress());
		seekBarView.enabledState = ComposeStateHelper.rememberState(seekBarView.isEnabled());
		seekBarView.setContentDescription(title);
		int range = max - min;
		// The range never drops below 1, so min equal to max, or max below min, still yields a
		// usable bar with range 1.
		seekBarView.setMax(range < 1 ? 1 : range);
		// Out-of-range values are clamped. Example: min 10, max 50, value 60 gives range 40 and
		// progress clamp(50, 0, 40) = 40, which reads back as 50.
		seekBarView.setProgress(Ranges.coerceIn(value - min, 0, seekBarView.getMax()));
		seekBarView.setVisibility(8);
		// The listener receives min and the suffix so it can turn progress back into the real
		// value, update the label and notify the consumer.
		seekBarView.setOnSeekBarChangeListener(new SeekListener(valueText, min, suffix, consumer));
		linearLayout.addView(seekBarView, new LinearLayout.LayoutParams(0, 0));
		linearLayout.setTag(seekBarView);
		SliderComposable slider = new SliderComposable(seekBarView, max, min, title, valueText, summary);
		linearLayout.addView(wrapComposable(context, new ComposableLambda(516128757, true, slider)), new LinearLayout.LayoutParams(-1, -2));
		content.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
		return linearLayout;
	}

	public static final ToggleRow addSimpleSwitchRow(LinearLayout content, String title, String summary, boolean checked, Consumer callback) {
		ComposeIntrinsics.checkNotNullParameter(content, "content");
		ComposeIntrinsics.checkNotNullParameter(title, "title");
		ComposeIntrinsics.checkNotNullParameter(summary, "summary");
		return addSwitchRow(content, title, summary, checked, 0, callback);
	}

	/**
	 * Every composable hosted by this class goes through here. Each host view gets a fresh
	 * generated id, and its composition is disposed when the view detaches from its window.
	 */
	public static ComposeHostView wrapComposable(Context context, ComposableLambda composable) {
		ComposeIntrinsics.checkNotNullParameter(context, "context");
		ComposeHostView composeView = new ComposeHostView(context);
		composeView.setId(View.generateViewId());
		composeView.setViewCompositionStrategy(ViewCompositionStrategies.DISPOSE_ON_DETACH);
		ComposeWrapper composeWrapper = new ComposeWrapper(composable, 3, (byte) 0);
		composeView.setContent(new ComposableLambda(1857917019, true, composeWrapper));
		return composeView;
	}

	/**
	 * Finds SystemUI hook points. Classes that fail to load go to the optional list and are
	 * skipped; missing methods or required fields in a loaded class go to the required list.
	 * Fields stay null when their class or owner field is absent, and the result carries both
	 * lists for the caller to judge.
	 */
	public HookTargets findHookTargets(ClassLoader classLoader) {
		ArrayList<String> optionalFailures = new ArrayList<>();
		ArrayList<String> requiredFailures = new ArrayList<>();
		Class headerClass = loadClassOrRecord("com.android.systemui.qs.MiuiNotificationHeaderView", classLoader, optionalFailures);
		if (headerClass != null) {
			// Every declared overload with each of these names is hooked. A name counts as failed
			// only if none was hooked, except updateResources$8, whose absence is tolerated.
			String[] requiredHeaderMethods = {"onFinishInflate", "onAttachedToWindow", "updateHeaderResources", "updateLayout", "updateFlipResources", "updateResources$8"};
			int length = requiredHeaderMethods.length;
			for (int i = 0; i < length; i++) {
				String name = requiredHeaderMethods[i];
				int hooked = 0;
				try {
					// An exception while scanning or hooking is swallowed, and the count reached
					// so far decides whether the name is recorded as failed.
					Method[] declaredMethods = headerClass.getDeclaredMethods();
					for (Method method : declaredMethods) {
						if (name.equals(method.getName())) {
							method.setAccessible(true);
							if (registerHook(headerClass.getSimpleName() + "#" + name, method, 1)) {
								hooked++;
							}
						}
					}
				} catch (Throwable th) {
				}
				if (hooked == 0 && !"updateResources$8".equals(name)) {
					requiredFailures.add(headerClass.getSimpleName() + "#" + name);
				}
			}
		}
		Class expandControllerClass = loadClassOrRecord("com.android.systemui.controlcenter.shade.NotificationHeaderExpandController", classLoader, optionalFailures);
		Field bigTimeSizeField;
		Field contextField;
		Field progressField;
		if (expandControllerClass != null) {
			bigTimeSizeField = ReflectUtil.findField(expandControllerClass, "bigTimeSize");
			contextField = ReflectUtil.findField(expandControllerClass, "context");
			progressField = ReflectUtil.findField(expandControllerClass, "progress");
			Method updateTranslationY = findDeclaredMethod(expandControllerClass, "updateTranslationY", new Class[0]);
			// progress is looked up but not required; the hook is installed only if both required
			// fields and the method were found.
			boolean success = bigTimeSizeField != null && contextField != null && updateTranslationY != null;
			if (success) {
				registerHook("NotificationHeaderExpandController#updateTranslationY", updateTranslationY, 2);
			} else {
				requiredFailures.add("com.android.systemui.controlcenter.shade.NotificationHeaderExpandController#updateTranslationY");
			}
		} else {
			bigTimeSizeField = null;
			contextField = null;
			progressField = null;
		}
		Class callbackClass = loadClassOrRecord("com.android.systemui.controlcenter.shade.NotificationHeaderExpandController$notificationCallback$1", classLoader, optionalFailures);
		if (callbackClass != null) {
			Method onExpansionChanged = findDeclaredMethod(callbackClass, "onExpansionChanged", new Class[]{Float.TYPE});
			if (onExpansionChanged != null) {
				registerHook("NotificationHeaderExpandController#onExpansionChanged", onExpansionChanged, 3);
			} else {
				requiredFailures.add("com.android.systemui.controlcenter.shade.NotificationHeaderExpandController$notificationCallback$1#onExpansionChanged");
			}
		}
		Class stackClass = loadClassOrRecord("com.android.systemui.statusbar.notification.stack.NotificationStackScrollLayout", classLoader, optionalFailures);
		Field statusBarStateField;
		Field ambientStateField;
		Field qsExpansionField;
		Field topPaddingField;
		Field injectorField;
		Field controllerInjectorField;
		Method isUseControlCenter;
		Method updateTopPadding;
		if (stackClass != null) {
			statusBarStateField = ReflectUtil.findField(stackClass, "mStatusBarState");
			ambientStateField = ReflectUtil.findField(stackClass, "mAmbientState");
			qsExpansionField = ReflectUtil.findField(stackClass, "mQsExpansionFraction");
			// mTopPadding is looked up on the type of the mAmbientState field, so it is null
			// whenever that field is missing.
			topPaddingField = ambientStateField != null ? ReflectUtil.findField(ambientStateField.getType(), "mTopPadding") : null;
			injectorField = ReflectUtil.findField(stackClass, "mNsslInjector");
			if (injectorField != null) {
				controllerInjectorField = ReflectUtil.findField(injectorField.getType(), "nsslControllerInjector");
				isUseControlCenter = controllerInjectorField != null ? ReflectUtil.findMethod(controllerInjectorField.getType(), "isUseControlCenter", new Class[0], true) : null;
			} else {
				controllerInjectorField = null;
				isUseControlCenter = null;
			}
			updateTopPadding = findDeclaredMethod(stackClass, "updateTopPadding", new Class[]{Float.TYPE, Boolean.TYPE});
			// A method that was found but failed to register is recorded the same way as a missing
			// method.
			if (!(updateTopPadding != null && registerHook("NotificationStackScrollLayout#updateTopPadding", updateTopPadding, 4))) {
				requiredFailures.add("com.android.systemui.statusbar.notification.stack.NotificationStackScrollLayout#updateTopPadding");
			}
			Method onLayout = ReflectUtil.findMethod(stackClass, "onLayout", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, true);
			if (!(onLayout != null && registerHook("NotificationStackScrollLayout#onLayout", onLayout, 5))) {
				requiredFailures.add("com.android.systemui.statusbar.notification.stack.NotificationStackScrollLayout#onLayout");
			}
		} else {
			ambientStateField = null;
			statusBarStateField = null;
			topPaddingField = null;
			injectorField = null;
			controllerInjectorField = null;
			qsExpansionField = null;
			updateTopPadding = null;
			isUseControlCenter = null;
		}
		Class speedViewClass = loadClassOrRecord("com.android.systemui.statusbar.views.NetworkSpeedView", classLoader, optionalFailures);
		if (speedViewClass != null) {
			String visibilityName = "updateVisibility";
			Method visibilityMethod = findDeclaredMethod(speedViewClass, "updateVisibility", new Class[0]);
			// Falls back to setVisibilityByController(boolean) when updateVisibility() is absent.
			// The failure entry names whichever method was tried last.
			if (visibilityMethod == null) {
				visibilityName = "setVisibilityByController";
				visibilityMethod = findDeclaredMethod(speedViewClass, "setVisibilityByController", new Class[]{Boolean.TYPE});
			}
			if (!(visibilityMethod != null && registerHook("NetworkSpeedView#" + visibilityName, visibilityMethod, 6))) {
				requiredFailures.add("com.android.systemui.statusbar.views.NetworkSpeedView#" + visibilityName);
			}
			Method isIconVisible = findDeclaredMethod(speedViewClass, "isIconVisible", new Class[0]);
			boolean success;
			// The hook is installed only on an instance method that returns a primitive boolean;
			// any other shape is recorded as a required failure.
			if (isIconVisible == null || isIconVisible.getReturnType() != Boolean.TYPE || Modifier.isStatic(isIconVisible.getModifiers())) {
				success = false;
			} else {
				success = registerHook("NetworkSpeedView#isIconVisible", isIconVisible, 7);
			}
			if (!success) {
				requiredFailures.add("com.android.systemui.statusbar.views.NetworkSpeedView#isIconVisible");
			}
		}
		return new HookTargets(headerClass, bigTimeSizeField, contextField, progressField, statusBarStateField, ambientStateField, topPaddingField, qsExpansionField, injectorField, controllerInjectorField, isUseControlCenter, updateTopPadding, optionalFailures, requiredFailures);
	}

	/**
	 * Maps the caller's mode through ModeMapper to one of seven dispatcher kinds, 0 to 6. Any
	 * other mapped value throws IncompatibleClassChangeError. The result is whether AppLog
	 * accepted the hook.
	 */
	public boolean registerHook(String name, Method method, int mode) {
		HookDispatcher dispatcher;
		switch (ModeMapper.map(mode)) {
			case 0: {
				dispatcher = new HookDispatcher(0);
				break;
			}
			case 1: {
				dispatcher = new HookDispatcher(1);
				break;
			}
			case 2: {
				dispatcher = new HookDispatcher(2);
				break;
			}
			case 3: {
				dispatcher = new HookDispatcher(3);
				break;
			}
			case 4: {
				dispatcher = new HookDispatcher(4);
				break;
			}
			case 5: {
				dispatcher = new HookDispatcher(5);
				break;
			}
			case 6: {
				dispatcher = new HookDispatcher(6);
				break;
			}
			default: {
				throw new IncompatibleClassChangeError();
			}
		}
		return AppLog.registerHook(name, method, dispatcher);
	}

	/**
	 * Returns the loaded class, or null after appending the name to the given failure list.
	 */
	public Class loadClassOrRecord(String name, ClassLoader loader, ArrayList<String> failed) {
		Class loaded = AppLog.loadClass(name, loader);
		if (loaded == null) {
			failed.add(name);
		}
		return loaded;
	}

	/**
	 * Composes one rounded tile holding a status icon, with a faint accent background and an
	 * accent tint on most icons. When Compose finds nothing changed, the body is skipped.
	 */
	public void drawStatusIcon(int resId, ComposeComposer composeComposer, int i) {
		composeComposer.startRestartGroup(-498761537);
		// Marks whether resId changed since the last composition, so an unchanged icon can be
		// skipped.
		int $changed = i | (composeComposer.changed(resId) ? 4 : 2);
		if (composeComposer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
			// these icons keep their own colors and get no tint
			boolean ownColors = resId == R.drawable.status_icon_privacy || resId == R.drawable.status_icon_vpn || resId == R.drawable.status_icon_roaming;
			UiModifier padded = PaddingModifiers.padding(BaseModifier.INSTANCE, 0.0F, 0.0F, 12, 0.0F, 11);
			float size = 48;
			UiModifier sized = SizeModifiers.size(padded, size);
			CornerShape shape = CornerShapes.DEFAULT;
			CornerSize corner = new CornerSize(14);
			// The padded, sized box is clipped to equal corners of 14 before the background is
			// drawn, so the background takes the rounded shape.
			UiModifier clipped = ClipModifiers.clip(sized, new CornerShape(corner, corner, corner, corner));
			ThemeColors colors = (ThemeColors) composeComposer.current(ThemeLocals.COLORS);
			// The background is the theme accent at 8% alpha.
			UiModifier background = FoundationUi.background(clipped, ColorMath.withAlpha(colors.accent(), 0.08F), BasicShapes.RECTANGLE);
			LayoutMeasure boxMeasure = BoxLayouts.measurePolicy(Alignments.CONTENT, false);
			int hashCode = Long.hashCode(composeComposer.compoundKeyHash);
			LocalScope pendingCompositionLocalScope = composeComposer.currentScope();
			UiModifier modifier = ModifierMaterializer.materialize(composeComposer, background);
			NodeCompanion companion = NodeCompanion.INSTANCE;
			companion.getClass();
			NodeConstructor init = NodeSetters.CONSTRUCTOR;
			composeComposer.startNode();
			// A new layout node is created only while inserting; otherwise the existing node is
			// reused, and its measure policy, scope, key hash and modifier are updated.
			if (composeComposer.inserting) {
				composeComposer.createNode(init);
			} else {
				composeComposer.useNode();
			}
			ComposeStateHelper.updateNode(boxMeasure, composeComposer, NodeSetters.SET_MEASURE);
			ComposeStateHelper.updateNode(pendingCompositionLocalScope, composeComposer, NodeSetters.SET_SCOPE);
			ComposeStateHelper.updateKeyHash(composeComposer, hashCode, NodeSetters.SET_KEY_HASH);
			ComposeStateHelper.initNode(composeComposer, NodeSetters.INIT);
			ComposeStateHelper.updateNode(modifier, composeComposer, NodeSetters.SET_MODIFIER);
			IconPainter painter = Ranges.loadPainter(resId, composeComposer);
			UiModifier iconSize = SizeModifiers.size(BaseModifier.INSTANCE, 24);
			TintFilter tint;
			// Each branch opens its own replace group with its own key, so switching an icon
			// between tinted and untinted replaces that part of the composition.
			if (ownColors) {
				composeComposer.startReplaceGroup(-296706076);
				composeComposer.endGroup(false);
				tint = null;
			} else {
				composeComposer.startReplaceGroup(821714207);
				long color = ((ThemeColors) composeComposer.current(ThemeLocals.COLORS)).accent();
				tint = new TintFilter(5, color);
				composeComposer.endGroup(false);
			}
			// The icon is drawn at size 24 inside the 48 box, with the accent tint or no tint at
			// all.
			FoundationUi.image(painter, iconSize, null, null, 0.0F, tint, composeComposer, 440, 56);
			composeComposer.endGroup(true);
		} else {
			composeComposer.skipToGroupEnd();
		}
		// A DispatchFunction holding this helper, resId and the incoming flags becomes the restart
		// scope's update block.
		RestartScope endRestartGroup = composeComposer.endRestartGroup();
		if (endRestartGroup != null) {
			endRestartGroup.updateBlock = new DispatchFunction(this, resId, i);
		}
	}
}

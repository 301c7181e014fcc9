/*
 * Replaces one field of a settings object with the stored arg and returns the new object. kind
 * picks both the input type and the field. Kinds 0 to 4 edit a TileSpec. Kinds 5, 15, 23 and 24
 * rebuild a PresetConfig from all its fields. The rest edit a NotificationWrapper, either through
 * its with-methods or by a full constructor copy passed to applyUpdate. A kind outside 0 to 24
 * falls to the default branch, which treats input as a NotificationWrapper.
 */
package app.statusbar;

import java.util.function.UnaryOperator;

public final class StateTransform implements UnaryOperator {
    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0: {
                TileSpec tile = (TileSpec) input;
                int state = this.arg;
                // Only the state value changes; locked and expanded are copied from the tile.
                boolean locked = tile.locked;
                boolean expanded = tile.expanded;
                return tile.withFlags(state, locked, expanded);
            }
            case 1: {
                TileSpec tile = (TileSpec) input;
                // withPosition takes column before row, so kind 1 moves the tile to row arg and
                // keeps its column.
                int row = this.arg;
                int column = tile.column;
                return tile.withPosition(column, row);
            }
            case 2: {
                TileSpec tile = (TileSpec) input;
                // Kind 2 is the mirror of kind 1: arg becomes the column and the row is kept.
                int column = this.arg;
                int row = tile.row;
                return tile.withPosition(column, row);
            }
            case 3: {
                TileSpec tile = (TileSpec) input;
                // withSpan takes height first, so kind 3 sets the height to arg and passes span
                // unchanged as the width.
                int height = this.arg;
                int width = tile.span;
                return tile.withSpan(height, width);
            }
            case 4: {
                TileSpec tile = (TileSpec) input;
                int width = this.arg;
                // Kind 4 sets the width to arg and keeps rowSpan as the height.
                int height = tile.rowSpan;
                return tile.withSpan(height, width);
            }
            case 5: {
                PresetConfig preset = (PresetConfig) input;
                // arg fills the fourth constructor slot, where kinds 15, 23 and 24 pass
                // verticalOffset, so only verticalOffset is replaced. The other eleven fields are
                // copied in the same order.
                int profile = this.arg;
                boolean enabled = preset.enabled;
                String icon = preset.clockFormat;
                int labelBg = preset.clockFontSize;
                boolean autoBorder = preset.customDate;
                String autoBorderColor = preset.dateFormat;
                int accent = preset.dateFontSize;
                int accentMode = preset.dateOffset;
                int tileSpan = preset.listOffset;
                boolean glow = preset.centerTime;
                boolean blurIcons = preset.autoCenterDate;
                boolean autoCornerUnion = preset.hideNotificationSettings;
                return new PresetConfig(enabled, icon, labelBg, profile, autoBorder, autoBorderColor, accent, accentMode, tileSpan, glow, blurIcons, autoCornerUnion);
            }
            case 6: {
                NotificationWrapper outerNotification = (NotificationWrapper) input;
                // Slot 1 gets arg as its value; kinds 20 and 12 do the same for slots 0 and 2.
                int rows = this.arg;
                return outerNotification.withSlotValue(1, rows);
            }
            case 7: {
                NotificationWrapper packed = (NotificationWrapper) input;
                // For example, 5 gives 2 and 1, and 4 gives 2 and 0. Java division truncates
                // toward zero, so -3 gives -1 and -1.
                int span = this.arg;
                // The argument packs two values: arg / 2 and arg % 2
                return packed.withSlotPosition(1, span / 2, span % 2);
            }
            case 8: {
                NotificationWrapper notification = (NotificationWrapper) input;
                // arg goes in the eighth DisplaySettings slot, which kind 16 fills from offsetY,
                // so only the vertical offset changes while offsetX keeps the seventh slot.
                int offset = this.arg;
                DisplaySettings display = notification.display;
                int displayMode = display.leftMode;
                int rightMode = display.rightMode;
                int thirdMode = display.thirdMode;
                int tint1 = display.opacity1;
                int tint2 = display.opacity2;
                int tint3 = display.opacity3;
                int x = display.offsetX;
                boolean enabled = display.enabled;
                return notification.withDisplay(new DisplaySettings(displayMode, rightMode, thirdMode, tint1, tint2, tint3, x, offset, enabled));
            }
            case 9: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int desktopSize = this.arg;
                return notification.withDesktopSize(desktopSize);
            }
            case 10: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int zIndex = this.arg;
                // Every field except notificationIconSize is read, because arg takes that field's
                // slot here.
                int baseMode = notification.statusBarHeight;
                int modeSetting = notification.iconScale;
                boolean opacityOverride = notification.doubleRow;
                int homeTransparency = notification.strokeScale;
                boolean useAccent = notification.spanRows;
                int duration = notification.spanVerticalOffset;
                int recycleCount = notification.clockSize;
                boolean transition = notification.showWeather;
                String tileLabelBg = notification.customTimeFormat;
                boolean taskbarGpu = notification.showWifiIcon;
                PuzzleState taskbarGpuTool = notification.telemetry;
                PresetConfig taskbarSettings = notification.notificationClock;
                BlurSettings blurControls = notification.blurSettings;
                boolean zoomWallpaperCrop = notification.customTimeEnabled;
                int shellSourceScale = notification.spanHorizontalOffset;
                int recentsControl = notification.timeRow;
                int menuStyle = notification.timeSide;
                int browserPreset = notification.notificationIconsRow;
                int searchExtra = notification.notificationIconsSide;
                int selectionControl = notification.systemIconsRow;
                int dpiDensity = notification.systemIconsSide;
                int gpuBlurControl = notification.fusionTitleRow;
                int quickSettingsSpread = notification.fusionTitleSide;
                int qsSplitSize = notification.systemIconSize;
                // arg fills the seventeenth constructor slot, right after systemIconSize. Every other
                // field is copied in constructor order, then merged through applyUpdate.
                NotificationWrapper updated = new NotificationWrapper(baseMode, modeSetting, opacityOverride, homeTransparency, useAccent, zoomWallpaperCrop, shellSourceScale, recentsControl, menuStyle, browserPreset, searchExtra, selectionControl, dpiDensity, gpuBlurControl, quickSettingsSpread, qsSplitSize, zIndex, duration, recycleCount, transition, tileLabelBg, taskbarGpu, taskbarGpuTool, taskbarSettings, blurControls);
                // The result is whatever applyUpdate returns for the rebuilt wrapper, not the
                // rebuilt wrapper itself.
                return notification.applyUpdate(updated);
            }
            case 11: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int index = this.arg;
                // Uses the same packing as kind 7, for slot 2: 3 gives 1 and 1, and 6 gives 3 and
                // 0.
                return notification.withSlotPosition(2, index / 2, index % 2);
            }
            case 12: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int baseDimensionSettings = this.arg;
                // Sets slot 2's value; kind 11 sets the same slot's packed position.
                return notification.withSlotValue(2, baseDimensionSettings);
            }
            case 13: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int edge = this.arg;
                return notification.withEdge(edge);
            }
            case 14: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int screenGap = this.arg;
                return notification.withScreenGap(screenGap);
            }
            case 15: {
                PresetConfig presetConfig = (PresetConfig) input;
                // arg fills the ninth slot, where the other PresetConfig kinds pass listOffset, so
                // only listOffset changes.
                int phoneModeOverride = this.arg;
                boolean autoPillSpacing = presetConfig.enabled;
                String customLabel = presetConfig.clockFormat;
                int fontScale = presetConfig.clockFontSize;
                int version = presetConfig.verticalOffset;
                boolean autoLabelFit = presetConfig.customDate;
                String shadow = presetConfig.dateFormat;
                int shadowOpacity = presetConfig.dateFontSize;
                int pillHeight = presetConfig.dateOffset;
                boolean inheritDesktopSettings = presetConfig.centerTime;
                boolean interactiveTiles = presetConfig.autoCenterDate;
                boolean activityLabelMode = presetConfig.hideNotificationSettings;
                return new PresetConfig(autoPillSpacing, customLabel, fontScale, version, autoLabelFit, shadow, shadowOpacity, pillHeight, phoneModeOverride, inheritDesktopSettings, interactiveTiles, activityLabelMode);
            }
            case 16: {
                NotificationWrapper notification = (NotificationWrapper) input;
                // arg goes in the seventh slot, where kind 8 passes offsetX, and offsetY stays in
                // the eighth; this is the horizontal counterpart of kind 8.
                int offsetYDp = this.arg;
                DisplaySettings display = notification.display;
                int displayMode = display.leftMode;
                int rightMode = display.rightMode;
                int thirdMode = display.thirdMode;
                int tint1 = display.opacity1;
                int tint2 = display.opacity2;
                int tint3 = display.opacity3;
                int offsetY = display.offsetY;
                boolean enabled = display.enabled;
                return notification.withDisplay(new DisplaySettings(displayMode, rightMode, thirdMode, tint1, tint2, tint3, offsetYDp, offsetY, enabled));
            }
            case 17: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int minimumProgressTargetPosition = this.arg;
                // Zero passes through as zero; any other value is clamped to 8 through 48. So 3
                // becomes 8, 30 stays 30, 100 becomes 48, and a negative such as -5 becomes 8.
                int clampedPx = minimumProgressTargetPosition == 0 ? 0 : Math.max(8, Math.min(48, minimumProgressTargetPosition));
                // This branch uses the two-argument constructor and skips applyUpdate, unlike
                // kinds 10 and 18 and the default branch.
                return new NotificationWrapper(notification, clampedPx);
            }
            case 18: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int packed = this.arg;
                // Unpacks arg like kind 7, so 7 gives 3 and 1. The two parts go into slots
                // fourteen and fifteen, which kind 10 fills from fusionTitleRow and
                // fusionTitleSide; systemIconSize and notificationIconSize keep slots sixteen and
                // seventeen.
                int half = packed / 2;
                int decodedY = packed % 2;
                int desktop = notification.statusBarHeight;
                int browser = notification.iconScale;
                boolean disabled = notification.doubleRow;
                int big = notification.strokeScale;
                boolean small = notification.spanRows;
                int transition = notification.spanVerticalOffset;
                int recycleCount = notification.clockSize;
                boolean glow = notification.showWeather;
                String duration = notification.customTimeFormat;
                boolean blurPanels = notification.showWifiIcon;
                PuzzleState puzzleState = notification.telemetry;
                PresetConfig taskbarSettings = notification.notificationClock;
                BlurSettings blurControls = notification.blurSettings;
                boolean zoomWallpaperCrop = notification.customTimeEnabled;
                int shellSourceScale = notification.spanHorizontalOffset;
                int recentsControl = notification.timeRow;
                int menuStyle = notification.timeSide;
                int browserPreset = notification.notificationIconsRow;
                int searchExtra = notification.notificationIconsSide;
                int selectionControl = notification.systemIconsRow;
                int dpiDensity = notification.systemIconsSide;
                int quickSettingsSpread = notification.systemIconSize;
                int shadow = notification.notificationIconSize;
                return notification.applyUpdate(new NotificationWrapper(desktop, browser, disabled, big, small, zoomWallpaperCrop, shellSourceScale, recentsControl, menuStyle, browserPreset, searchExtra, selectionControl, dpiDensity, half, decodedY, quickSettingsSpread, shadow, transition, recycleCount, glow, duration, blurPanels, puzzleState, taskbarSettings, blurControls));
            }
            case 19: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int mode = this.arg;
                return notification.withMode(mode);
            }
            case 20: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int color = this.arg;
                // Sets slot 0's value; kind 21 sets the same slot's packed position.
                return notification.withSlotValue(0, color);
            }
            case 21: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int code = this.arg;
                // Same packing as kinds 7 and 11, for slot 0: 9 gives 4 and 1.
                return notification.withSlotPosition(0, code / 2, code % 2);
            }
            case 22: {
                NotificationWrapper notification = (NotificationWrapper) input;
                int cursorInput = this.arg;
                return notification.withCursorInput(cursorInput);
            }
            case 23: {
                PresetConfig presetConfig = (PresetConfig) input;
                int color = this.arg;
                boolean use24HourClock = presetConfig.enabled;
                String label = presetConfig.clockFormat;
                // arg fills the third slot, where the other PresetConfig kinds pass clockFontSize,
                // so only clockFontSize changes.
                int defaultPageIndex = presetConfig.verticalOffset;
                boolean clockLabelsController = presetConfig.customDate;
                String clockColor = presetConfig.dateFormat;
                int sideColor = presetConfig.dateFontSize;
                int shadowOpacity = presetConfig.dateOffset;
                int pillHeight = presetConfig.listOffset;
                boolean systemTextures = presetConfig.centerTime;
                boolean onePanelInsetMode = presetConfig.autoCenterDate;
                boolean useCustomFont = presetConfig.hideNotificationSettings;
                return new PresetConfig(use24HourClock, label, color, defaultPageIndex, clockLabelsController, clockColor, sideColor, shadowOpacity, pillHeight, systemTextures, onePanelInsetMode, useCustomFont);
            }
            case 24: {
                PresetConfig presetConfig = (PresetConfig) input;
                // arg fills the seventh slot, where the other PresetConfig kinds pass
                // dateFontSize, so only dateFontSize changes.
                int accent = this.arg;
                boolean enabled = presetConfig.enabled;
                String icon = presetConfig.clockFormat;
                int labelBg = presetConfig.clockFontSize;
                int profile = presetConfig.verticalOffset;
                boolean autoBorder = presetConfig.customDate;
                String autoBorderColor = presetConfig.dateFormat;
                int accentMode = presetConfig.dateOffset;
                int tileSpan = presetConfig.listOffset;
                boolean glow = presetConfig.centerTime;
                boolean blurIcons = presetConfig.autoCenterDate;
                boolean autoCornerUnion = presetConfig.hideNotificationSettings;
                return new PresetConfig(enabled, icon, labelBg, profile, autoBorder, autoBorderColor, accent, accentMode, tileSpan, glow, blurIcons, autoCornerUnion);
            }
            default: {
                NotificationWrapper notification = (NotificationWrapper) input;
                // Any kind not listed above, including a negative one, lands here and needs a
                // NotificationWrapper input.
                int splitSize = this.arg;
                int baseMode = notification.statusBarHeight;
                int modeSetting = notification.iconScale;
                boolean opacityOverride = notification.doubleRow;
                int homeTransparency = notification.strokeScale;
                boolean useAccent = notification.spanRows;
                boolean zoomWallpaperCrop = notification.customTimeEnabled;
                int shellSourceScale = notification.spanHorizontalOffset;
                int recentsControl = notification.timeRow;
                int menuStyle = notification.timeSide;
                int browserPreset = notification.notificationIconsRow;
                int searchExtra = notification.notificationIconsSide;
                int selectionControl = notification.systemIconsRow;
                int dpiDensity = notification.systemIconsSide;
                int gpuBlurControl = notification.fusionTitleRow;
                int quickSettingsSpread = notification.fusionTitleSide;
                // notificationIconSize is read here because it keeps slot seventeen, the slot that
                // kind 10 overwrites with arg.
                int leftShockX = notification.notificationIconSize;
                int duration = notification.spanVerticalOffset;
                int recycleCount = notification.clockSize;
                boolean transition = notification.showWeather;
                String tileLabelBg = notification.customTimeFormat;
                boolean taskbarGpu = notification.showWifiIcon;
                PuzzleState puzzleState = notification.telemetry;
                PresetConfig taskbarSettings = notification.notificationClock;
                BlurSettings blurControls = notification.blurSettings;
                // arg fills the sixteenth slot, which kind 10 fills from systemIconSize.
                return notification.applyUpdate(new NotificationWrapper(baseMode, modeSetting, opacityOverride, homeTransparency, useAccent, zoomWallpaperCrop, shellSourceScale, recentsControl, menuStyle, browserPreset, searchExtra, selectionControl, dpiDensity, gpuBlurControl, quickSettingsSpread, splitSize, leftShockX, duration, recycleCount, transition, tileLabelBg, taskbarGpu, puzzleState, taskbarSettings, blurControls));
            }
        }
    }

    /**
     * Chooses the branch in apply; arg is the single value written into the chosen field.
     */
    public final int kind;
    public final int arg;

    /**
     * Takes arg before kind, the reverse of the field order.
     */
    public StateTransform(int arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }
}

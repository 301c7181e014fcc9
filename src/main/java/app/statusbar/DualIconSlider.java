/*
 * Builds a vertical two-way control: a rounded track, an icon and a label for each end, and a
 * round thumb in the middle. onMeasure sizes the thumb and icons from the view's size and fits the
 * labels, and onLayout places everything and works out how far the thumb may travel. onTouchEvent
 * and updateDrag move the thumb with one finger, and releasing after pulling it near an end hands
 * -1 (up) or 1 (down) to the IntConsumer. Accessibility scroll actions deliver the same values,
 * and a touch that never picks a direction ends as a click. applyTheme sets colors and text scale
 * and cancels any drag.
 */
package app.statusbar;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.ColorUtils;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.IntConsumer;

public final class DualIconSlider extends FrameLayout {
    /**
     * Both flags are set true in the only constructor; they still bound the drag in updateDrag and
     * decide allowed directions in canScroll.
     */
    public final boolean canScrollDown;
    public final boolean canScrollUp;
    public final View track;
    public final ImageView upIcon;
    public final TextView upLabel;
    public final ImageView downIcon;
    public final TextView downLabel;
    public final ImageView swapIcon;
    public final IntConsumer callback;
    /**
     * Platform touch slop in pixels, used both as the distance that makes a move a drag and as the
     * sideways tolerance in updateDrag.
     */
    public final int touchSlop;

    public BlurSettings theme = BlurSettings.current();
    /**
     * Text and icon size factor taken from theme.scalePercent, e.g. 125 gives 1.25.
     */
    public float scale = 1f;
    /**
     * thumbSize and iconSize are set in onMeasure; pointerId is -1 while no finger is tracked;
     * direction is -1, 0 or 1 for up, none and down.
     */
    public int thumbSize, iconSize, pointerId = -1, direction;
    /**
     * startY is the down position in view coordinates; maxTravel is set in onLayout and bounds
     * dragOffset on both sides.
     */
    public float startY, maxTravel, dragOffset;
    /**
     * armed marks a gesture that began on the thumb, dragged turns true once movement passes
     * touchSlop and stays so for the gesture, and pressed marks any gesture that began with a down
     * here until its up or cancel.
     */
    public boolean armed, dragged, pressed;

    public DualIconSlider(Context context, String upLabelText, int upIconRes, String downLabelText,
                          int downIconRes, IntConsumer consumer) {
        super(context);
        canScrollUp = true;
        canScrollDown = true;
        callback = consumer;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(false);
        setClipToPadding(false);
        // The whole control is one accessibility node named by both labels; createIcon and
        // createLabel mark each child as not important.
        setFocusable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setContentDescription(upLabelText + "、" + downLabelText);

        // Children draw in the order they are added, and createIcon and createLabel add their
        // views themselves, so the track sits at the back and the thumb, created last, draws over
        // the end icons it slides toward.
        track = new View(context);
        GradientDrawable trackBg = new GradientDrawable();
        trackBg.setColor(0x509EA6B1);
        trackBg.setCornerRadius(dp(100f));
        track.setBackground(trackBg);
        addView(track);

        upIcon = createIcon(context, upIconRes, 0xFFFFFFFF);
        downIcon = createIcon(context, downIconRes, 0xFFFFFFFF);
        upLabel = createLabel(context, upLabelText);
        downLabel = createLabel(context, downLabelText);

        swapIcon = createIcon(context, R.drawable.cc_icon_swap_vert, 0xFF3482FF);
        GradientDrawable swapBg = new GradientDrawable();
        swapBg.setShape(GradientDrawable.OVAL);
        swapBg.setColor(0xFFFFFFFF);
        swapIcon.setBackground(swapBg);

        // Runs only after every child exists, because applyTheme tints the icons, styles the
        // labels and resets the thumb.
        applyTheme(BlurSettings.current());
    }

    /**
     * Negative sizes, possible when the view is very small, are clamped to 0 before building
     * EXACTLY specs.
     */
    public static void measureExact(View view, int w, int h) {
        view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
    }

    public final void applyTheme(BlurSettings settings) {
        theme = settings;
        scale = theme.scalePercent / 100f;
        ThemeApplier.applyBlur(track, theme, true, true);
        int iconColor = ColorUtils.resolveColor(theme.textColor, getContext());
        // A resolved value of 1 is taken as a marker and replaced by opaque white; any other color
        // goes through toDisplayColor.
        if (iconColor == 1) {
            iconColor = 0xFFFFFFFF;
        } else {
            iconColor = ColorUtils.toDisplayColor(iconColor);
        }
        upIcon.setImageTintList(ColorStateList.valueOf(iconColor));
        downIcon.setImageTintList(ColorStateList.valueOf(iconColor));
        for (TextView label : new TextView[]{upLabel, downLabel}) {
            label.setTextColor(iconColor);
            // 14sp times scale; fitText later overrides this with a pixel size during measurement.
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f * scale);
        }
        // Resetting drops any drag in progress, and requestLayout lets onMeasure recompute sizes
        // for the new scale.
        resetState();
        requestLayout();
    }

    /**
     * Returns the gesture state and the thumb to rest and lets the parent intercept touches again;
     * pressed is left alone so a touch stream already under way is still consumed.
     */
    public final void resetState() {
        armed = false;
        dragged = false;
        pointerId = -1;
        direction = 0;
        dragOffset = 0f;
        if (swapIcon != null) {
            swapIcon.setTranslationY(0f);
            swapIcon.setActivated(false);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * A negative delta asks about the up direction, anything else about down; a disabled view
     * allows neither.
     */
    public final boolean canScroll(int delta) {
        return isEnabled() && (delta < 0 ? canScrollUp : canScrollDown);
    }

    public final int dp(float value) {
        // Rounds to the nearest pixel, e.g. 36dp at density 2.75 gives 99.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The drawable is looked up through a context for the named package, reusing the given context
     * when it already belongs to that package.
     */
    public final ImageView createIcon(Context context, int iconRes, int tint) {
        ImageView iconView = new ImageView(context);
        Drawable drawable;
        try {
            Context ctrl = "io.github.example.fusionstatusbar"
                    .equals(context.getPackageName()) ? context
                    : context.createPackageContext(
                    "io.github.example.fusionstatusbar", Context.CONTEXT_IGNORE_SECURITY);
            drawable = ctrl.getDrawable(iconRes);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            // When creating the package context or loading the drawable fails, a platform drawable
            // stands in: one of four for known ids, otherwise arrow_up_float.
            int fallback = android.R.drawable.arrow_up_float;
            if (iconRes == R.drawable.cc_icon_usb) {
                fallback = android.R.drawable.stat_sys_download;
            } else if (iconRes == R.drawable.cc_icon_settings_backup_restore) {
                fallback = android.R.drawable.ic_popup_sync;
            } else if (iconRes == R.drawable.cc_icon_airplanemode_active) {
                fallback = android.R.drawable.ic_menu_compass;
            } else if (iconRes == R.drawable.cc_icon_notifications_off) {
                fallback = android.R.drawable.ic_lock_silent_mode;
            }
            drawable = context.getDrawable(fallback);
        }
        if (drawable != null) {
            // mutate keeps the tint from spreading to other drawables that share the same constant
            // state.
            drawable = drawable.mutate();
            drawable.setTint(tint);
        }
        iconView.setImageDrawable(drawable);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(iconView);
        return iconView;
    }

    public final TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        label.setMaxLines(1);
        label.setIncludeFontPadding(false);
        label.setLetterSpacing(0f);
        label.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(label);
        return label;
    }

    /**
     * Sets the label to 14sp times scale in pixels, then shrinks it in proportion when the text is
     * wider than width less 4dp, e.g. 192px free and 240px measured give 0.8 of the start size;
     * the label is then measured at exactly width by 28dp.
     */
    public final void fitText(TextView text, int width) {
        float size = 14f * scale * getResources().getDisplayMetrics().scaledDensity;
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        float measured = text.getPaint().measureText(text.getText().toString());
        // The measured > 0 test keeps empty text from being divided by zero.
        if (measured > width - dp(4f) && measured > 0f) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * Math.max(0, width - dp(4f))
                    / measured);
        }
        measureExact(text, width, dp(28f));
    }

    /**
     * Moves the thumb by the vertical distance from startY, clamped to plus or minus maxTravel,
     * and picks a direction only when the thumb is near an end and the finger is still within
     * touchSlop of the view horizontally.
     */
    public final void updateDrag(float x, float y) {
        float total = y - startY;
        // Once set, dragged stays true for the rest of the gesture even if the finger returns
        // toward startY.
        dragged |= Math.abs(total) > touchSlop;
        float min = canScrollUp ? -maxTravel : 0f;
        float max = canScrollDown ? maxTravel : 0f;
        dragOffset = Math.max(min, Math.min(max, total));
        swapIcon.setTranslationY(dragOffset);
        // a direction is only chosen once the thumb has travelled far enough
        float fullThreshold = Math.max(maxTravel * 0.78f, touchSlop * 2f);
        // E.g. maxTravel 111 and slop 24 give a threshold of max(86.58, 48), so an offset of -90
        // with the finger inside the view's width plus slop gives direction -1; moving sideways
        // beyond the slop clears it again.
        boolean fullDragged = dragged && maxTravel > 0f && Math.abs(dragOffset) >= fullThreshold
                && x >= -touchSlop && x <= getWidth() + touchSlop;
        int newDirection = fullDragged ? (dragOffset < 0f ? -1 : 1) : 0;
        // Haptic feedback fires only on entering a direction, not while holding it or leaving it.
        if (newDirection != 0 && newDirection != this.direction) {
            performHapticFeedback(HapticFeedbackConstants.CONFIRM);
        }
        this.direction = newDirection;
        swapIcon.setActivated(direction != 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The stored theme is applied again so colors are resolved against the changed context and
        // sizes are recomputed.
        applyTheme(theme);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Clearing pressed as well keeps a gesture cut off by detach from carrying over to a later
        // attach.
        resetState();
        pressed = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DualIconSlider.class.getName());
        // Actions are offered only for allowed directions and are announced with the matching
        // label text; performAccessibilityAction maps them back to -1 and 1.
        if (canScroll(-1)) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                    android.R.id.accessibilityActionScrollUp, upLabel.getText()));
        }
        if (canScroll(1)) {
            info.addAction(new AccessibilityNodeInfo.AccessibilityAction(
                    android.R.id.accessibilityActionScrollDown, downLabel.getText()));
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The 36dp padding on each side matches the 72dp taken off in onMeasure, so inner equals
        // the height the track was measured with.
        int padding = dp(36f);
        // E.g. height 360 at density 1: inner 288, thumbSize 60, the track spans 36 to 324, the
        // thumb 150 to 210, the up icon centers at 36 + max(34, 36) = 72, the down icon at 288,
        // and maxTravel is (288 - 60) / 2 - 3 = 111.
        int inner = Math.max(0, height - padding * 2);
        track.layout(0, padding, width, padding + inner);
        int thumbLeft = (width - thumbSize) / 2;
        int thumbTop = (height - thumbSize) / 2;
        swapIcon.layout(thumbLeft, thumbTop, thumbLeft + thumbSize, thumbTop + thumbSize);
        int iconLeft = (width - iconSize) / 2;
        int upIconY = padding + Math.max(thumbSize / 2 + dp(4f), inner / 8);
        upIcon.layout(iconLeft, upIconY - iconSize / 2, iconLeft + iconSize,
                upIconY - iconSize / 2 + iconSize);
        // The down icon mirrors the up icon about the vertical center.
        int downIconY = height - upIconY;
        downIcon.layout(iconLeft, downIconY - iconSize / 2, iconLeft + iconSize,
                downIconY - iconSize / 2 + iconSize);
        // Labels can be measured wider than the view, so this centered left edge may be negative.
        int upLabelLeft = (width - upLabel.getMeasuredWidth()) / 2;
        // Labels occupy the top and bottom 28dp, inside the 36dp padding around the track.
        upLabel.layout(upLabelLeft, 0, upLabelLeft + upLabel.getMeasuredWidth(), dp(28f));
        int downLabelTop = height - dp(28f);
        int downLabelLeft = (width - downLabel.getMeasuredWidth()) / 2;
        downLabel.layout(downLabelLeft, downLabelTop, downLabelLeft + downLabel.getMeasuredWidth(),
                height);
        float maxTravel = Math.max(0f, (inner - thumbSize) / 2f - dp(3f));
        // A changed travel range cancels any drag measured against the old one.
        if (this.maxTravel != maxTravel) {
            resetState();
        }
        this.maxTravel = maxTravel;
        // Keeps the thumb's translation in step with dragOffset after layout; it is 0 when state
        // was just reset.
        swapIcon.setTranslationY(dragOffset);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Defaults to 64dp by 360dp unless the parent's specs say otherwise.
        int suggestedWidth = View.resolveSize(dp(64f), widthSpec);
        int suggestedHeight = View.resolveSize(dp(360f), heightSpec);
        int inner = Math.max(0, suggestedHeight - dp(72f));
        setMeasuredDimension(suggestedWidth, suggestedHeight);
        // The thumb is at most a third of the track height and 4dp narrower than the view, and
        // icons are 28dp times scale but at most half the thumb; e.g. 64dp by 360dp at scale 1
        // gives inner 288, thumb min(60, 96) = 60 and icon min(28, 30) = 28.
        thumbSize = Math.max(0, Math.min(suggestedWidth - dp(4f), inner / 3));
        iconSize = Math.max(0, Math.min(Math.round(dp(28f) * scale), thumbSize / 2));
        int trackWidth = suggestedWidth;
        measureExact(track, trackWidth, inner);
        measureExact(swapIcon, thumbSize, thumbSize);
        measureExact(upIcon, iconSize, iconSize);
        measureExact(downIcon, iconSize, iconSize);
        // Labels may reach 16dp past the view, capped at 96dp but never narrower than the view: a
        // 64dp view gives 80dp, a 100dp view gives 100dp.
        int labelWidth = Math.max(trackWidth, Math.min(dp(96f), trackWidth + dp(16f)));
        fitText(upLabel, labelWidth);
        fitText(downLabel, labelWidth);
        // The padding centers the icon inside the thumb, e.g. (60 - 28) / 2 = 16.
        int iconPadding = Math.max(0, (thumbSize - iconSize) / 2);
        swapIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
    }

    /**
     * Every down returns true so the rest of the gesture arrives here; only a down inside the
     * thumb arms a drag, and an unarmed gesture is simply consumed until its up or cancel.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            resetState();
            pressed = true;
            // A down with more than one pointer, or on a view that allows no direction, never
            // arms.
            boolean enabled = isEnabled() && (canScrollUp || canScrollDown)
                    && event.getPointerCount() == 1;
            // The hit circle is centered on the view, which is where the thumb rests after
            // resetState.
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // only a touch inside the round thumb starts a drag
            armed = enabled && dx * dx + dy * dy <= thumbSize * thumbSize / 4f;
            if (armed) {
                pointerId = event.getPointerId(0);
                startY = event.getY();
                if (getParent() != null) {
                    // Stops ancestors from intercepting so a scrolling parent cannot take over the
                    // vertical drag; resetState lifts this again.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            return true;
        }
        if (!armed) {
            boolean wasPressed = pressed;
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                pressed = false;
            }
            // Reports whether this gesture began here, and clears pressed on its last event.
            return wasPressed;
        }
        // A second finger, a cancel or a changed pointer count aborts the drag without calling
        // back.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP || event.getPointerCount() != 1) {
            resetState();
            return true;
        }
        int pointer = event.findPointerIndex(pointerId);
        // Losing the tracked pointer or the view becoming disabled mid-drag aborts too.
        if (pointer < 0 || !isEnabled()) {
            resetState();
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            updateDrag(event.getX(pointer), event.getY(pointer));
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            // The up position is applied first so a release past the threshold still counts; a
            // touch that never passed the slop keeps result at 0.
            if (dragged) {
                updateDrag(event.getX(pointer), event.getY(pointer));
            }
            int result = dragged ? direction : 0;
            // State is reset before the callback so whatever the callback does to this view starts
            // from rest.
            resetState();
            if (result != 0 && canScroll(result)) {
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
                callback.accept(result);
                return true;
            }
            // A tap, a short drag, a release before the threshold or a direction no longer allowed
            // all end here as a click.
            super.performClick();
        }
        return true;
    }

    @Override
    public final boolean performAccessibilityAction(int action, Bundle args) {
        int delta = action == android.R.id.accessibilityActionScrollUp ? -1 : action
                == android.R.id.accessibilityActionScrollDown ? 1 : 0;
        if (delta == 0) {
            return super.performAccessibilityAction(action, args);
        }
        // A direction the view does not allow reports the action as not performed.
        if (!canScroll(delta)) {
            return false;
        }
        resetState();
        performHapticFeedback(HapticFeedbackConstants.CONFIRM);
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
        callback.accept(delta);
        return true;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}

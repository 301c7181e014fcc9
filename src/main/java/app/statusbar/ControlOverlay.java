/*
 * Full-size overlay that floats an edit toolbar and a resize handle around one item's rectangle,
 * held in bounds. The constructor builds the buttons, and each one sends its taps to the host
 * through a StepRunner carrying a fixed step index; the handle sends its taps through
 * ClickDispatcher. bindState adapts labels, enablement and visibility to a ClockState and then
 * requests layout. layoutChildren places the toolbar above or below bounds and the handle at its
 * bottom-right corner. showDimensions toggles the size label that sits beside the handle.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;

public final class ControlOverlay extends ViewGroup {
    /**
     * Only the five buttons in this list fill the toolbar grid; arrange and ungroup go on an extra
     * row below it, and the size label and handle are placed on their own.
     */
    public final ArrayList<View> buttons = new ArrayList<>();
    public final TextView removeButton;
    public final TextView lockButton;
    public final TextView hideButton;
    public final TextView arrangeButton;
    public final TextView ungroupButton;
    public final EditorOverlayView resizeHandle;
    public final TextView sizeLabel;
    public final RectF bounds = new RectF();
    /**
     * Set by bindState when the state has a pair or a group; it adds one row to the panel height
     * for the arrange and ungroup buttons.
     */
    public boolean hasGroup;

    public ControlOverlay(Context context, final TaskHost host) {
        super(context);
        // Children draw unclipped, and the 32dp elevation lifts the overlay above sibling views.
        setClipChildren(false);
        setClipToPadding(false);
        setElevation(dp(32));
        // StepRunner indices tell the host which action a tap means: 0 remove, 1 lock, 2 hide, 3
        // properties, 4 done, 5 arrangement, 6 ungroup.
        this.removeButton = addButton("\u2212", this.text(R.string.ui_control_overlay_remove_item), new StepRunner(host, 0));
        this.removeButton.setTextSize(24);
        this.lockButton = addButton(
            this.text(R.string.ui_control_overlay_lock),
            this.text(R.string.ui_control_overlay_lock_item),
            new StepRunner(host, 1)
        );
        this.hideButton = addButton(this.text(R.string.ui_control_overlay_hide), this.text(R.string.ui_control_overlay_hide_item), new StepRunner(host, 2));
        this.buttons.add(this.removeButton);
        this.buttons.add(this.lockButton);
        this.buttons.add(this.hideButton);
        this.buttons.add(
            addButton(
                this.text(R.string.ui_control_overlay_properties),
                this.text(R.string.ui_control_overlay_properties_description),
                new StepRunner(host, 3)
            )
        );
        this.buttons.add(addButton(this.text(R.string.ui_control_overlay_done), this.text(R.string.ui_control_overlay_done_description), new StepRunner(host, 4)));
        this.arrangeButton = addButton(
            this.text(R.string.ui_control_overlay_arrangement),
            this.text(R.string.ui_control_overlay_arrangement_description),
            new StepRunner(host, 5)
        );
        this.ungroupButton = addButton(
            this.text(R.string.ui_control_overlay_ungroup),
            this.text(R.string.ui_control_overlay_ungroup_description),
            new StepRunner(host, 6)
        );
        // The label is skipped by accessibility, and bindState keeps it gone until showDimensions
        // turns it on.
        this.sizeLabel = new TextView(context);
        this.sizeLabel.setTextSize(11);
        this.sizeLabel.setGravity(Gravity.CENTER);
        this.sizeLabel.setBackground(this.createBackground());
        this.sizeLabel.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.addView(this.sizeLabel);
        this.resizeHandle = new EditorOverlayView(this, context);
        this.resizeHandle.setBackground(this.createBackground());
        this.resizeHandle.setContentDescription(this.text(R.string.ui_control_overlay_resize));
        this.resizeHandle.setOnClickListener(new ClickDispatcher(0, host));
        this.addView(this.resizeHandle);
    }

    public final void bindState(ClockState state) {
        // A pair or a group counts as grouped, so ungroup shows in both cases, while arrangement
        // shows only for a pair.
        boolean grouped = state.pair != null || state.group != null;
        this.hasGroup = grouped;

        String lockLabel = state.locked ? this.text(R.string.ui_control_overlay_unlock) : this.text(R.string.ui_control_overlay_lock);
        this.lockButton.setText(lockLabel);
        this.lockButton.setContentDescription(
            state.locked ? this.text(R.string.ui_control_overlay_unlock_item) : this.text(R.string.ui_control_overlay_lock_item)
        );

        String hideLabel = state.hidden ? this.text(R.string.ui_control_overlay_show) : this.text(R.string.ui_control_overlay_hide);
        this.hideButton.setText(hideLabel);
        this.hideButton.setContentDescription(
            state.hidden ? this.text(R.string.ui_control_overlay_show_item) : this.text(R.string.ui_control_overlay_hide_item)
        );

        // Locking disables these views and dims them to 40%; lock, properties and done stay usable
        // so the item can still be unlocked.
        View[] lockedViews = new View[]{this.removeButton, this.hideButton, this.arrangeButton, this.ungroupButton, this.resizeHandle};
        for (View view : lockedViews) {
            view.setEnabled(!state.locked);
            view.setAlpha(state.locked ? 0.4F : 1.0F);
        }

        String arrangeLabel = state.vertical
            ? this.text(R.string.ui_control_overlay_vertical_pair)
            : this.text(R.string.ui_control_overlay_horizontal_pair);
        this.arrangeButton.setText(arrangeLabel);
        this.arrangeButton.setVisibility(state.pair != null ? VISIBLE : GONE);
        this.ungroupButton.setVisibility(grouped ? VISIBLE : GONE);
        // The handle is removed outright while locked, not merely dimmed.
        this.resizeHandle.setVisibility(state.locked ? GONE : VISIBLE);
        // Rebinding hides any label left over from an earlier showDimensions call.
        this.sizeLabel.setVisibility(GONE);
        // hasGroup may have changed the panel height, so the children need new positions.
        this.requestLayout();
    }

    public final void showDimensions(int rows, int columns, boolean showPairHint, boolean active) {
        // active sets visibility; showPairHint picks between the rows-by-columns text in white (-1
        // is opaque white) and the unavailable notice in light red.
        this.sizeLabel.setVisibility(active ? VISIBLE : GONE);
        String dimensions = showPairHint
            ? this.text(R.string.ui_control_overlay_dimensions, rows, columns)
            : this.text(R.string.ui_control_overlay_unavailable);
        this.sizeLabel.setText(dimensions);
        int color = showPairHint ? -1 : Color.rgb(255, 143, 133);
        this.sizeLabel.setTextColor(color);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child positions come only from bounds and this view's own size, so the edges passed in
        // are not used.
        this.layoutChildren();
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // Adopts the offered sizes as given and measures each child exactly 48dp square, except
        // the size label, which is 96dp wide.
        this.setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec));
        int buttonSize = this.dp(48);

        for (int index = 0; index < this.getChildCount(); index++) {
            View child = this.getChildAt(index);
            int childWidth = child == this.sizeLabel ? this.dp(96) : buttonSize;
            child.measure(
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY)
            );
        }
    }

    public final TextView addButton(String label, String description, Runnable action) {
        TextView button = new TextView(this.getContext());
        button.setText(label);
        button.setTextSize(12);
        button.setTextColor(-1);
        button.setGravity(Gravity.CENTER);
        button.setContentDescription(description);
        button.setBackground(this.createBackground());
        button.setFocusable(true);
        // Each tap runs the supplied action through RunnableClickListener mode 0.
        button.setOnClickListener(new RunnableClickListener(action, 0));
        this.addView(button);
        return button;
    }

    public final void layoutChildren() {
        int width = this.getWidth();
        // Width is 0 before the first measure, so layout waits for a later pass.
        if (width == 0) {
            return;
        }

        int itemSize = this.dp(48);
        int spacing = this.dp(3);
        int step = itemSize + spacing;
        // Adding one spacing to the width allows for no gap after the last column. At density 1
        // with width 200, step is 51 and (200+3)/51 gives 3 columns, so the five buttons take 2
        // rows; with a group the panel is 3 rows, and both width and height are 3*51-3 = 150.
        int preferredColumns = (width + spacing) / step;
        int columns = Math.max(1, Math.min(this.buttons.size(), preferredColumns));
        int rows = (this.buttons.size() + columns - 1) / columns;
        int groupRows = rows + (this.hasGroup ? 1 : 0);
        int visibleColumns = Math.min(this.buttons.size(), columns);
        int panelWidth = visibleColumns * step - spacing;
        // The panel starts at the item's left edge, pulled left so it fits the width; clamp never
        // lets it go below 0, even when the panel is wider than the view.
        int panelLeft = clamp(Math.round(this.bounds.left), Math.max(0, this.getWidth() - panelWidth));
        int panelHeight = groupRows * step - spacing;
        // The preferred spot is 4dp above the item; if that passes the top edge the panel flips to
        // 4dp below the item, and the result is then clamped into the height.
        int panelTop = Math.round(this.bounds.top) - panelHeight - this.dp(4);
        if (panelTop < 0) {
            panelTop = Math.round(this.bounds.bottom) + this.dp(4);
        }

        panelTop = clamp(panelTop, Math.max(0, this.getHeight() - panelHeight));

        for (int index = 0; index < this.buttons.size(); index++) {
            View button = this.buttons.get(index);
            // Buttons fill the grid row by row, left to right.
            int column = index % columns;
            int row = index / columns;
            int left = panelLeft + column * step;
            int top = panelTop + row * step;
            button.layout(left, top, left + itemSize, top + itemSize);
        }

        // The group row sits right under the grid rows, with ungroup in the second column; both
        // are placed even while gone.
        int groupTop = panelTop + rows * step;
        int groupBottom = groupTop + itemSize;
        this.arrangeButton.layout(panelLeft, groupTop, panelLeft + itemSize, groupBottom);
        this.ungroupButton.layout(panelLeft + step, groupTop, panelLeft + step + itemSize, groupBottom);

        // The handle sits inside the item's bottom-right corner, clamped on screen.
        int handleLeft = clamp(Math.round(this.bounds.right) - itemSize, Math.max(0, this.getWidth() - itemSize));
        int handleTop = clamp(Math.round(this.bounds.bottom) - itemSize, Math.max(0, this.getHeight() - itemSize));
        // If the handle overlaps the panel rectangle it drops to 4dp below the item, keeping its
        // horizontal position.
        if (handleTop < panelTop + panelHeight
            && handleTop + itemSize > panelTop
            && handleLeft < panelLeft + panelWidth
            && handleLeft + itemSize > panelLeft) {
            handleTop = clamp(Math.round(this.bounds.bottom) + this.dp(4), Math.max(0, this.getHeight() - itemSize));
        }

        this.resizeHandle.layout(handleLeft, handleTop, handleLeft + itemSize, handleTop + itemSize);
        int labelWidth = this.dp(96);
        // Starting 100dp left of the handle leaves a 4dp gap before the 96dp label, which is
        // clamped to stay on screen.
        int labelLeft = clamp(handleLeft - this.dp(100), Math.max(0, this.getWidth() - labelWidth));
        int labelRight = labelLeft + labelWidth;
        this.sizeLabel.layout(labelLeft, handleTop, labelRight, handleTop + itemSize);
    }

    public final String text(int resourceId, Object... arguments) {
        // Formats the resource string with any arguments through FusionConfigUtils.getString.
        return FusionConfigUtils.getString(this.getContext(), resourceId, arguments);
    }

    public final GradientDrawable createBackground() {
        GradientDrawable background = new GradientDrawable();
        // Near-opaque dark grey (alpha 242 of 255) with 20dp corners; every caller gets a new
        // instance.
        background.setColor(Color.argb(242, 43, 49, 59));
        background.setCornerRadius(this.dp(20));
        return background;
    }

    public static int clamp(int value, int maximum) {
        // The result lies in 0..maximum, and is 0 when maximum is negative; every caller here
        // passes a maximum of at least 0.
        return Math.max(0, Math.min(maximum, value));
    }

    public static boolean containsPoint(View view, float x, float y) {
        // Hit test in this overlay's coordinates, with left and top inclusive and right and bottom
        // exclusive; only VISIBLE views can match.
        return view.getVisibility() == VISIBLE
            && x >= view.getLeft()
            && x < view.getRight()
            && y >= view.getTop()
            && y < view.getBottom();
    }

    public final int dp(float value) {
        // Converts dp to pixels, rounded to the nearest pixel.
        return Math.round(value * this.getResources().getDisplayMetrics().density);
    }
}

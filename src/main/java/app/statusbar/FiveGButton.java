/*
 * Round or rounded "5G" toggle built from a FrameLayout holding a centered bold label over a
 * GradientDrawable background. A BoolPair state decides the colors, alpha, enabled flag and
 * accessibility text in refreshState. That state is reloaded from the TaskHost each time the view
 * attaches, unless disabled is set. Clicks are handed to a ToggleClickListener2 that shares the
 * same TaskHost.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.github.yudigaga.fusionstatusbar.R;

public final class FiveGButton extends FrameLayout {
    public final TaskHost config;
    public final TextView label;
    /**
     * Starts as (false, false), so before the first reload the button is dimmed and not enabled.
     */
    public BoolPair state = new BoolPair(false, false);
    public final GradientDrawable background = new GradientDrawable();
    public int shape = 3;
    public int cornerRadius;
    public boolean disabled;

    public FiveGButton(Context context) {
        super(context);
        this.config = new TaskHost(3, context);
        this.background.setShape(1);
        setBackground(background);
        this.label = new TextView(context);
        this.label.setText("5G");
        this.label.setTextSize(24.0f);
        this.label.setTypeface(this.label.getTypeface(), 1);
        this.label.setGravity(17);
        this.label.setIncludeFontPadding(false);
        addView(label, new FrameLayout.LayoutParams(-1, -1));
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new ToggleClickListener2(0, this, config));
        refreshState();
    }

    /**
     * Colors come from three cases: first false uses the default pair, first true with second true
     * uses one pair, and first true with second false uses another.
     */
    public final void refreshState() {
        int trackColor = -12368050;
        if (state.first) {
            boolean second = state.second;
            if (second) {
                trackColor = -460293;
            } else if (!second) {
                trackColor = -10591381;
            }
        }
        background.setColor(trackColor);
        int thumbColor = -5327940;
        if (state.first) {
            boolean second = state.second;
            if (second) {
                thumbColor = -13335818;
            } else if (!second) {
                thumbColor = -1;
            }
        }
        label.setTextColor(thumbColor);
        setAlpha(state.first ? 1.0f : 0.7f);
        // The button is clickable only when state.first is true and disabled is false; when
        // state.first is false it also drops to 0.7 alpha.
        setEnabled(state.first && !disabled);
        setContentDescription(state.first ? "5G " + (state.second ? FusionConfigUtils.getString(getContext(), R.string.backup_enabled) : FusionConfigUtils.getString(getContext(), R.string.backup_disabled)) : FusionConfigUtils.getString(getContext(), R.string.ui_shared_bec88ec9dd));
        setStateDescription(state.first ? (state.second ? FusionConfigUtils.getString(getContext(), R.string.backup_enabled) : FusionConfigUtils.getString(getContext(), R.string.backup_disabled)) : FusionConfigUtils.getString(getContext(), R.string.ui_shared_beff4a1cd1));
    }

    /**
     * Reading on attach picks up changes made while the view was detached; a disabled button keeps
     * its last state.
     */
    @Override 
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!disabled) {
            state = TaskHost.readState((TaskHost) config.state);
            refreshState();
        }
    }

    @Override 
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyCornerShape();
    }

    public final void applyCornerShape() {
        if (shape == 3) {
            background.setShape(1);
        } else {
            background.setShape(0);
            // Shape 3 is an oval. Shape 2 uses half the shorter side, so 120x60 gets a 30 px
            // radius. Other shapes use cornerRadius in dp times density, or square corners when it
            // is not positive.
            background.setCornerRadius(shape == 2 ? Math.min(getWidth(), getHeight()) / 2.0f : cornerRadius > 0 ? cornerRadius * getResources().getDisplayMetrics().density : 0.0f);
        }
        invalidate();
    }
}

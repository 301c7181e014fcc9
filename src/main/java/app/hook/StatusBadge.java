/*
 * Shows a clickable "5G" badge whose colours, alpha, enabled flag and accessibility text follow a
 * BadgeState. Unless locked is set, the state is reread from the controller's parentController on
 * each attach to a window, and refresh applies it. Clicks go to a BadgeClickListener holding this
 * badge and the controller. updateShape reruns on each size change, so the corner radius follows
 * the current size.
 */
package app.hook;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.github.yudigaga.fusionstatusbar.R;

public final class StatusBadge extends FrameLayout {
    public final GradientDrawable background = new GradientDrawable();
    public final PageController source;
    public final TextView label;

    /**
     * Both flags start false, so the constructor's refresh draws the inactive look until the view
     * is attached.
     */
    public BadgeState state = new BadgeState(false, false);
    public boolean locked;
    /**
     * 3 draws an oval. 2 draws a rectangle whose corner radius is half its shorter side. Any other
     * value uses cornerRadiusDp, or square corners when that is zero or less.
     */
    public int shapeMode = 3;
    public int cornerRadiusDp;

    public StatusBadge(Context context) {
        super(context);
        source = new PageController(3, context);

        background.setShape(GradientDrawable.OVAL);
        setBackground(background);

        label = new TextView(context);
        label.setText("5G");
        label.setTextSize(24f);
        label.setTypeface(label.getTypeface(), Typeface.BOLD);
        label.setGravity(Gravity.CENTER);
        label.setIncludeFontPadding(false);
        addView(label, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));

        setClickable(true);
        setFocusable(true);
        setOnClickListener(new BadgeClickListener(0, this, source));

        refresh();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!locked) {
            state = PageController.readState((PageController) source.parentController);
            refresh();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateShape();
    }

    public final void refresh() {
        boolean active = state.supported;
        // There are three looks: unsupported is dark grey at alpha 0.7, supported and enabled is a
        // light background with blue text, and supported but disabled is mid-grey with white text.
        boolean backup = active && state.enabled;
        int backgroundColor = !active ? 0xFF43474E :
            backup ? 0xFFF8F9FB :
            0xFF5E636B;
        background.setColor(backgroundColor);
        int textColor = !active ? 0xFFAEB3BC :
            backup ? 0xFF3482F6 :
            0xFFFFFFFF;
        label.setTextColor(textColor);
        setAlpha(active ? 1.0f : 0.7f);
        // The badge is disabled when unsupported or locked, so taps don't reach the click
        // listener.
        setEnabled(active && !locked);
        setContentDescription(active
            ? "5G " + (state.enabled
                ? ResourceHelper.getString(getContext(), R.string.backup_enabled)
                : ResourceHelper.getString(getContext(), R.string.backup_disabled))
            : ResourceHelper.getString(getContext(), R.string.ui_shared_bec88ec9dd));
        setStateDescription(state.supported
            ? (state.enabled
                ? ResourceHelper.getString(getContext(), R.string.backup_enabled)
                : ResourceHelper.getString(getContext(), R.string.backup_disabled))
            : ResourceHelper.getString(getContext(), R.string.ui_shared_beff4a1cd1));
    }

    public final void updateShape() {
        if (shapeMode == 3) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setShape(GradientDrawable.RECTANGLE);
            // For example, a 120×80 px badge in mode 2 gets a 40 px radius. In mode 0 with
            // cornerRadiusDp 8 at density 2.75, it gets 22 px.
            float radius = shapeMode == 2
                ? Math.min(getWidth(), getHeight()) / 2f
                : cornerRadiusDp > 0
                    ? cornerRadiusDp * getResources().getDisplayMetrics().density
                    : 0f;
            background.setCornerRadius(radius);
        }
        invalidate();
    }
}

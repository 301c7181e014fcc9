package app.statusbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.cyrebex.HostContext;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * Card style selector plus corner radius slider for one tile. applySpec syncs both controls to a
 * TileSpec.
 */
public final class CardStyleView extends LinearLayout {
    public TileSpec spec;
    public final OptionSelectorView styleButton;
    public final SeekBar radiusBar;
    public final TextView radiusLabel;

    public CardStyleView(Context context, TileSpec spec, int styleRes, int bgRes, PlacementOperator module) {
        super(context);
        setOrientation(1);
        setPadding(0, dp(8.0f), 0, dp(8.0f));
        TextView titleView = new TextView(context);
        titleView.setText(getStringRes(R.string.ui_control_picker_card_style));
        titleView.setTextSize(16.0f);
        titleView.setTextColor(styleRes);
        addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        CardStyle[] styles = CardStyle.values();
        String[] labels = new String[styles.length];
        boolean[] flags = new boolean[styles.length];
        for (int i = 0; i < styles.length; i++) {
            labels[i] = FusionConfigUtils.localizedString(context, styles[i].labelRes);
            // Only the CUSTOM style is flagged in the array given to the selector.
            flags[i] = styles[i] == CardStyle.CUSTOM;
        }

        styleButton = new OptionSelectorView(context, getStringRes(R.string.ui_control_picker_card_style),
                labels, 0, bgRes, styleRes, -7829368, Color.rgb(52, 130, 255),
                flags, new AppEntryFactory(0, this, styles),
                false, new ItemSelectAction(this, styles, module, 0));
        addView(styleButton, new LinearLayout.LayoutParams(-1, -2));

        // In a HostContext the title is hidden and the shared slider row is used instead of the
        // views built below.
        if (context instanceof HostContext) {
            titleView.setVisibility(8);
            LinearLayout sliderRow = FusionConfigUtils.addSliderRow(this,
                    getStringRes(R.string.ui_control_picker_corner_radius),
                    "", 0, 64, spec.padding, " dp",
                    new ItemSelectAction2(0, this, module));
            // The bar is taken from the row's tag and the value label from the second child of its
            // first child, so the row must keep that shape.
            radiusBar = (SeekBar) sliderRow.getTag();
            radiusLabel = (TextView) ((LinearLayout) sliderRow.getChildAt(0)).getChildAt(1);
            applySpec(spec);
            return;
        }

        LinearLayout labelRow = new LinearLayout(context);
        labelRow.setGravity(16);
        TextView cornerLabel = new TextView(context);
        cornerLabel.setText(getStringRes(R.string.ui_control_picker_corner_radius));
        cornerLabel.setTextSize(14.0f);
        cornerLabel.setTextColor(styleRes);
        labelRow.addView(cornerLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));

        radiusLabel = new TextView(context);
        radiusLabel.setTextSize(13.0f);
        radiusLabel.setTextColor(styleRes);
        labelRow.addView(radiusLabel, new LinearLayout.LayoutParams(-2, -2));
        addView(labelRow, new LinearLayout.LayoutParams(-1, dp(32.0f)));

        radiusBar = new SeekBar(context);
        radiusBar.setContentDescription(getStringRes(R.string.ui_control_picker_corner_radius));
        // Range 0 to 64 matches the slider bounds used in the HostContext branch.
        radiusBar.setMax(64);
        radiusBar.setProgressTintList(ColorStateList.valueOf(Color.rgb(52, 130, 255)));
        radiusBar.setThumbTintList(ColorStateList.valueOf(Color.rgb(52, 130, 255)));
        radiusBar.setProgressBackgroundTintList(ColorStateList.valueOf(
                Color.argb(72, Color.red(styleRes), Color.green(styleRes), Color.blue(styleRes))));
        addView(radiusBar, new LinearLayout.LayoutParams(-1, dp(48.0f)));
        applySpec(spec);
        // The listener is attached after applySpec, so setting the initial progress never reaches
        // it.
        radiusBar.setOnSeekBarChangeListener(new SeekBarListener(this, module, 0));
    }

    public final void applySpec(TileSpec tile) {
        // A null tile is ignored and the previous spec is kept.
        if (tile == null) return;
        int shape = tile.height;
        int border = tile.padding;
        boolean opaque = tile.locked;
        spec = tile;
        styleButton.setSelectedIndex(CardStyle.fromSpec(tile).ordinal());
        // A locked tile disables both controls. The radius is editable only when height is 1, and
        // other heights show the automatic label.
        styleButton.setEnabled(!opaque);
        radiusBar.setProgress(border);
        radiusBar.setEnabled(!opaque && shape == 1);
        String value;
        if (shape != 1) {
            value = getStringRes(R.string.ui_control_picker_automatic);
        } else {
            // A radius of 0 shows the default label instead of a number.
            value = border == 0
                    ? getStringRes(R.string.ui_control_picker_default)
                    : getStringRes(R.string.ui_control_picker_radius_value, border);
        }
        radiusLabel.setText(value);
    }

    public final int dp(float dps) {
        // E.g. 8 dp at density 2.75 gives 22 px.
        return Math.round(dps * getResources().getDisplayMetrics().density);
    }

    public final String getStringRes(int id, Object... args) {
        return FusionConfigUtils.localizedString(getContext(), id, args);
    }
}

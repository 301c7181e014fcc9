/*
 * Vertical editor panel for the control group of the tile that stateRef currently returns. rebuild
 * discards every child and recreates a member-count label, an arrangement picker and one row per
 * member with move-up, move-down, edit and remove buttons, followed by add-member and ungroup
 * buttons. It runs from the constructor and again after each accepted change. Every editing
 * control is disabled while the tile is locked. A b.j_2 context gets Compose-backed buttons, and
 * any other context gets plain Android widgets.
 */
package app.statusbar;

import app.hook.StateButton;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.List;

public final class ControlGroupView extends LinearLayout {
    public static final int NO_INDEX = 0;
    public final TileLabelSupplier stateRef;
    public final TileSupplier callbacks;
    public final ActivityResultConsumer selectionConsumer;
    public final TileFactoryFunction hostHolder;
    public final app.textactions.BackgroundTask sink;
    public final int tintColor;
    public final SettingsToggleListener actions;

    public ControlGroupView(Context context, TileLabelSupplier stateRef, TileSupplier callbacks, ActivityResultConsumer selectionConsumer, TileFactoryFunction hostHolder, app.textactions.BackgroundTask sink, int tintColor, SettingsToggleListener actions) {
        super(context);
        this.stateRef = stateRef;
        this.callbacks = callbacks;
        this.selectionConsumer = selectionConsumer;
        this.hostHolder = hostHolder;
        this.sink = sink;
        this.tintColor = tintColor;
        this.actions = actions;
        setOrientation(LinearLayout.VERTICAL);
        rebuild();
    }

    /**
     * Ignores the change when there is no tile, the tile is locked, or the new GroupInfo equals
     * the current one. Otherwise it hands the change to selectionConsumer and redraws. Because
     * rebuild reads stateRef again, the panel shows whatever state stateRef returns after the
     * consumer has run.
     */
    public final void onStateChanged(GroupInfo state) {
        TileSpec tile = (TileSpec) stateRef.get();
        if (tile == null || tile.locked || state.equals(tile.groupData)) {
            return;
        }
        selectionConsumer.accept(state);
        rebuild();
    }

    public final void rebuild() {
        removeAllViews();
        TileSpec tile = (TileSpec) stateRef.get();
        // With no tile the panel stays empty, because removeAllViews has already run.
        if (tile == null) {
            return;
        }
        boolean locked = tile.locked;
        GroupInfo group = tile.groupData;

        TextView countLabel = createLabel(getText(R.string.ui_control_group_contents_count, group.members.size(), 7));
        addView(countLabel);

        String arrangementTitle = getText(R.string.ui_control_group_arrangement);
        ControlGroupArrangement[] arrangementKinds = ControlGroupArrangement.values();
        // The picker's initial selection is the ordinal of the current arrangement, which matches
        // its index in arrangementLabels because both come from ControlGroupArrangement.values().
        int currentState = group.arrangement.ordinal();
        EventConsumer onStateChanged = new EventConsumer(1, this);
        String[] arrangementLabels = new String[arrangementKinds.length];
        for (int i = 0; i < arrangementKinds.length; i++) {
            ControlGroupArrangement arrangement = arrangementKinds[i];
            arrangementLabels[i] = arrangement != null ? FusionConfigUtils.getString(getContext(), arrangement.labelResId) : arrangement.label;
        }

        // Fill colours follow the red channel of tintColor, and the inactive fill is the tint
        // itself. For a white tint (red 255) the active fill is 0xfff0f0f2 and the inactive
        // background is 0xff77777d. For a black tint (red 0) they are 0xff2c2c2e and 0xffa7a7ad.
        boolean dark = Color.red(tintColor) > 128;
        int activeFill = dark ? 0xfff0f0f2 : 0xff2c2c2e;
        int inactiveFill = tintColor;
        boolean activeDark = Color.red(inactiveFill) > 128;
        int inactiveBackground = activeDark ? 0xff77777d : 0xffa7a7ad;
        IntConsumerTask arrangementSelector = new IntConsumerTask(0, onStateChanged);
        ArrangementPicker arrangementButton = new ArrangementPicker(getContext(), arrangementTitle, arrangementLabels, currentState, activeFill, inactiveFill, inactiveBackground, -13335809, arrangementSelector);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the picker spans the panel's width.
        addView(arrangementButton, new LinearLayout.LayoutParams(-1, -2));
        arrangementButton.setEnabled(!locked);

        List groupMembers = group.members;
        for (int i = 0; i < groupMembers.size(); i++) {
            GroupMember member = (GroupMember) groupMembers.get(i);
            LinearLayout row = new LinearLayout(getContext());
            // Gravity 16 is CENTER_VERTICAL, which aligns the label with the icon buttons.
            row.setGravity(16);

            String tileId = member.name;
            String tileLabel = ((MainActivity) this.hostHolder.source).getTileLabel(tileId);
            TextView label = createLabel(((MainActivity) this.hostHolder.source).getTileLabel(tileId));
            label.setMaxLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
            // Zero width with weight 1 lets the label take the space left after the fixed-size
            // icon buttons, wrapping to at most two lines.
            row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Move-up needs a predecessor and move-down needs a successor. With three members, row
            // 0 has up disabled and row 2 has down disabled. StepRunnable receives the row index,
            // with 0 for up and 1 for down.
            addIconButton(row, android.R.drawable.arrow_up_float, getText(R.string.ui_control_group_move_up_action, tileLabel), !locked && i > 0, new StepRunnable(this, i, 0));
            addIconButton(row, android.R.drawable.arrow_down_float, getText(R.string.ui_control_group_move_down_action, tileLabel), !locked && i + 1 < groupMembers.size(), new StepRunnable(this, i, 1));
            // ControlGroupDialogTask receives the member itself, with 0 for edit and 1 for remove.
            addIconButton(row, android.R.drawable.ic_menu_edit, getText(R.string.ui_control_group_edit_action, tileLabel), !locked, new ControlGroupDialogTask(this, member, 0));
            addIconButton(row, android.R.drawable.ic_menu_close_clear_cancel, getText(R.string.ui_control_group_remove_action, tileLabel), !locked, new ControlGroupDialogTask(this, member, 1));
            addView(row, new LinearLayout.LayoutParams(-1, dp(48)));
        }

        Button addMemberButton = getContext() instanceof b.j_2 ? new StateButton(getContext()) : new Button(getContext());
        addMemberButton.setText(getText(R.string.ui_control_group_add_member));
        // Adding stays enabled only while the group has fewer than GroupInfo.MAX_MEMBERS members.
        addMemberButton.setEnabled(!locked && groupMembers.size() < GroupInfo.MAX_MEMBERS);
        addMemberButton.setTextColor(-1);
        addMemberButton.setBackgroundTintList(ColorStateList.valueOf(0xff286dd1));
        addMemberButton.setOnClickListener(new GroupClickListener(this, 0));
        // Both bottom buttons follow the same choice as the icon buttons: addButtonRow for a b.j_2
        // context, otherwise a full-width child 48 dp tall.
        if (getContext() instanceof b.j_2) {
            FusionConfigUtils.addButtonRow(this, addMemberButton, true, new LinearLayout.LayoutParams(-1, -2));
        } else {
            addView(addMemberButton, new LinearLayout.LayoutParams(-1, dp(48)));
        }

        Button ungroupButton = getContext() instanceof b.j_2 ? new StateButton(getContext()) : new Button(getContext());
        ungroupButton.setText(getText(R.string.ui_control_group_ungroup));
        // Ungrouping requires at least one member.
        ungroupButton.setEnabled(!locked && !groupMembers.isEmpty());
        ungroupButton.setTextColor(-1);
        ungroupButton.setBackgroundTintList(ColorStateList.valueOf(0xff45474c));
        ungroupButton.setOnClickListener(new GroupClickListener(this, 1));
        if (getContext() instanceof b.j_2) {
            FusionConfigUtils.addButtonRow(this, ungroupButton, false, new LinearLayout.LayoutParams(-1, -2));
        } else {
            addView(ungroupButton, new LinearLayout.LayoutParams(-1, dp(48)));
        }
    }

    /**
     * Adds one icon action to row. A disabled action keeps its click listener, and the button's
     * enabled state is what holds the click back.
     */
    public final void addIconButton(LinearLayout row, int iconRes, String description, boolean enabled, Runnable action) {
        if (getContext() instanceof b.j_2) {
            x4.i_2.e(description, "description");
            // Hidden button keeps the description, enabled state and click action for the Compose content
            ImageButton button = new ImageButton(row.getContext());
            button.setContentDescription(description);
            button.setEnabled(enabled);
            button.setVisibility(View.GONE);
            button.setOnClickListener(new RunnableClickListener(action, 4));
            LinearLayout container = new LinearLayout(row.getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(button, new LinearLayout.LayoutParams(0, 0));
            Context context = row.getContext();
            x4.i_2.d(context, "getContext(...)");
            ToolButtonContent content = new ToolButtonContent(iconRes, description, button, enabled, row);
            t0.f_2 composable = new t0.f_2(-1361750652, true, content);
            z1.g1_2 composeView = new z1.g1_2(context);
            composeView.setId(View.generateViewId());
            composeView.setViewCompositionStrategy(z1.p1_2.f);
            ComposeLambda3 wrapper = new ComposeLambda3(composable, 3, (byte) 0);
            composeView.setContent(new t0.f_2(1857917019, true, wrapper));
            container.addView(composeView, new LinearLayout.LayoutParams(-1, -1));
            // Width and height are each 48 multiplied by the display density, making the Compose
            // container square.
            float size = 48;
            row.addView(container,
                    new LinearLayout.LayoutParams(z4.a_2.A(row.getResources().getDisplayMetrics().density * size),
                    z4.a_2.A(size * row.getResources().getDisplayMetrics().density)));
            return;
        }
        // In the plain path the ImageButton has a transparent background and is tinted with
        // tintColor. It is dimmed to 35% opacity when disabled, uses its description as tooltip,
        // and is sized 40 by 48 dp.
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(iconRes);
        button.setColorFilter(tintColor);
        button.setBackgroundColor(0);
        button.setContentDescription(description);
        button.setTooltipText(description);
        button.setEnabled(enabled);
        button.setAlpha(enabled ? 1.0f : 0.35f);
        button.setOnClickListener(new RunnableClickListener(action, 1));
        row.addView(button, new LinearLayout.LayoutParams(dp(40), dp(48)));
    }

    public final TextView createLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        // Size 14 is in scaled pixels, the default unit of setTextSize.
        label.setTextSize(14.0f);
        label.setTextColor(tintColor);
        return label;
    }

    public final String getText(int id, Object... arguments) {
        return FusionConfigUtils.getString(getContext(), id, arguments);
    }

    /**
     * Converts density-independent pixels to rounded pixels; at density 2.75, dp(48) gives 132 and
     * dp(40) gives 110.
     */
    public final int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

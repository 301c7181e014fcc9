/*
 * Handles the edit and remove actions for one member of a control group. Mode 0 looks the member
 * up in the owner's current TileSpec and opens a dialog with five numeric fields, an icon-scale
 * slider and a name-state toggle. Inside a MainActivity the fields are drawn by Compose and passed
 * to the activity's dialog helper with GeometryInputCheck; any other context gets a plain
 * AlertDialog wired through DialogShowListener. Any other mode drops the member from a copy of the
 * member list and passes the rebuilt group data to onStateChanged.
 */
package app.statusbar;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;


import com.xtjm.fusionstatusbar.MainActivity;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.ArrayList;

/** 响应编辑与从当前方案删除。 */
public final class ControlGroupDialogTask implements Runnable {
  /** 分支模式。 */
  public final int mode;

  /** 所属控件组视图。 */
  public final ControlGroupView owner;

  /** 目标组成员。 */
  public final GroupMember item;

  /**
   * Both branches read only item.name; the member's other values come from the owner's current
   * state.
   */
  public ControlGroupDialogTask(final ControlGroupView owner, final GroupMember item, final int mode) {
    this.mode = mode;
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        final var owner = this.owner;
        final var host = owner.hostHolder;
        final var item = this.item.name;
        final var tintColor = owner.tintColor;
        // No dialog opens while the state is empty or the spec is locked.
        final var spec = (TileSpec) owner.stateRef.get();
        if (spec == null || spec.locked) {
          return;
        }
        // The member is found again in the current spec rather than taken from this.item, so the
        // dialog shows current values. If no member matches the name, nothing happens.
        final var member = (GroupMember) spec.groupData.members
            .stream()
            .filter(new MemberNamePredicate(item, 1))
            .findFirst()
            .orElse(null);
        if (member == null) {
          return;
        }
        final boolean expanded = member.expanded;
        final int currentHeight = member.height;
        final int currentWidth = member.width;
        final int currentY = member.y;
        final int currentX = member.x;
        final int iconScale = member.scale;
        final Context editContext = owner.getContext();
        // The context decides the dialog style: the MainActivity path returns early, and every
        // other context falls through to the AlertDialog built below.
        if (editContext instanceof MainActivity) {
          final var mainActivity = (MainActivity)editContext;
          final var context = owner.getContext();
          final var container = new LinearLayout(context);
          container.setOrientation(LinearLayout.VERTICAL);
          final var currentX0 = currentX;
          final var currentY1 = currentY;
          final var currentWidth2 = currentWidth;
          final var currentHeight3 = currentHeight;
          final var iconScale4 = iconScale;
          // Index order is shared by defaultValues, titles and numberInputs: 0 x, 1 y, 2 width, 3
          // height, 4 icon scale. Index 4 is the field tied to the slider.
          final var defaultValues = new int[]{
            currentX0,
            currentY1,
            currentWidth2,
            currentHeight3,
            iconScale4
          };
          final var titles = new String[]{
            owner.getText(R.string.ui_control_group_x),
            owner.getText(R.string.ui_control_group_y),
            owner.getText(R.string.ui_control_group_width),
            owner.getText(R.string.ui_control_group_height),
            owner.getText(R.string.ui_control_group_icon_scale),
          };
          final var numberInputs = new EditText[5];
          for (int k = 0; k < 5; ++k) {
            final String title = titles[k];
            final int defaultValue = defaultValues[k];
            final Context context2 = container.getContext();
            // 隐藏的输入框保存数值，界面由下方的 Compose 视图绘制
            final ValidatedEditText validatedEditText2 = new ValidatedEditText(context2);
            String text = String.valueOf(defaultValue);
            validatedEditText2.setText((CharSequence)text);
            validatedEditText2.setContentDescription((CharSequence)title);
            // Visibility 8 is View.GONE, and the 0×0 layout params keep the field from taking any
            // space.
            validatedEditText2.setVisibility(8);
            container.addView((View)validatedEditText2, new LinearLayout.LayoutParams(0, 0));
            final Context editContext2 = container.getContext();
            final var editor = new d0.s_2(8, validatedEditText2, title);
            final t0.f_2 lambda = new t0.f_2(79334462, true, editor);
            // Each pass adds two children, the hidden field and a view filled through setContent.
            // Each view gets its own id from View.generateViewId.
            final z1.g1_2 composeHostView = new z1.g1_2(editContext2);
            composeHostView.setId(View.generateViewId());
            composeHostView.setViewCompositionStrategy(z1.p1_2.f);
            final ComposeLambda3 composeLambda = new ComposeLambda3(lambda, 3, (byte) 0);
            final t0.f_2 composableLambda = new t0.f_2(1857917019, true, composeLambda);
            composeHostView.setContent(composableLambda);
            container.addView((View)composeHostView, new LinearLayout.LayoutParams(-1, -2));
            // The array keeps the hidden field, and that array is what the slider callback and
            // GeometryInputCheck receive.
            numberInputs[k] = (EditText)validatedEditText2;
          }
          // The slider runs from 25 to 200 with a "%" unit and starts at member.scale. Its change
          // callback, IntConsumerTask mode 1, gets all five inputs.
          final var addSliderRow = FusionConfigUtils.addSliderRow(
              container,
              owner.getText(R.string.ui_control_group_icon_scale_slider),
              "",
              25,
              200,
              member.scale,
              "%",
              new IntConsumerTask(1, numberInputs)
          );
          // The slider row's tag holds its SeekBar, which the watcher on the icon-scale field
          // needs.
          final var seekBar = (SeekBar)addSliderRow.getTag();
          numberInputs[4].addTextChangedListener(new SeekBarTextWatcher(seekBar, 1));
          // The switch starts from member.expanded. The whole row goes to GeometryInputCheck
          // together with the inputs and the member name.
          final var addSwitchRow = FusionConfigUtils.addSwitchRow(
              container,
              owner.getText(R.string.ui_control_group_show_name_state),
              "",
              expanded,
              new SwitchConsumer(0)
          );
          final var addSwitchRow2 = addSwitchRow;
          // host.source must be a MainActivity to supply the group title, or the cast throws.
          mainActivity.getDialogHelper()
              .showLayoutDialog(((MainActivity) host.source).getGroupTitle(item), container, owner.getText(R.string.ui_control_group_apply), new GeometryInputCheck(owner, numberInputs, item, addSwitchRow2));
          return;
        }
        final var context3 = owner.getContext();
        final var container2 = new LinearLayout(context3);
        container2.setOrientation(LinearLayout.VERTICAL);
        // The padding is 20dp on the sides and 8dp on top and bottom. A tint whose red channel is
        // above 128 gives background -14408408 and the dark dialog theme below; otherwise the
        // background is -1 (opaque white) and the theme is light. Example: tint 0xFF000000 has red
        // 0, so it gets white and the light theme.
        container2.setPadding(owner.dp(20), owner.dp(8), owner.dp(20), owner.dp(8));
        container2.setBackgroundColor(Color.red(tintColor) > 128 ? -14408408 : -1);
        final var currentX1 = currentX;
        final var currentY2 = currentY;
        final var currentWidth3 = currentWidth;
        final var currentHeight4 = currentHeight;
        final var iconScale5 = iconScale;
        final var defaultValues2 = new int[]{
          currentX1,
          currentY2,
          currentWidth3,
          currentHeight4,
          iconScale5
        };
        final var titles2 = new String[]{
          owner.getText(R.string.ui_control_group_x),
          owner.getText(R.string.ui_control_group_y),
          owner.getText(R.string.ui_control_group_width),
          owner.getText(R.string.ui_control_group_height),
          owner.getText(R.string.ui_control_group_icon_scale),
        };
        final var numberInputs2 = new EditText[5];
        for (int k2 = 0; k2 < 5; ++k2) {
          final var context4 = owner.getContext();
          final var container3 = new LinearLayout(context4);
          final var createLabel = owner.createLabel(titles2[k2]);
          // Each row pairs a label with weight 1 and a 68dp field, both 48dp tall.
          final var layoutParams = new LinearLayout.LayoutParams(0, owner.dp(48), 1.0f);
          container3.addView((View)createLabel, layoutParams);
          final var context5 = owner.getContext();
          final var editText = new EditText(context5);
          // Input type 2 is TYPE_CLASS_NUMBER, so the keyboard offers digits without a sign.
          editText.setInputType(2);
          editText.setSingleLine(true);
          editText.setTextColor(tintColor);
          String text2 = String.valueOf(defaultValues2[k2]);
          editText.setText((CharSequence)text2);
          editText.setContentDescription((CharSequence)titles2[k2]);
          final var layoutParams2 = new LinearLayout.LayoutParams(owner.dp(68), owner.dp(48));
          container3.addView((View)editText, layoutParams2);
          numberInputs2[k2] = editText;
          container2.addView((View)container3);
        }
        final var context6 = owner.getContext();
        final var seekBar2 = new SeekBar(context6);
        // setMin needs API 26. SeekBar clamps progress into 25–200, so a stored scale of 300 shows
        // as 200.
        seekBar2.setMin(25);
        seekBar2.setMax(200);
        seekBar2.setProgress(iconScale);
        seekBar2.setContentDescription(owner.getText(R.string.ui_control_group_icon_scale_slider));
        // The slider and field 4 each get a listener referring to the other, so a change on either
        // side reaches the other one.
        seekBar2.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener)new SeekBarListener2(0, numberInputs2));
        numberInputs2[4].addTextChangedListener(new SeekBarTextWatcher(seekBar2, 0));
        final var layoutParams3 = new LinearLayout.LayoutParams(-1, owner.dp(48));
        container2.addView((View)seekBar2, layoutParams3);
        final var context7 = owner.getContext();
        final var checkBox = new CheckBox(context7);
        checkBox.setText(owner.getText(R.string.ui_control_group_show_name_state));
        checkBox.setTextColor(tintColor);
        checkBox.setChecked(expanded);
        container2.addView((View)checkBox);
        final var context8 = owner.getContext();
        int theme;
        if (Color.red(tintColor) > 128) {
          theme = android.R.style.Theme_Material_Dialog_Alert;
        } else {
          theme = android.R.style.Theme_Material_Light_Dialog_Alert;
        }
        // Both buttons get null listeners, and with a null listener AlertDialog simply dismisses
        // on click. DialogShowListener is registered before show and receives the dialog, inputs,
        // name and checkbox.
        final var alertDialog = new AlertDialog.Builder(context8, theme)
            .setTitle((CharSequence)((MainActivity) host.source).getGroupTitle(item))
            .setView((View)container2)
            .setNegativeButton((CharSequence)owner.getText(R.string.ui_control_group_cancel), null)
            .setPositiveButton((CharSequence)owner.getText(R.string.ui_control_group_apply), null)
            .create();
        alertDialog.setOnShowListener(new DialogShowListener(owner, alertDialog, numberInputs2, item, checkBox));
        alertDialog.show();
        break;
      }
      default: {
        final var owner2 = this.owner;
        // Unlike mode 0, this branch needs stateRef to hold a TileSpec and does not check locked.
        final var groupData2 = ((TileSpec) owner2.stateRef.get()).groupData;
        final var item2 = this.item.name;
        final var members2 = groupData2.members;
        // Removal works on a copy, so groupData2.members is left unchanged.
        final var mutable = new ArrayList(members2);
        mutable.removeIf(new MemberNamePredicate(item2, 0));
        final var arrangement = groupData2.arrangement;
        // A CUSTOM arrangement goes through withCustomMembers; any other arrangement is passed
        // back unchanged to withMembers.
        owner2.onStateChanged(arrangement == ControlGroupArrangement.CUSTOM
            ? groupData2.withCustomMembers(mutable)
            : groupData2.withMembers(mutable, arrangement));
      }
    }
  }
}

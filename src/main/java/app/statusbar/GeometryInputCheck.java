/*
 * Validates the five geometry inputs of a control group. When they pass, it writes a new
 * GroupMember into the host's group data through owner.onStateChanged and reports true.
 */
package app.statusbar;

import android.widget.CompoundButton;
import android.widget.EditText;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.BooleanSupplier;

// 校验控制分组的几何输入并写回：缩放比例（第 5 个输入框）须在 25–200 之间；
// 数字非法时在第一个输入框上提示错误。
public final class GeometryInputCheck implements BooleanSupplier {
	public final ControlGroupView owner;
	public final EditText[] inputs;
	public final String groupId;
	public final SwitchControl flagBox;

	public GeometryInputCheck(ControlGroupView self, EditText[] inputs,
	            String gid, SwitchControl box) {
		this.owner = self;
		this.inputs = inputs;
		this.groupId = gid;
		this.flagBox = box;
	}

	@Override
	public final boolean getAsBoolean() {
		ControlGroupView owner = this.owner;
		EditText[] inputs = this.inputs;
		String groupId = this.groupId;
		CompoundButton flagBox = this.flagBox;
		try {
			TileSpec host = (TileSpec) owner.stateRef.get();
			// With no host, or a locked host, nothing is parsed or written and the check reports
			// true.
			if (host != null && !host.locked) {
				// Scale is parsed before the other fields, so non-numeric scale text lands in the
				// catch and flags inputs[0], not inputs[4].
				int scale = Integer.parseInt(inputs[4].getText().toString());
				// Both bounds are inclusive: 25 and 200 pass, while 24 or 300 set the range error
				// on inputs[4] and return false.
				if (scale >= 25 && scale <= 200) {
					GroupMember geometry = new GroupMember(groupId, Integer.parseInt(inputs[0].getText().toString()),
							Integer.parseInt(inputs[1].getText().toString()), Integer.parseInt(inputs[2].getText().toString()),
							Integer.parseInt(inputs[3].getText().toString()), flagBox.isChecked(), scale);
					owner.onStateChanged(host.groupData.with(geometry));
					return true;
				}
				inputs[4].setError(owner.getText(R.string.ui_control_group_scale_range_error, Integer.valueOf(25),
						Integer.valueOf(200)));
				return false;
			}
			return true;
		} catch (IllegalArgumentException e) {
			inputs[0].setError(owner.getText(R.string.ui_control_group_geometry_error));
			return false;
		}
	}
}

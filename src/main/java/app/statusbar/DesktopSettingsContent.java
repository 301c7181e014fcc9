/*
 * Draws one part of the desktop settings page, chosen by kind, from the editor's saved config, and
 * builds each row's handlers around that same editor. Kind 5, kind 6 and any unlisted kind draw a
 * section title and then a nested instance of kind 1, 0 or 2, so each header and its card come
 * from this one class. Kind 3 draws the editor sheet and kind 4 the page heading. Every branch
 * first tests the changed flags, calls composer.R when the test fails, and returns l4.m_2.a.
 */
package app.statusbar;

import android.content.Context;

import io.github.yudigaga.fusionstatusbar.R;

// 桌面设置页的 Compose 片段，按 kind 绘制对应的卡片或分组标题。
public final class DesktopSettingsContent implements w4.f_2 {

	/**
	 * Selects the branch in c: values 0 to 6 have their own case, and any other value falls to the
	 * back-appearance section.
	 */
	private final int kind;

	private final AppListViewModel editor;

	/**
	 * The editor comes first and the kind second, which is the order the nested instances in cases
	 * 5, 6 and default use.
	 */
	public DesktopSettingsContent(AppListViewModel configEditor, int i) {
		this.kind = i;
		this.editor = configEditor;
	}

	/**
	 * The first argument's type differs by kind (r.u_2, r.u0_2 or t.c_2); it is only cast, never
	 * read.
	 */
	@Override
	public final Object c(Object obj, Object obj2, Object obj3) {
		switch (kind) {
			case 0: {
				// 手势列表卡片
				r.u_2 scope = (r.u_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				// The second argument is false only when bit 4 of changed is set and bit 0 is
				// clear: 16 gives false, while 17 or 0 give true. Every case opens with the same
				// test.
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					// One row for each gesture index from 0 to 10, which indexes GESTURE_NAME_RES
					// and the saved gesture settings.
					for (int i = 0; i < 11; i++) {
						// Rows after the first are preceded by p5.s_2.g; the two branches pass
						// different constants to W, and both are closed by p(false).
						if (i > 0) {
							composer.W(-1472910659);
							p5.s_2.g(composer);
						} else {
							composer.W(1584428088);
						}
						composer.p(false);
						int titleRes = AppListViewModel.GESTURE_NAME_RES[i];
						AppListViewModel editor = this.editor;
						String text = editor.getText(titleRes);
						int action = editor.getSavedConfig().getGestureAction(i);
						String string;
						// Action 10 shows the name of the saved toggle for this gesture, and
						// actions other than 8, 9 and 20 use gestureActionName directly.
						resolve: {
							if (action != 20) {
								switch (action) {
									case 8:
									case 9:
										break;
									case 10:
										string = editor.toggleActionName(editor.getSavedConfig().getGestureToggle(i));
										break resolve;
									default:
										string = editor.gestureActionName(action, i);
										break resolve;
								}
							}
							// 动作 8、9、20 优先使用自定义标签
							DesktopConfig config = editor.getSavedConfig();
							if (DesktopConfig.isValidGestureIndex(i)) {
								string = config.gestureTargetLabels[i];
							} else {
								string = null;
							}
							if (string == null) {
								string = editor.gestureActionName(action, i);
							}
						}
						// The last row, index 10, gets a second summary line formatted from the
						// threshold label and cyreBexDelayMs.
						if (i == 10) {
							Object[] args = new Object[2];
							DesktopConfig config = editor.getSavedConfig();
							Context context = editor.activity;
							args[0] = editor.thresholdLabel(config);
							args[1] = config.cyreBexDelayMs;
							String string2 = context.getString(R.string.desktop_back_hold_threshold_summary, args);
							string = string + "\n" + string2;
						}
						// Tags run from desktop_gesture_0 to desktop_gesture_10, one per row.
						String testTag = "desktop_gesture_" + i;
						z0.q_2 modifier = z1.g0_2.r(z0.n_2.a, testTag);
						// The non-short-circuit | calls both h and d on every pass. The handler
						// from L is replaced by a new EditorAction2 for this index when either
						// returns true or L yields l0.o_2.a.
						boolean invalid = composer.h(editor) | composer.d(i);
						Object onClick = composer.L();
						if (invalid || onClick == l0.o_2.a) {
							onClick = new EditorAction2(editor, i, 1);
							composer.g0(onClick);
						}
						q5.c0_2.e(text, modifier, string, (w4.a_2) onClick, false, composer, 0, 3572);
					}
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			case 1: {
				// 隐藏图标卡片
				r.u_2 scope = (r.u_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					AppListViewModel editor = this.editor;
					String text2 = editor.getText(R.string.desktop_hide_icons);
					String text3 = editor.getText(R.string.desktop_hide_icons_summary);
					// The switch shows hideIcons, and its handler is a DesktopActionHandler of
					// kind 1, cached in the same way as the gesture rows.
					boolean hideIcons = editor.getSavedConfig().hideIcons;
					z0.n_2 modifierCompanion = z0.n_2.a;
					z0.q_2 switchModifier = z1.g0_2.r(modifierCompanion, "desktop_hide_icons");
					boolean invalid = composer.h(editor);
					Object onChange = composer.L();
					l0.h_2 empty = l0.o_2.a;
					if (invalid || onChange == empty) {
						onChange = new DesktopActionHandler(editor, 1);
						composer.g0(onChange);
					}
					q5.c0_2.i(hideIcons, (w4.c_2) onChange, text2, switchModifier, text3, false, composer, 3072, 16336);
					p5.s_2.g(composer);
					String text4 = editor.getText(R.string.desktop_choose_hidden_apps);
					String text5;
					// An empty set shows the none text; otherwise the count string is shown, e.g.
					// three hidden packages format the count resource with 3.
					if (editor.getSavedConfig().hiddenPackages.isEmpty()) {
						text5 = editor.getText(R.string.desktop_hidden_apps_none);
					} else {
						text5 = editor.activity.getString(R.string.desktop_hidden_apps_count, Integer.valueOf(editor.getSavedConfig().hiddenPackages.size()));
					}
					z0.q_2 pickModifier = z1.g0_2.r(modifierCompanion, "desktop_hidden_apps");
					boolean invalid2 = composer.h(editor);
					Object onPick = composer.L();
					if (invalid2 || onPick == empty) {
						onPick = new MenuAction(editor, 9);
						composer.g0(onPick);
					}
					q5.c0_2.e(text4, pickModifier, text5, (w4.a_2) onPick, false, composer, 48, 3572);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			case 2: {
				// 返回手势外观卡片：说明、预览与样式/颜色选项
				r.u_2 scope = (r.u_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					z0.n_2 modifierCompanion = z0.n_2.a;
					z0.q_2 modifer = r.b_2.n(modifierCompanion, 16, 12);
					r.t_2 measurePolicy = r.r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
					int keyHash = Long.hashCode(composer.T);
					l0.q1_2 localMap = composer.l();
					z0.q_2 materialized = z0.a_2.c(composer, modifer);
					y1.y_2 factory = y1.f_2.b;
					// The summary text and the preview are emitted between this call and
					// composer.p(true), after measurePolicy, localMap, keyHash and the
					// materialized modifier have gone through l0.u_2. The style and colour rows
					// come after p(true).
					composer.Z();
					if (composer.S) {
						composer.k(factory);
					} else {
						composer.j0();
					}
					l0.u_2.x(measurePolicy, composer, y1.f_2.e);
					l0.u_2.x(localMap, composer, y1.f_2.d);
					l0.u_2.p(composer, keyHash, y1.f_2.f);
					l0.u_2.t(composer, y1.f_2.g);
					l0.u_2.x(materialized, composer, y1.f_2.c);
					AppListViewModel editor = this.editor;
					String summary = editor.getText(R.string.desktop_back_appearance_summary);
					long fontSize = l4.o_2.B(14);
					p5.s_2.m(summary, null, g1.s_2.b(((g1.s_2) composer.j(t5.e_2.a)).a, 0.7F), fontSize, null, 0L, null, 0L, 0, false,
							0, 0, null, composer, 24576, 0, 262122);
					DesktopConfig config3 = editor.getSavedConfig();
					// The preview is drawn from the same saved config whose style and colours the
					// rows below display.
					editor.drawPreview(config3, composer, 0);
					composer.p(true);
					String styleTitle = editor.getText(R.string.desktop_back_style);
					// backGestureStyle indexes ACTION_NAME_RES, the style names; DesktopConfig
					// keeps it within the array's six entries.
					int style = editor.getSavedConfig().backGestureStyle;
					String styleName = editor.getText(AppListViewModel.ACTION_NAME_RES[style]);
					z0.q_2 styleModifier = z1.g0_2.r(modifierCompanion, "desktop_back_style");
					boolean invalid = composer.h(editor);
					Object onStyle = composer.L();
					l0.h_2 empty = l0.o_2.a;
					// MenuAction kinds 13, 14 and 15 back the style, background and arrow rows.
					// Each handler is checked separately against h and the l0.o_2.a marker.
					if (invalid || onStyle == empty) {
						onStyle = new MenuAction(editor, 13);
						composer.g0(onStyle);
					}
					q5.c0_2.e(styleTitle, styleModifier, styleName, (w4.a_2) onStyle, false, composer, 48, 3572);
					p5.s_2.g(composer);
					String backgroundTitle = editor.getText(R.string.desktop_back_background);
					String backgroundColor = AppListViewModel.formatColor(editor.getSavedConfig().backGestureBackgroundColor);
					z0.q_2 backgroundModifier = z1.g0_2.r(modifierCompanion, "desktop_back_background");
					boolean invalid2 = composer.h(editor);
					Object onBackground = composer.L();
					if (invalid2 || onBackground == empty) {
						onBackground = new MenuAction(editor, 14);
						composer.g0(onBackground);
					}
					q5.c0_2.e(backgroundTitle, backgroundModifier, backgroundColor, (w4.a_2) onBackground, false, composer, 48, 3572);
					p5.s_2.g(composer);
					String arrowTitle = editor.getText(R.string.desktop_back_arrow);
					String arrowColor = AppListViewModel.formatColor(editor.getSavedConfig().backGestureArrowColor);
					z0.q_2 arrowModifier = z1.g0_2.r(modifierCompanion, "desktop_back_arrow");
					boolean invalid3 = composer.h(editor);
					Object onArrow = composer.L();
					if (invalid3 || onArrow == empty) {
						onArrow = new MenuAction(editor, 15);
						composer.g0(onArrow);
					}
					q5.c0_2.e(arrowTitle, arrowModifier, arrowColor, (w4.a_2) onArrow, false, composer, 48, 3572);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			case 3: {
				// 编辑面板
				r.u0_2 col = (r.u0_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					AppListViewModel editor = this.editor;
					// The sheet's first argument is read from showEditor on each pass. MenuAction
					// kinds 11 and 12 supply the two handlers passed after maxHeight, and the body
					// is a DesktopSheetLambda of kind 8.
					boolean booleanValue = (Boolean) editor.showEditor.getValue();
					long titleSize = l4.o_2.a(22, 18);
					float radius = 28;
					float maxHeight = 420;
					boolean invalid = composer.h(editor);
					Object onDismiss = composer.L();
					l0.h_2 empty = l0.o_2.a;
					if (invalid || onDismiss == empty) {
						onDismiss = new MenuAction(editor, 11);
						composer.g0(onDismiss);
					}
					w4.a_2 dismissAction = (w4.a_2) onDismiss;
					boolean invalid2 = composer.h(editor);
					Object onConfirm = composer.L();
					if (invalid2 || onConfirm == empty) {
						onConfirm = new MenuAction(editor, 12);
						composer.g0(onConfirm);
					}
					q5.o0_2.a(booleanValue, null, 0L, false, radius, maxHeight, dismissAction, (w4.a_2) onConfirm, 0L, titleSize, false, 0L, false,
							false, t0.k_2.c(1425269151, new DesktopSheetLambda(editor, 8), composer), composer, 113246208, 125054);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			case 4: {
				// 页面标题
				t.c_2 item = (t.c_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					// This case uses the editor field directly instead of a local copy, and takes
					// its text from the activity's string resources.
					String string3 = editor.activity.getString(R.string.ui_shared_65fdeb927b);
					long fontSize = l4.o_2.B(28);
					n2.k_2 weight = n2.k_2.h;
					p5.s_2.m(string3, z1.g0_2.r(z0.n_2.a, "desktop_heading"), 0L, fontSize, weight, 0L, null, 0L, 0, false, 0,
							0, null, composer, 1597488, 0, 262060);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			case 5: {
				t.c_2 item = (t.c_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					AppListViewModel editor = this.editor;
					String title = editor.getText(R.string.desktop_icons_section);
					float horizontal = 0;
					float vertical = 18;
					// The title padding puts 0 and 18 in alternating positions of r.w0_2; the same
					// 18 goes to p5.s_2.d together with a nested kind 1 instance, the hidden-icons
					// card.
					p5.s_2.i(title, new r.w0_2(horizontal, vertical, horizontal, vertical), composer);
					p5.s_2.d(vertical, t0.k_2.c(-1265045831, new DesktopSettingsContent(editor, 1), composer), composer);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			case 6: {
				t.c_2 item = (t.c_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					AppListViewModel editor = this.editor;
					String title = editor.getText(R.string.desktop_gestures_section);
					float horizontal = 0;
					float vertical = 18;
					p5.s_2.i(title, new r.w0_2(horizontal, vertical, horizontal, vertical), composer);
					// Same layout as case 5, but wrapping a nested kind 0 instance, the gesture
					// list.
					p5.s_2.d(vertical, t0.k_2.c(-1968908806, new DesktopSettingsContent(editor, 0), composer), composer);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
			default: {
				t.c_2 item = (t.c_2) obj;
				l0.t_2 composer = (l0.t_2) obj2;
				int changed = (Integer) obj3;
				if (composer.O(changed & 1, (changed & 0x11) != 16)) {
					AppListViewModel editor = this.editor;
					String title = editor.getText(R.string.desktop_back_appearance);
					float horizontal = 0;
					float vertical = 18;
					p5.s_2.i(title, new r.w0_2(horizontal, vertical, horizontal, vertical), composer);
					// Any kind not matched above lands here and wraps kind 2, the back-appearance
					// card.
					p5.s_2.d(vertical, t0.k_2.c(1622195515, new DesktopSettingsContent(editor, 2), composer), composer);
				} else {
					composer.R();
				}
				return l4.m_2.a;
			}
		}
	}

}

/*
 * Composable UI pieces for a draggable bottom sheet, plus list rows with a checkbox, a switch or a
 * right arrow. AnimatedSheetVisibility creates and keeps the sheet's shared state: drag offset,
 * enter progress, measured height, dim alpha and a snap channel. It hands that state, with its
 * visibility flag, to the container slot. BottomSheet turns that kind of state into drag, dismiss
 * and nested-scroll callbacks and calls DraggableSheet, which lays out the sheet column:
 * SheetDragHandle, then TwoButtonRow, then the caller's content. Each function packs a 3-bit
 * change field per parameter, skips its body when every field reads unchanged, and stores a replay
 * object holding its original arguments.
 */
package app.animation;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.WeakHashMap;

import l0.b1_2;
import l0.g1_2;
import l0.h1_2;
import l0.q1_2;
import l0.v1_2;
import l0.x2_2;
import l0.y2_2;

import o.l1_2;

import app.ui.j1_2;
import app.ui.v0_2;

import r.c1_2;
import r.e1_2;
import r.m1_2;
import r.p1_2;
import r.w0_2;

import z1.q2_2;
import z1.s1_2;

public abstract class SheetComponentsKt {
	public static final t0.f_2 sheetHeaderLambda;
	public static final t0.f_2 sheetContentLambda;
	public static final t0.f_2 sheetFooterLambda;

	static {
		// Each of the three shared lambdas wraps an n.b_2 body picked by its integer argument (3,
		// 4, 5). The first constructor argument is a fixed key for that lambda.
		n.b_2 headerBody = new n.b_2(3);
		sheetHeaderLambda = new t0.f_2(-265524605, false, headerBody);
		n.b_2 contentBody = new n.b_2(4);
		sheetContentLambda = new t0.f_2(1203693280, false, contentBody);
		n.b_2 footerBody = new n.b_2(5);
		sheetFooterLambda = new t0.f_2(739305054, false, footerBody);
	}

	public static final void DraggableSheet(w4.e_2 startAction, w4.e_2 endAction, long backgroundColor,
			float cornerRadius, float maxWidth, long outsideMargin, long insideMargin, boolean insetsPaddingEnabled,
			long dragHandleColor, boolean dismissEnabled, float screenHeight, float topInset,
			boolean nestedScrollEnabled, h1_2 sheetHeightPx, k.d_2 dragOffsetY, r1.a_2 nestedScrollConnection,
			f5.v_2 coroutineScope, h5.g_2 dragSnapChannel, w4.c_2 onDragStopped, w4.c_2 onDragDelta,
			z0.q_2 modifier, t0.f_2 content, l0.t_2 composer, int changed, int changed1, int changed2) {
		// The number passed to X is a fixed per-function key. Every other function in this class
		// opens with its own key the same way.
		composer.X(530429412);
		// Collect which parameters changed since the last composition
		int dirty = changed | (composer.f(null) ? 4 : 2);
		// Each parameter k owns bits 3k+1..3k+3 of its mask. A caller that already knows the state
		// sets that field; otherwise this code writes 2<<3k when the check is false and 4<<3k when
		// it is true. Example: startAction sits at k=1, so it gets 16 or 32.
		if ((changed & 0x30) == 0) {
			dirty |= composer.h(startAction) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= composer.h(endAction) ? 256 : 128;
		}
		if ((changed & 0xc00) == 0) {
			dirty |= composer.e(backgroundColor) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0) {
			dirty |= composer.c(cornerRadius) ? 16384 : 8192;
		}
		if ((changed & 0x30000) == 0) {
			dirty |= composer.c(maxWidth) ? 131072 : 65536;
		}
		if ((changed & 0x180000) == 0) {
			dirty |= composer.e(outsideMargin) ? 1048576 : 524288;
		}
		if ((changed & 0xc00000) == 0) {
			dirty |= composer.e(insideMargin) ? 8388608 : 4194304;
		}
		if ((changed & 0x6000000) == 0) {
			dirty |= composer.g(insetsPaddingEnabled) ? 67108864 : 33554432;
		}
		if ((changed & 0x30000000) == 0) {
			dirty |= composer.e(dragHandleColor) ? 536870912 : 268435456;
		}
		int dirty1 = changed1;
		if ((changed1 & 6) == 0) {
			dirty1 |= composer.g(dismissEnabled) ? 4 : 2;
		}
		if ((changed1 & 0x30) == 0) {
			dirty1 |= composer.c(screenHeight) ? 32 : 16;
		}
		if ((changed1 & 0x180) == 0) {
			dirty1 |= composer.c(topInset) ? 256 : 128;
		}
		if ((changed1 & 0xc00) == 0) {
			dirty1 |= composer.g(nestedScrollEnabled) ? 2048 : 1024;
		}
		if ((changed1 & 0x6000) == 0) {
			dirty1 |= composer.f(sheetHeightPx) ? 16384 : 8192;
		}
		if ((changed1 & 0x30000) == 0) {
			// Bit 0x40000 is the top bit of dragOffsetY's field. When the caller sets it, h is
			// used for the check instead of f. SheetDragHandle reads its 0x200 bit the same way.
			dirty1 |= ((0x40000 & changed1) == 0 ? composer.f(dragOffsetY) : composer.h(dragOffsetY)) ? 131072 : 65536;
		}
		if ((changed1 & 0x180000) == 0) {
			dirty1 |= composer.h(nestedScrollConnection) ? 1048576 : 524288;
		}
		if ((changed1 & 0xc00000) == 0) {
			dirty1 |= composer.h(coroutineScope) ? 8388608 : 4194304;
		}
		if ((changed1 & 0x6000000) == 0) {
			dirty1 |= composer.h(dragSnapChannel) ? 67108864 : 33554432;
		}
		if ((changed1 & 0x30000000) == 0) {
			dirty1 |= composer.h(onDragStopped) ? 536870912 : 268435456;
		}
		int dirty2 = changed2;
		if ((changed2 & 6) == 0) {
			dirty2 |= composer.h(onDragDelta) ? 4 : 2;
		}
		if ((changed2 & 0x30) == 0) {
			dirty2 |= composer.f(modifier) ? 32 : 16;
		}
		if ((changed2 & 0x180) == 0) {
			dirty2 |= composer.h(content) ? 256 : 128;
		}
		// Mask 0x12492493 keeps bit 0 and the low bit (3k+1) of every field. The body is skipped
		// only when bit 0 is clear and every field reads 2. Example: ten unchanged fields give
		// 0x12492492 = 306783378, so that test is false. A field of 4 clears its low bit and
		// forces the body to run. dirty2 has three fields, so its mask is 0x93 against 146.
		if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378
				|| (dirty2 & 0x93) != 146)) {
			v2.c_2 density = (v2.c_2) composer.j(z1.h1_2.h);
			// Both halves pull the cornerRadius field out of dirty. Bits 13-15 shifted by 12 land
			// in 1-3, and shifted by 9 they land in 4-6. The test below then asks whether that
			// field reads 4, or is undecided and the c check reports a change.
			int shapeFlags = dirty >> 12 & 0xe | dirty >> 9 & 0x70;
			// The bottom corners use radius 0, so the sheet shape is rounded only at the top.
			float bottomRadius = 0;
			boolean smoothRounding = (Boolean) composer.j(t5.h_2.a);
			boolean shapeChanged = ((shapeFlags & 0xe ^ 6) > 4 && composer.c(cornerRadius) || (shapeFlags & 6) == 4)
					| ((shapeFlags & 0x70 ^ 0x30) > 32 && composer.c(cornerRadius) || (shapeFlags & 0x30) == 32)
					| composer.c(bottomRadius) | composer.c(bottomRadius) | composer.g(smoothRounding);
			Object shapeSlot = composer.L();
			l0.h_2 empty = l0.o_2.a;
			// The shape is rebuilt when the radius changes, when smoothRounding flips, or when the
			// slot is still the empty marker. Otherwise the shape cached from L is reused.
			if (shapeChanged || shapeSlot == empty) {
				if (smoothRounding) {
					shapeSlot = new g4.f_2(cornerRadius, cornerRadius, bottomRadius, bottomRadius);
				} else {
					x.d_2 defaultShape = x.e_2.a;
					shapeSlot = new x.d_2(new x.b_2(cornerRadius), new x.b_2(cornerRadius), new x.b_2(bottomRadius),
							new x.b_2(bottomRadius));
				}
				composer.g0(shapeSlot);
			}
			g1.i0_2 sheetShape = (g1.i0_2) shapeSlot;
			Object offsetSlot = composer.L();
			if (offsetSlot == empty) {
				// The offset state is created once, on the first pass, from a ValueProvider over
				// dragOffsetY. Later passes reuse it even if a different dragOffsetY is passed.
				offsetSlot = l0.u_2.m(new ValueProvider(dragOffsetY, 0));
				composer.g0(offsetSlot);
			}
			x2_2 dragOffsetState = (x2_2) offsetSlot;
			r.a0_2 fullWidth = e1_2.a;
			z0.h_2 boxAlignment = z0.c_2.k;
			w1.n0_2 boxPolicy = r.l_2.d(boxAlignment, false);
			// The same node sequence appears for the outer box here and for the column below. Z,
			// then k on a fresh insert or j0 on reuse, then measure policy, local map, key hash
			// and modifier are applied in that order.
			int compositeKeyHash = Long.hashCode(composer.T);
			q1_2 localMap = composer.l();
			z0.q_2 boxModifier = z0.a_2.c(composer, fullWidth);
			y1.y_2 nodeFactory = y1.f_2.b;
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			y1.e_2 setMeasurePolicy = y1.f_2.e;
			l0.u_2.x(boxPolicy, composer, setMeasurePolicy);
			y1.e_2 setLocalMap = y1.f_2.d;
			l0.u_2.x(localMap, composer, setLocalMap);
			Integer keyHash = compositeKeyHash;
			y1.e_2 setCompositeKeyHash = y1.f_2.f;
			l0.u_2.p(composer, keyHash, setCompositeKeyHash);
			y1.d_2 applyCompositeKeyHash = y1.f_2.g;
			l0.u_2.t(composer, applyCompositeKeyHash);
			y1.e_2 setModifier = y1.f_2.c;
			l0.u_2.x(boxModifier, composer, setModifier);
			float dragOffset = ((Number) dragOffsetState.getValue()).floatValue();
			g1.f0_2 rectangleShape = g1.x_2.b;
			z0.n_2 emptyModifier = z0.n_2.a;
			// While the sheet is dragged down (positive offset), a backgroundColor box is drawn
			// behind it. Its extent uses the current offset plus one, and the outside margin. At
			// zero or negative offset an empty group is opened and closed so the group structure
			// stays balanced.
			if (dragOffset > 0.0F) {
				composer.W(853926252);
				r.l_2.a(m.k_2.f(r.b_2.o(e1_2.b(e1_2.k(r.p_2.b.e(emptyModifier, boxAlignment), 0.0F, maxWidth, 1)
						.c(fullWidth), density.t0(((Number) dragOffsetState.getValue()).floatValue()) + 1),
						v2.h_2.b(outsideMargin), 0.0F, 2), backgroundColor, rectangleShape), composer, 0);
				composer.p(false);
			} else {
				composer.W(854318340);
				composer.p(false);
			}
			// The tap handler is a single shared instance, so it is stored once and never rebuilt.
			Object pointerSlot = composer.L();
			if (pointerSlot == empty) {
				pointerSlot = TapHandler.INSTANCE;
				composer.g0(pointerSlot);
			}
			PointerInputEventHandler handler = (PointerInputEventHandler) pointerSlot;
			// The sheet modifier adds the tap handler, then the nested-scroll connection only when
			// nestedScrollEnabled is set. It caps the width at maxWidth and the height at
			// screenHeight minus topInset. Example: 800 screen and 24 inset allow at most 776.
			z0.q_2 sheetModifier = e1_2.d(e1_2.l(e1_2.k(s1.h0_2.a(modifier, l4.m_2.a, handler)
					.c(nestedScrollEnabled ? r1.f_2.a(nestedScrollConnection, null) : emptyModifier), 0.0F, maxWidth, 1)
					.c(fullWidth)), 0.0F, screenHeight - topInset, 1);
			// The size callback over sheetHeightPx is rebuilt when that field reads 4 (0x4000 at
			// bits 13-15 = 16384) or the slot is empty.
			int heightChanged = (dirty1 & 0xe000) == 16384 ? 1 : 0;
			Object sizeSlot = composer.L();
			if (heightChanged != 0 || sizeSlot == empty) {
				sizeSlot = new o2.h_2(2, sheetHeightPx);
				composer.g0(sizeSlot);
			}
			// From the inside out, the column modifier chains the size callback, optional inset
			// padding, the outside margin, the clip to sheetShape and the background. It then adds
			// insideMargin on the sides and insideMargin's second value at the bottom.
			z0.q_2 columnModifier = r.b_2.p(r.b_2.o(m.k_2.f(d1.h_2.b(r.b_2.o(w1.w_2.l(sheetModifier, (w4.c_2) sizeSlot)
					.c(insetsPaddingEnabled ? r.b_2.g() : emptyModifier), v2.h_2.b(outsideMargin), 0.0F, 2), sheetShape),
					backgroundColor, rectangleShape), v2.h_2.b(insideMargin), 0.0F, 2), 0.0F, 0.0F, 0.0F,
					v2.h_2.a(insideMargin), 7);
			r.t_2 columnPolicy = r.r_2.a(r.h_2.b, z0.c_2.o, composer, 0);
			int columnKeyHash = Long.hashCode(composer.T);
			q1_2 columnLocalMap = composer.l();
			z0.q_2 columnMaterialized = z0.a_2.c(composer, columnModifier);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			l0.u_2.x(columnPolicy, composer, setMeasurePolicy);
			l0.u_2.x(columnLocalMap, composer, setLocalMap);
			a1.a_2.t(columnKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash);
			l0.u_2.x(columnMaterialized, composer, setModifier);
			// The masks move each field of this function into SheetDragHandle's layout. The top of
			// dirty (dragHandleColor, bits 28-30) moves to bits 1-3, and dismissEnabled moves from
			// dirty1 bits 1-3 to 4-6. Constant 0x200 selects SheetDragHandle's h check for
			// dragOffsetY. shifted brings dirty1's coroutineScope, snap channel and onDragStopped
			// down by 12 bits, and onDragDelta moves from dirty2 bits 1-3 to 19-21.
			int shifted = dirty1 >> 12;
			SheetDragHandle(dragHandleColor, dismissEnabled, dragOffsetY, coroutineScope, dragSnapChannel, onDragStopped,
					onDragDelta, composer,
					dirty >> 27 & 0xe | dirty1 << 3 & 0x70 | 0x200 | dirty1 >> 9 & 0x380 | shifted & 0x1c00
					| 0xe000 & shifted | shifted & 0x70000 | dirty2 << 18 & 0x380000);
			// startAction and endAction sit at bits 4-9 here too, so dirty & 0x3fe passes them
			// through unchanged and drops bit 0.
			TwoButtonRow(startAction, endAction, composer, dirty & 0x3fe);
			// content's field sits at dirty2 bits 7-9 and is shifted down to the first slot.
			content.g(composer, dirty2 >> 6 & 0xe);
			// The two p(true) calls close the column node first and the outer box second.
			composer.p(true);
			composer.p(true);
		} else {
			composer.R();
		}
		// When a scope is returned, it receives a SliderContent holding every argument and the
		// original change masks. The same call can then be replayed later, even when the body
		// above was skipped.
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new SliderContent(startAction, endAction, backgroundColor, cornerRadius, maxWidth,
					outsideMargin, insideMargin, insetsPaddingEnabled, dragHandleColor, dismissEnabled, screenHeight,
					topInset, nestedScrollEnabled, sheetHeightPx, dragOffsetY, nestedScrollConnection, coroutineScope,
					dragSnapChannel, onDragStopped, onDragDelta, modifier, content, changed, changed1, changed2);
		}
	}

	public static final void BottomSheet(long backgroundColor, float cornerRadius, float maxWidth, long outsideMargin,
			long insideMargin, boolean insetsPaddingEnabled, long dragHandleColor, boolean dismissEnabled,
			h1_2 sheetHeightPx, k.d_2 dragOffsetY, g1_2 dimAlpha, h5.g_2 dragSnapChannel, w4.a_2 onDismissRequest,
			z0.q_2 modifier, v2.f_2 insetTop, boolean nestedScrollEnabled, w4.e_2 startAction, w4.e_2 endAction,
			t0.f_2 content, l0.t_2 composer, int changed) {
		// These four arguments are checked up front by name, before any composer call.
		x4.i_2.e(sheetHeightPx, "sheetHeightPx");
		x4.i_2.e(dragOffsetY, "dragOffsetY");
		x4.i_2.e(dimAlpha, "dimAlpha");
		x4.i_2.e(dragSnapChannel, "dragSnapChannel");
		composer.X(525843616);
		int dirty = changed | (composer.f(null) ? 4 : 2) | (composer.e(backgroundColor) ? 32 : 16)
				| (composer.c(cornerRadius) ? 256 : 128);
		dirty |= composer.c(maxWidth) ? 2048 : 1024;
		dirty |= composer.e(outsideMargin) ? 16384 : 8192;
		dirty |= composer.e(insideMargin) ? 131072 : 65536;
		dirty |= composer.g(insetsPaddingEnabled) ? 1048576 : 524288;
		dirty |= composer.e(dragHandleColor) ? 8388608 : 4194304;
		dirty |= composer.g(dismissEnabled) ? 67108864 : 33554432;
		// dirty1's low bits are fixed constants, and dimAlpha and sheetHeightPx get no check of
		// their own here. Unlike the other functions, no field is taken from the caller; every
		// field is rechecked.
		int dirty1 = 0x30000038 | (!composer.h(dragOffsetY) ? 2 : 4) | (composer.h(dragSnapChannel) ? 256 : 128)
				| (composer.h(onDismissRequest) ? 2048 : 1024) | (composer.f(modifier) ? 16384 : 8192)
				| (composer.f(insetTop) ? 131072 : 65536) | (composer.g(nestedScrollEnabled) ? 1048576 : 524288)
				| (composer.h(startAction) ? 8388608 : 4194304) | (composer.h(endAction) ? 67108864 : 33554432);
		if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378)) {
			v2.c_2 density = (v2.c_2) composer.j(z1.h1_2.h);
			// The screen height comes from the window-info local and is wrapped in state through
			// v. Callbacks built below therefore read its latest value instead of the value
			// captured at construction.
			float screenHeight = v2.h_2.a(((s1_2) (q2_2) composer.j(z1.h1_2.t)).a());
			b1_2 screenHeightState = l0.u_2.v(new v2.f_2(screenHeight), composer);
			Object scopeSlot = composer.L();
			l0.h_2 empty = l0.o_2.a;
			if (scopeSlot == empty) {
				// The coroutine scope, job holder and dismissing flag are created once and kept
				// across passes. The job holder starts at null and the flag at false.
				scopeSlot = l0.u_2.k(composer);
				composer.g0(scopeSlot);
			}
			f5.v_2 coroutineScope = (f5.v_2) scopeSlot;
			Object jobSlot = composer.L();
			if (jobSlot == empty) {
				jobSlot = l0.u_2.r(null);
				composer.g0(jobSlot);
			}
			b1_2 jobState = (b1_2) jobSlot;
			Object dismissingSlot = composer.L();
			if (dismissingSlot == empty) {
				dismissingSlot = l0.u_2.r(Boolean.FALSE);
				composer.g0(dismissingSlot);
			}
			b1_2 dismissingState = (b1_2) dismissingSlot;
			float resolvedTopInset;
			// An explicit insetTop wins. Otherwise the status-bar, caption-bar and cutout top
			// insets are folded into one value through l4.o_2.E. Each branch opens its own keyed
			// group, so switching between them keeps the groups distinct.
			if (insetTop != null) {
				composer.W(1662650698);
				composer.p(false);
				resolvedTopInset = insetTop.d;
			} else {
				composer.W(1662690037);
				WeakHashMap insetsCache = p1_2.v;
				float statusBarsTop = r.b_2.d(r.p_2.f(composer).f, composer).b();
				float captionBarTop = r.b_2.d(r.p_2.f(composer).a, composer).b();
				float cutoutTop = r.b_2.d(r.p_2.f(composer).b, composer).b();
				resolvedTopInset = ((v2.f_2) l4.o_2.E(new v2.f_2(statusBarsTop),
						l4.o_2.E(new v2.f_2(captionBarTop), new v2.f_2(cutoutTop)))).d;
				composer.p(false);
			}
			// dismissEnabled sits at bits 25-27. A field reading 4 gives 0x4000000 = 67108864, and
			// that single flag drives the rebuild tests for the next four callbacks.
			int dismissFlag = dirty & 0xe000000;
			int dismissChanged = dismissFlag == 67108864 ? 1 : 0;
			Object checkSlot = composer.L();
			if (dismissChanged != 0 || checkSlot == empty) {
				checkSlot = new DismissCheck(dismissEnabled);
				composer.g0(checkSlot);
			}
			w4.e_2 dismissCheck = (w4.e_2) checkSlot;
			int dimChanged = dismissFlag == 67108864 ? 1 : 0;
			Object dimSlot = composer.L();
			if (dimChanged != 0 || dimSlot == empty) {
				// The drag-delta callback, built from sheetHeightPx, dismissEnabled and dimAlpha,
				// is rebuilt only by the dismissEnabled flag or an empty slot. It is created
				// before the stop handler and the scroll connection because both capture it.
				dimSlot = new AlphaUpdate(sheetHeightPx, dismissEnabled, dimAlpha);
				composer.g0(dimSlot);
			}
			w4.c_2 onDragDelta = (w4.c_2) dimSlot;
			// The stop handler also reacts to the density check. It captures the job, the
			// dismissing flag, the scope, the offset, onDismissRequest, the height, dim alpha and
			// the screen-height state.
			boolean stopChanged = dismissFlag == 67108864 | composer.f(density);
			Object stopSlot = composer.L();
			if (stopChanged || stopSlot == empty) {
				stopSlot = new v0_2(jobState, dismissingState, coroutineScope, dragOffsetY, density, dismissEnabled,
						onDismissRequest, sheetHeightPx, dimAlpha, screenHeightState, onDragDelta);
				composer.g0(stopSlot);
			}
			w4.c_2 onDragStopped = (w4.c_2) stopSlot;
			// The connection is also rebuilt when nestedScrollEnabled's field (bits 19-21) reads
			// 4, that is 0x100000 = 1048576.
			boolean connectionChanged = (dirty1 & 0x380000) == 1048576 | dismissFlag == 67108864
					| composer.f(density);
			Object connectionSlot = composer.L();
			if (connectionChanged || connectionSlot == empty) {
				SliderNestedScroll connection = new SliderNestedScroll(nestedScrollEnabled,
						dismissingState, jobState, dragOffsetY, dismissCheck, dragSnapChannel, onDragDelta,
						dismissEnabled, density, onDragStopped, screenHeightState);
				composer.g0(connection);
				connectionSlot = connection;
			}
			SliderNestedScroll nestedScrollConnection = (SliderNestedScroll) connectionSlot;
			int shiftedRight18 = dirty1 >> 18;
			int shiftedLeft6 = dirty << 6;
			int shiftedRight9 = dirty1 >> 9;
			// The three masks rebuild DraggableSheet's field layout. Example: dirty << 6 moves
			// backgroundColor from bits 4-6 to 10-12, and dirty1 >> 18 moves startAction and
			// endAction into bits 4-9. In the second mask, dismissEnabled comes down from bits
			// 25-27, and the constant 0x46000 fills fixed fields. In the third, the modifier field
			// comes down from dirty1 bits 13-15 and content is fixed by 0x180.
			DraggableSheet(startAction, endAction, backgroundColor, cornerRadius, maxWidth, outsideMargin,
					insideMargin, insetsPaddingEnabled, dragHandleColor, dismissEnabled, screenHeight,
					resolvedTopInset, nestedScrollEnabled, sheetHeightPx, dragOffsetY, nestedScrollConnection,
					coroutineScope, dragSnapChannel, onDragStopped, onDragDelta, modifier, content, composer,
					dirty & 0xe | shiftedRight18 & 0x70 | shiftedRight18 & 0x380 | shiftedLeft6 & 0x1c00
					| 0xe000 & shiftedLeft6 | shiftedLeft6 & 0x70000 | shiftedLeft6 & 0x380000
					| 0x1c00000 & shiftedLeft6 | shiftedLeft6 & 0xe000000 | shiftedLeft6 & 0x70000000,
					dirty >> 24 & 0xe | shiftedRight9 & 0x1c00 | 0x46000 | 0x70000 & dirty1 << 15
					| dirty1 << 18 & 0xe000000,
					shiftedRight9 & 0x70 | 0x180);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new ContentWrapper(backgroundColor, cornerRadius, maxWidth, outsideMargin, insideMargin,
					insetsPaddingEnabled, dragHandleColor, dismissEnabled, sheetHeightPx, dragOffsetY, dimAlpha,
					dragSnapChannel, onDismissRequest, modifier, insetTop, nestedScrollEnabled, startAction,
					endAction, content, changed);
		}
	}

	public static final void AnimatedSheetVisibility(boolean visible, long backgroundColor, float cornerRadius,
			float maxWidth, long outsideMargin, long insideMargin, long dragHandleColor, t0.f_2 container,
			z0.q_2 modifier, boolean dismissEnabled, w4.a_2 onDismissRequest, w4.a_2 onDismissFinished,
			boolean insetsPaddingEnabled, boolean dimEnabled, boolean nestedScrollEnabled, v2.f_2 insetTop,
			t0.f_2 content, l0.t_2 composer, int changed, int changed1) {
		composer.X(-1178971095);
		int dirty = changed;
		if ((changed & 6) == 0) {
			dirty = (composer.g(visible) ? 4 : 2) | changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.e(backgroundColor) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= composer.c(cornerRadius) ? 256 : 128;
		}
		if ((changed & 0xc00) == 0) {
			dirty |= composer.c(maxWidth) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0) {
			dirty |= composer.e(outsideMargin) ? 16384 : 8192;
		}
		if ((changed & 0x30000) == 0) {
			dirty |= composer.e(insideMargin) ? 131072 : 65536;
		}
		if ((changed & 0x180000) == 0) {
			dirty |= composer.e(dragHandleColor) ? 1048576 : 524288;
		}
		if ((changed & 0xc00000) == 0) {
			dirty |= composer.h(container) ? 8388608 : 4194304;
		}
		if ((changed & 0x6000000) == 0) {
			dirty |= composer.f(modifier) ? 67108864 : 33554432;
		}
		if ((changed & 0x30000000) == 0) {
			// The null-argument checks mark slots whose value is fixed at null, so they still take
			// part in the skip test.
			dirty |= composer.f(null) ? 536870912 : 268435456;
		}
		int dirty1 = changed1;
		if ((changed1 & 6) == 0) {
			dirty1 |= composer.h(null) ? 4 : 2;
		}
		if ((changed1 & 0x30) == 0) {
			dirty1 |= composer.h(null) ? 32 : 16;
		}
		if ((changed1 & 0x180) == 0) {
			// The negated check still writes 256 when the check is true and 128 when it is false,
			// like the other fields.
			dirty1 |= !composer.g(dismissEnabled) ? 128 : 256;
		}
		if ((changed1 & 0xc00) == 0) {
			dirty1 |= composer.h(onDismissRequest) ? 2048 : 1024;
		}
		if ((changed1 & 0x6000) == 0) {
			dirty1 |= composer.h(onDismissFinished) ? 16384 : 8192;
		}
		if ((changed1 & 0x30000) == 0) {
			dirty1 |= composer.g(insetsPaddingEnabled) ? 131072 : 65536;
		}
		if ((changed1 & 0x180000) == 0) {
			dirty1 |= composer.g(dimEnabled) ? 1048576 : 524288;
		}
		if ((changed1 & 0xc00000) == 0) {
			dirty1 |= composer.g(nestedScrollEnabled) ? 8388608 : 4194304;
		}
		if ((changed1 & 0x6000000) == 0) {
			dirty1 |= composer.f(insetTop) ? 67108864 : 33554432;
		}
		if ((changed1 & 0x30000000) == 0) {
			dirty1 |= composer.h(content) ? 536870912 : 268435456;
		}
		if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378)) {
			Object offsetSlot = composer.L();
			l0.h_2 empty = l0.o_2.a;
			if (offsetSlot == empty) {
				// The drag offset starts at 0 and is kept for the life of this call site. The
				// enter progress animatable also starts at 0.
				offsetSlot = new k.d_2(Float.valueOf(0.0F), k.e_2.j, Float.valueOf(0.0001F), 8);
				composer.g0(offsetSlot);
			}
			k.d_2 dragOffsetY = (k.d_2) offsetSlot;
			Object progressSlot = composer.L();
			if (progressSlot == empty) {
				progressSlot = k.e_2.a(0.0F);
				composer.g0(progressSlot);
			}
			k.d_2 enterProgress = (k.d_2) progressSlot;
			b1_2 onDismissFinishedState = l0.u_2.v(onDismissFinished, composer);
			Object shownSlot = composer.L();
			if (shownSlot == empty) {
				shownSlot = l0.u_2.r(Boolean.FALSE);
				composer.g0(shownSlot);
			}
			b1_2 sheetShownState = (b1_2) shownSlot;
			Boolean visibleKey = visible;
			// The visibility effect is rebuilt when visible's field reads 4, or when the checks on
			// the progress, the offset or the finish-callback state return true. It is keyed on
			// visible, so each show or hide restarts it.
			boolean effectChanged = (dirty & 0xe) == 4 | composer.h(enterProgress) | composer.h(dragOffsetY)
					| composer.f(onDismissFinishedState);
			Object effectSlot = composer.L();
			if (effectChanged || effectSlot == empty) {
				SheetVisibilityEffect effect = new SheetVisibilityEffect(visible, sheetShownState, enterProgress,
						dragOffsetY, onDismissFinishedState, null);
				composer.g0(effect);
				effectSlot = effect;
			}
			l0.u_2.e(visibleKey, composer, (w4.e_2) effectSlot);
			// Hidden and no longer shown: nothing else to compose
			if (!visible && !(Boolean) sheetShownState.getValue()) {
				v1_2 earlyScope = composer.r();
				if (earlyScope != null) {
					earlyScope.d = new DragHandleView(visible, backgroundColor, cornerRadius, maxWidth, outsideMargin,
							insideMargin, dragHandleColor, container, modifier, dismissEnabled, onDismissRequest,
							onDismissFinished, insetsPaddingEnabled, dimEnabled, nestedScrollEnabled, insetTop, content,
							changed, changed1, 0);
					return;
				}
				return;
			}
			v2.c_2 density = (v2.c_2) composer.j(z1.h1_2.h);
			q2_2 windowInfo = (q2_2) composer.j(z1.h1_2.t);
			Object scopeSlot = composer.L();
			if (scopeSlot == empty) {
				scopeSlot = l0.u_2.k(composer);
				composer.g0(scopeSlot);
			}
			f5.v_2 coroutineScope = (f5.v_2) scopeSlot;
			Object heightSlot = composer.L();
			if (heightSlot == empty) {
				// Height starts at 0 and dim alpha at 1. Both are shared with the panel content,
				// which reads and updates them.
				heightSlot = new h1_2(0);
				composer.g0(heightSlot);
			}
			h1_2 sheetHeightPx = (h1_2) heightSlot;
			Object alphaSlot = composer.L();
			if (alphaSlot == empty) {
				alphaSlot = new g1_2(1.0F);
				composer.g0(alphaSlot);
			}
			g1_2 dimAlpha = (g1_2) alphaSlot;
			Object channelSlot = composer.L();
			if (channelSlot == empty) {
				// The snap channel is created once. Progress and snap effects take their values
				// from it.
				channelSlot = h5.j_2.a(-1, 6, null);
				composer.g0(channelSlot);
			}
			h5.g_2 dragSnapChannel = (h5.g_2) channelSlot;
			// onDismissRequest is read through state, so the cached dismiss lambda never needs
			// rebuilding yet still calls the newest callback.
			b1_2 onDismissRequestState = l0.u_2.v(onDismissRequest, composer);
			Object dismissSlot = composer.L();
			if (dismissSlot == empty) {
				dismissSlot = new d0.l_2(onDismissRequestState, 4);
				composer.g0(dismissSlot);
			}
			w4.a_2 dismiss = (w4.a_2) dismissSlot;
			boolean progressChanged = composer.h(enterProgress);
			Object updaterSlot = composer.L();
			if (progressChanged || updaterSlot == empty) {
				// The progress updater is rebuilt only when the enterProgress check returns true.
				// It links enterProgress to dimAlpha.
				updaterSlot = new d0.i_2(enterProgress, dimAlpha, null, 2);
				composer.g0(updaterSlot);
			}
			w4.c_2 progressUpdater = (w4.c_2) updaterSlot;
			boolean snapChanged = composer.h(dragSnapChannel) | composer.h(enterProgress);
			Object snapSlot = composer.L();
			if (snapChanged || snapSlot == empty) {
				snapSlot = new e0.m_2(dragSnapChannel, enterProgress, null, 17);
				composer.g0(snapSlot);
			}
			// This effect is keyed on enterProgress and rebuilt when the channel or progress
			// checks return true.
			l0.u_2.e(enterProgress, composer, (w4.e_2) snapSlot);
			// The container is given the shown flag and a keyed lambda that carries every piece of
			// sheet state. container's field moves from bits 22-24 to 7-9, and 0x30 fixes the
			// lambda's field.
			container.m(sheetShownState.getValue(),
					t0.k_2.c(-1408840689,
					new PanelContent(visible, coroutineScope, progressUpdater, dimEnabled, dragSnapChannel,
					dismissEnabled, dragOffsetY, dismiss, sheetHeightPx, dimAlpha, modifier, density, windowInfo,
					enterProgress, backgroundColor, cornerRadius, maxWidth, outsideMargin, insideMargin,
					insetsPaddingEnabled, dragHandleColor, insetTop, nestedScrollEnabled, content), composer),
					composer, dirty >> 15 & 0x380 | 0x30);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope == null) {
			return;
		}
		// The normal exit stores a replay object with last flag 1, unlike the early-return path,
		// which passes 0.
		scope.d = new DragHandleView(visible, backgroundColor, cornerRadius, maxWidth, outsideMargin, insideMargin,
				dragHandleColor, container, modifier, dismissEnabled, onDismissRequest, onDismissFinished,
				insetsPaddingEnabled, dimEnabled, nestedScrollEnabled, insetTop, content, changed, changed1, 1);
	}

	public static final void SheetDragHandle(long color, boolean dismissEnabled, k.d_2 dragOffsetY,
			f5.v_2 coroutineScope, h5.g_2 dragSnapChannel, w4.c_2 onDragStopped, w4.c_2 onDragDelta,
			l0.t_2 composer, int changed) {
		composer.X(552006747);
		int dirty = changed;
		if ((changed & 6) == 0) {
			dirty = (composer.e(color) ? 4 : 2) | changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.g(dismissEnabled) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= ((changed & 0x200) == 0 ? composer.f(dragOffsetY) : composer.h(dragOffsetY)) ? 256 : 128;
		}
		if ((changed & 0xc00) == 0) {
			dirty |= composer.h(coroutineScope) ? 2048 : 1024;
		}
		if ((changed & 0x6000) == 0) {
			dirty |= composer.h(dragSnapChannel) ? 16384 : 8192;
		}
		if ((0x30000 & changed) == 0) {
			dirty |= composer.h(onDragStopped) ? 131072 : 65536;
		}
		if ((0x180000 & changed) == 0) {
			dirty |= composer.h(onDragDelta) ? 1048576 : 524288;
		}
		// With seven fields the mask is 0x92493 and the all-unchanged value is 0x92492 = 599186.
		if (composer.O(dirty & 1, (dirty & 0x92493) != 599186)) {
			Object pressSlot = composer.L();
			l0.h_2 empty = l0.o_2.a;
			if (pressSlot == empty) {
				// Press amount starts at 0, handle scale at 1 and handle width at 45. Pointer and
				// drag handlers update these, and the drawing below reads them.
				pressSlot = new g1_2(0.0F);
				composer.g0(pressSlot);
			}
			g1_2 pressState = (g1_2) pressSlot;
			Object scaleSlot = composer.L();
			if (scaleSlot == empty) {
				scaleSlot = k.e_2.a(1.0F);
				composer.g0(scaleSlot);
			}
			k.d_2 handleScale = (k.d_2) scaleSlot;
			Object widthSlot = composer.L();
			if (widthSlot == empty) {
				widthSlot = k.e_2.a(45.0F);
				composer.g0(widthSlot);
			}
			k.d_2 handleWidth = (k.d_2) widthSlot;
			g1.i0_2 handleShape = t5.h_2.b(2, composer, 6);
			// The touch area fills the width with a size of 24, which is larger than the 4-high
			// visible handle drawn below.
			z0.q_2 touchArea = e1_2.b(e1_2.a, 24);
			// The pointer handler is rebuilt when the scope, scale or width checks return true.
			// The press state is created once, so it is not checked.
			boolean pointerChanged = composer.h(coroutineScope) | composer.h(handleScale) | composer.h(handleWidth);
			Object pointerSlot = composer.L();
			if (pointerChanged || pointerSlot == empty) {
				pointerSlot = new SliderPointerHandler(pressState, coroutineScope, handleScale, handleWidth);
				composer.g0(pointerSlot);
			}
			PointerInputEventHandler handler = (PointerInputEventHandler) pointerSlot;
			z0.q_2 pointerModifier = s1.h0_2.a(touchArea, l4.m_2.a, handler);
			// The delta callback is rebuilt when dismissEnabled or onDragDelta reads 4, when
			// dragOffsetY reads 4, or (with bit 0x200 set) when its h check is true, or when the
			// channel check is true.
			boolean deltaChanged = (dirty & 0x70) == 32
					| ((dirty & 0x380) == 256 || (dirty & 0x200) != 0 && composer.h(dragOffsetY))
					| composer.h(dragSnapChannel) | (dirty & 0x380000) == 1048576;
			Object deltaSlot = composer.L();
			if (deltaChanged || deltaSlot == empty) {
				j0.a_2 onDelta = new j0.a_2(dragOffsetY, dismissEnabled, dragSnapChannel, onDragDelta, 1);
				composer.g0(onDelta);
				deltaSlot = onDelta;
			}
			// One draggable state wraps the cached delta callback. The start and stop coroutines
			// below share the press, scale and width states with the pointer handler.
			o.k_2 draggableState = o.o0_2.b(composer, (w4.c_2) deltaSlot);
			boolean startChanged = composer.h(coroutineScope) | composer.h(handleScale) | composer.h(handleWidth);
			Object startSlot = composer.L();
			if (startChanged || startSlot == empty) {
				startSlot = new SliderDragStartCoroutine(pressState, coroutineScope, handleScale, handleWidth, null);
				composer.g0(startSlot);
			}
			w4.f_2 onStarted = (w4.f_2) startSlot;
			// The stop coroutine also depends on onDragStopped, whose field at bits 16-18 reads 4
			// (0x20000 = 131072) when changed.
			boolean stopChanged = composer.h(coroutineScope) | composer.h(handleScale) | composer.h(handleWidth)
					| (dirty & 0x70000) == 131072;
			Object stopSlot = composer.L();
			if (stopChanged || stopSlot == empty) {
				SliderDragEndCoroutine onStopped = new SliderDragEndCoroutine(pressState, coroutineScope, onDragStopped,
						handleScale, handleWidth, null);
				composer.g0(onStopped);
				stopSlot = onStopped;
			}
			w4.f_2 onStopped = (w4.f_2) stopSlot;
			// Dragging is vertical only and is layered over the pointer modifier on the full-width
			// touch area.
			z0.q_2 draggableModifier = o.o0_2.a(pointerModifier, draggableState, l1_2.Vertical, onStarted, onStopped);
			w1.n0_2 boxPolicy = r.l_2.d(z0.c_2.h, false);
			int compositeKeyHash = Long.hashCode(composer.T);
			q1_2 localMap = composer.l();
			z0.q_2 boxModifier = z0.a_2.c(composer, draggableModifier);
			y1.y_2 nodeFactory = y1.f_2.b;
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			l0.u_2.x(boxPolicy, composer, y1.f_2.e);
			l0.u_2.x(localMap, composer, y1.f_2.d);
			l0.u_2.p(composer, compositeKeyHash, y1.f_2.f);
			l0.u_2.t(composer, y1.f_2.g);
			l0.u_2.x(boxModifier, composer, y1.f_2.c);
			// The visible bar's width follows the current value of the width animatable, and its
			// height is 4.
			z0.q_2 handleSize = e1_2.b(e1_2.j(((Number) handleWidth.e()).floatValue()), 4);
			boolean scaleChanged = composer.h(handleScale);
			Object layerSlot = composer.L();
			if (scaleChanged || layerSlot == empty) {
				layerSlot = new o2.h_2(1, handleScale);
				composer.g0(layerSlot);
			}
			// The graphics-layer callback over handleScale is applied before clipping to the
			// handle shape.
			z0.q_2 clippedHandle = d1.h_2.b(g1.x_2.i(handleSize, (w4.c_2) layerSlot), handleShape);
			int colorChanged = (dirty & 0xe) == 4 ? 1 : 0;
			Object drawSlot = composer.L();
			// The drawer is rebuilt only when color's field reads 4. pressState is a stable
			// object, so its later changes reach the drawer without a rebuild.
			if (colorChanged != 0 || drawSlot == empty) {
				drawSlot = new DragHandleDrawer(pressState, color);
				composer.g0(drawSlot);
			}
			r.l_2.a(d1.h_2.d(clippedHandle, (w4.c_2) drawSlot), composer, 0);
			composer.p(true);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new PreviewImageView(color, dismissEnabled, dragOffsetY, coroutineScope, dragSnapChannel,
					onDragStopped, onDragDelta, changed);
		}
	}

	public static final void TitledListItem(String title, z0.q_2 modifier, String summary, w4.a_2 onClick,
			boolean enabled, l0.t_2 composer, int changed, int defaults) {
		x4.i_2.e(title, "title");
		p5.a_2 titleColor = p5.b_2.b(composer);
		p5.a_2 summaryColor = p5.b_2.a(composer);
		w0_2 insideMargin = p5.b_2.a;
		// Bit 0x800 of defaults marks enabled as omitted, so it falls back to true.
		if ((defaults & 0x800) != 0) {
			enabled = true;
		}
		// The trailing slot is a keyed ControlCenterHostLambda over enabled. The modifier field
		// moves from bits 4-6 to 1-3, and 0x180000 fixes the trailing-content field.
		p5.s_2.b(modifier, title, titleColor, summary, summaryColor, null,
				t0.k_2.c(564428325, new ControlCenterHostLambda(enabled), composer), insideMargin, onClick, enabled,
				composer, changed >> 3 & 0xe | 0x180000, 0, 4096);
	}

	public static final void ArrowRightIcon(c1_2 rowScope, boolean active, l0.t_2 composer, int changed) {
		composer.X(-977806500);
		int dirty = changed;
		if ((changed & 6) == 0) {
			dirty = (composer.f(rowScope) ? 4 : 2) | changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.g(active) ? 32 : 16;
		}
		// With two fields the mask 0x13 keeps bit 0 and both low bits, and the all-unchanged value
		// is 18.
		if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
			y2_2 colorSchemeLocal = t5.c_2.a;
			long activeColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).M.getValue()).a;
			long inactiveColor = ((t5.b_2) composer.j(colorSchemeLocal)).b();
			boolean colorsChanged = composer.e(activeColor) | composer.e(inactiveColor);
			Object colorsSlot = composer.L();
			l0.h_2 empty = l0.o_2.a;
			if (colorsChanged || colorsSlot == empty) {
				// The two theme colors are cached as a pair and rebuilt when either long changes.
				colorsSlot = new ThemeCatalog(activeColor, inactiveColor);
				composer.g0(colorsSlot);
			}
			ThemeCatalog colors = (ThemeCatalog) colorsSlot;
			// The tint filter is rebuilt when active's field reads 4 or the colors object check is
			// true. It then uses activeColor when active is set and inactiveColor otherwise.
			boolean activeChanged = (dirty & 0x70) == 32;
			boolean filterChanged = composer.f(colors) | activeChanged;
			Object filterSlot = composer.L();
			if (filterChanged || filterSlot == empty) {
				long tint = active ? colors.activeColor : colors.inactiveColor;
				g1.l_2 tintFilter = new g1.l_2(5, tint);
				composer.g0(tintFilter);
				filterSlot = tintFilter;
			}
			g1.l_2 colorFilter = (g1.l_2) filterSlot;
			v2.m_2 layoutDirection = (v2.m_2) composer.j(z1.h1_2.n);
			float iconWidth = 10;
			float iconHeight = 16;
			z0.q_2 sizeModifier = e1_2.h(z0.n_2.a, iconWidth, iconHeight);
			// The mirroring callback is keyed on the layout direction's ordinal, so switching
			// between directions rebuilds it.
			boolean directionChanged = composer.d(layoutDirection.ordinal());
			Object mirrorSlot = composer.L();
			if (directionChanged || mirrorSlot == empty) {
				mirrorSlot = new o2.h_2(3, layoutDirection);
				composer.g0(mirrorSlot);
			}
			z0.q_2 mirroredModifier = g1.x_2.i(sizeModifier, (w4.c_2) mirrorSlot);
			z0.q_2 iconModifier = mirroredModifier.c(new m1_2());
			// The arrow vector is built once and cached
			l1.f_2 arrowRight = l4.o_2.a_3;
			// The arrow vector is kept in the static l4.o_2.a_3. The first call that finds it null
			// builds a 10 by 16 path and stores it, and later calls reuse that instance.
			if (arrowRight == null) {
				l1.e_2 builder = new l1.e_2("ArrowRight", iconWidth, iconHeight, 10.0F, 16.0F, 0L, 0, false, 224);
				g1.k0 fill = new g1.k0(g1.s_2.b);
				int defaultFillType = l1.h0_2.a;
				a1.p_2 path = new a1.p_2(23);
				path.y(1.65F, 1.469F);
				path.p(1.929F, 1.19F, 2.381F, 1.19F, 2.66F, 1.469F);
				path.w(8.721F, 7.53F);
				path.p(9.0F, 7.809F, 9.0F, 8.261F, 8.721F, 8.54F);
				path.w(2.66F, 14.601F);
				path.p(2.381F, 14.88F, 1.929F, 14.88F, 1.65F, 14.601F);
				path.p(1.371F, 14.322F, 1.371F, 13.87F, 1.65F, 13.591F);
				path.w(7.205F, 8.035F);
				path.w(1.65F, 2.479F);
				path.p(1.371F, 2.2F, 1.371F, 1.748F, 1.65F, 1.469F);
				path.m();
				l1.e_2.a(builder, (ArrayList) path.e, 1, fill, 1.0F, null, 1.0F, 0.0F, 0, 4.0F);
				arrowRight = builder.b();
				l4.o_2.a_3 = arrowRight;
			}
			m.k_2.c(arrowRight, iconModifier, colorFilter, composer);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new ToggleContent(rowScope, active, changed);
		}
	}

	public static final void CheckboxItem(boolean checked, w4.c_2 onCheckedChange, p5.h_2 colors, l0.t_2 composer,
			int changed) {
		composer.X(943352302);
		// The enabled slot holds the constant true, so its field is checked against true.
		int dirty = (composer.g(checked) ? 4 : 2) | changed | (composer.h(onCheckedChange) ? 32 : 16)
				| (composer.g(true) ? 256 : 128) | (composer.f(colors) ? 2048 : 1024);
		if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
			b1_2 onCheckedChangeState = l0.u_2.v(onCheckedChange, composer);
			b1_2 checkedState = l0.u_2.v(checked, composer);
			// The click lambda is rebuilt when this check on whether a callback exists returns
			// true. With no callback the slot holds null, so the control gets no click action.
			boolean hasCallback = composer.g(onCheckedChange != null);
			Object clickSlot = composer.L();
			if (hasCallback || clickSlot == l0.o_2.a) {
				if (onCheckedChange != null) {
					// The last ToggleChange argument is 1 here and 0 in PaddedCheckboxItem, which
					// selects different behavior inside the shared class.
					clickSlot = new ToggleChange(onCheckedChangeState, checkedState, 1);
				} else {
					clickSlot = null;
				}
				composer.g0(clickSlot);
			}
			w4.a_2 onClick = (w4.a_2) clickSlot;
			// colors stays at bits 10-12, and the constant-true field moves from bits 7-9 to
			// 13-15.
			p5.s_2.e(checked ? i2.a_2.On : i2.a_2.Off, onClick, null, colors, true, composer,
					dirty & 0x1c00 | dirty << 6 & 0xe000, 4);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new ContentRunner(checked, onCheckedChange, colors, changed, 1);
		}
	}

	public static final void PaddedCheckboxItem(boolean checked, w4.c_2 onCheckedChange, p5.h_2 colors,
			l0.t_2 composer, int changed) {
		composer.X(-715654987);
		int dirty = changed | (composer.g(checked) ? 4 : 2) | (composer.h(onCheckedChange) ? 32 : 16)
				| (composer.g(true) ? 256 : 128) | (composer.f(colors) ? 2048 : 1024);
		if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
			b1_2 onCheckedChangeState = l0.u_2.v(onCheckedChange, composer);
			b1_2 checkedState = l0.u_2.v(checked, composer);
			boolean hasCallback = composer.g(onCheckedChange != null);
			Object clickSlot = composer.L();
			if (hasCallback || clickSlot == l0.o_2.a) {
				if (onCheckedChange != null) {
					clickSlot = new ToggleChange(onCheckedChangeState, checkedState, 0);
				} else {
					clickSlot = null;
				}
				composer.g0(clickSlot);
			}
			w4.a_2 onClick = (w4.a_2) clickSlot;
			// This variant differs from CheckboxItem in adding 8 of end padding and in passing
			// flag 0 to ToggleChange and ContentRunner.
			z0.q_2 paddedModifier = r.b_2.p(z0.n_2.a, 0.0F, 0.0F, 8, 0.0F, 11);
			p5.s_2.e(checked ? i2.a_2.On : i2.a_2.Off, onClick, paddedModifier, colors, true, composer,
					dirty & 0x1c00 | 0x180 | dirty << 6 & 0xe000, 0);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new ContentRunner(checked, onCheckedChange, colors, changed, 0);
		}
	}

	public static final void SwitchListItem(boolean checked, w4.c_2 onCheckedChange, String title, z0.q_2 modifier,
			String summary, boolean enabled, l0.t_2 composer, int changed, int defaults) {
		x4.i_2.e(onCheckedChange, "onCheckedChange");
		x4.i_2.e(title, "title");
		p5.a_2 titleColor = p5.b_2.b(composer);
		// Bit 0x20 of defaults marks summary as omitted, and it becomes null.
		String summaryText = (defaults & 0x20) != 0 ? null : summary;
		p5.a_2 summaryColor = p5.b_2.a(composer);
		y2_2 colorModeLocal = t5.k_2.a;
		t5.a_2 checkedTrackMode = (t5.a_2) composer.j(colorModeLocal);
		int checkedTrackCase;
		// A null color mode maps to case -1, which falls into the default branch. Cases 1 to 3 of
		// the switch map take the other branch.
		if (checkedTrackMode == null) {
			checkedTrackCase = -1;
		} else {
			checkedTrackCase = t5.g_2.$SwitchMap$t5$a_2[checkedTrackMode.ordinal()];
		}
		t5.b_2 colorScheme;
		// Both branches read the same scheme local, so the checked track color is c() in either
		// case. Only the group key passed to W differs.
		if (checkedTrackCase != 1 && checkedTrackCase != 2 && checkedTrackCase != 3) {
			composer.W(-437738970);
			colorScheme = (t5.b_2) composer.j(t5.c_2.a);
		} else {
			composer.W(-437740186);
			colorScheme = (t5.b_2) composer.j(t5.c_2.a);
		}
		long checkedTrackColor = colorScheme.c();
		composer.p(false);
		t5.a_2 uncheckedTrackMode = (t5.a_2) composer.j(colorModeLocal);
		int uncheckedTrackCase;
		if (uncheckedTrackMode == null) {
			uncheckedTrackCase = -1;
		} else {
			uncheckedTrackCase = t5.g_2.$SwitchMap$t5$a_2[uncheckedTrackMode.ordinal()];
		}
		long uncheckedTrackColor;
		// In modes 1 to 3 the unchecked track uses d() at alpha 0.38. Otherwise it uses the
		// scheme's q value.
		if (uncheckedTrackCase != 1 && uncheckedTrackCase != 2 && uncheckedTrackCase != 3) {
			composer.W(-437734552);
			uncheckedTrackColor = ((g1.s_2) ((t5.b_2) composer.j(t5.c_2.a)).q.getValue()).a;
		} else {
			composer.W(-437735832);
			uncheckedTrackColor = g1.s_2.b(((t5.b_2) composer.j(t5.c_2.a)).d(), 0.38F);
		}
		composer.p(false);
		t5.a_2 thumbMode = (t5.a_2) composer.j(colorModeLocal);
		int thumbCase;
		if (thumbMode == null) {
			thumbCase = -1;
		} else {
			thumbCase = t5.g_2.$SwitchMap$t5$a_2[thumbMode.ordinal()];
		}
		long checkedThumbColor;
		// In modes 1 to 3 the checked thumb uses g(). Otherwise it uses a().
		if (thumbCase != 1 && thumbCase != 2 && thumbCase != 3) {
			composer.W(-437730322);
			checkedThumbColor = ((t5.b_2) composer.j(t5.c_2.a)).a();
		} else {
			composer.W(-437731484);
			checkedThumbColor = ((t5.b_2) composer.j(t5.c_2.a)).g();
		}
		composer.p(false);
		y2_2 colorSchemeLocal = t5.c_2.a;
		long uncheckedThumbColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).u.getValue()).a;
		long disabledCheckedTrackColor = ((t5.b_2) composer.j(colorSchemeLocal)).f();
		long disabledUncheckedTrackColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).p.getValue()).a;
		long disabledCheckedThumbColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).i.getValue()).a;
		long disabledUncheckedThumbColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).t.getValue()).a;
		// The eight colors are cached as one j1_2 and rebuilt when any of them changes.
		boolean colorsChanged = composer.e(checkedTrackColor) | composer.e(uncheckedTrackColor)
				| composer.e(checkedThumbColor) | composer.e(uncheckedThumbColor)
				| composer.e(disabledCheckedTrackColor) | composer.e(disabledUncheckedTrackColor)
				| composer.e(disabledCheckedThumbColor) | composer.e(disabledUncheckedThumbColor);
		Object colorsSlot = composer.L();
		if (colorsChanged || colorsSlot == l0.o_2.a) {
			colorsSlot = new j1_2(checkedTrackColor, uncheckedTrackColor, checkedThumbColor, uncheckedThumbColor,
					disabledCheckedTrackColor, disabledUncheckedTrackColor, disabledCheckedThumbColor,
					disabledUncheckedThumbColor);
			composer.g0(colorsSlot);
		}
		j1_2 switchColors = (j1_2) colorsSlot;
		w0_2 insideMargin = p5.b_2.a;
		// Bit 0x2000 of defaults marks enabled as omitted, and it falls back to true.
		if ((defaults & 0x2000) != 0) {
			enabled = true;
		}
		// Reading onCheckedChange through state lets the trailing switch and the row click both
		// call the newest callback.
		b1_2 onCheckedChangeState = l0.u_2.v(onCheckedChange, composer);
		t0.f_2 endAction = t0.k_2.c(1781521532,
				new ComponentContent(checked, enabled, switchColors, onCheckedChangeState), composer);
		boolean clickChanged = composer.f(onCheckedChangeState) | composer.g(enabled) | composer.g(checked);
		Object clickSlot = composer.L();
		if (clickChanged || clickSlot == l0.o_2.a) {
			// The row click is rebuilt when checked, enabled or the state object changes, so the
			// captured flags stay current.
			clickSlot = new ToggleAction(checked, onCheckedChangeState, enabled);
			composer.g0(clickSlot);
		}
		p5.s_2.b(modifier, title, titleColor, summaryText, summaryColor, null, endAction, insideMargin,
				(w4.a_2) clickSlot, enabled, composer, changed >> 9 & 0xe | 0x180000, 0, 4096);
	}

	public static final void SwitchItemWithColors(boolean checked, w4.c_2 onCheckedChange, boolean enabled,
			j1_2 switchColors, l0.t_2 composer, int changed) {
		composer.X(1961560718);
		int dirty = (composer.g(checked) ? 4 : 2) | changed | (composer.h(onCheckedChange) ? 32 : 16)
				| (composer.g(enabled) ? 256 : 128) | (composer.f(switchColors) ? 2048 : 1024);
		if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
			// 0x1c7e keeps checked and onCheckedChange (bits 1-6) and switchColors (bits 10-12).
			// enabled moves from bits 7-9 to 13-15.
			p5.s_2.l(checked, onCheckedChange, null, switchColors, enabled, composer,
					dirty & 0x1c7e | dirty << 6 & 0xe000);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			scope.d = new ContentDelegate(checked, onCheckedChange, enabled, switchColors, changed);
		}
	}

	public static final void TwoButtonRow(w4.e_2 startAction, w4.e_2 endAction, l0.t_2 composer, int changed) {
		composer.X(198806283);
		int dirty = (composer.f(null) ? 4 : 2) | changed;
		if ((changed & 0x30) == 0) {
			dirty |= composer.h(startAction) ? 32 : 16;
		}
		if ((changed & 0x180) == 0) {
			dirty |= composer.h(endAction) ? 256 : 128;
		}
		if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
			// The outer box fills the width, with padding of 6 and 12 on two sides.
			z0.q_2 rowModifier = r.b_2.p(e1_2.a, 0.0F, 6, 0.0F, 12, 5);
			z0.h_2 contentAlignment = z0.c_2.d;
			w1.n0_2 rowPolicy = r.l_2.d(contentAlignment, false);
			int compositeKeyHash = Long.hashCode(composer.T);
			q1_2 localMap = composer.l();
			z0.q_2 rowMaterialized = z0.a_2.c(composer, rowModifier);
			y1.y_2 nodeFactory = y1.f_2.b;
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			y1.e_2 setMeasurePolicy = y1.f_2.e;
			l0.u_2.x(rowPolicy, composer, setMeasurePolicy);
			y1.e_2 setLocalMap = y1.f_2.d;
			l0.u_2.x(localMap, composer, setLocalMap);
			Integer keyHash = compositeKeyHash;
			y1.e_2 setCompositeKeyHash = y1.f_2.f;
			l0.u_2.p(composer, keyHash, setCompositeKeyHash);
			y1.d_2 applyCompositeKeyHash = y1.f_2.g;
			l0.u_2.t(composer, applyCompositeKeyHash);
			y1.e_2 setModifier = y1.f_2.c;
			l0.u_2.x(rowMaterialized, composer, setModifier);
			z0.h_2 startAlignment = z0.c_2.g;
			r.p_2 boxScope = r.p_2.b;
			z0.n_2 emptyModifier = z0.n_2.a;
			z0.q_2 startModifier = boxScope.e(emptyModifier, startAlignment);
			w1.n0_2 startPolicy = r.l_2.d(contentAlignment, false);
			int startKeyHash = Long.hashCode(composer.T);
			q1_2 startLocalMap = composer.l();
			z0.q_2 startMaterialized = z0.a_2.c(composer, startModifier);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			l0.u_2.x(startPolicy, composer, setMeasurePolicy);
			l0.u_2.x(startLocalMap, composer, setLocalMap);
			a1.a_2.t(startKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash);
			l0.u_2.x(startMaterialized, composer, setModifier);
			// A null action still opens and closes a keyed group, just with a different key, so
			// the group structure matches either way.
			if (startAction == null) {
				composer.W(-1934393694);
			} else {
				composer.W(-478041793);
				// startAction's field moves from bits 4-6 to 1-3 for the call.
				startAction.g(composer, dirty >> 3 & 0xe);
			}
			composer.p(false);
			composer.p(true);
			// An empty keyed group sits between the start box and the end box.
			composer.W(-291945841);
			composer.p(false);
			z0.q_2 endModifier = boxScope.e(emptyModifier, z0.c_2.i);
			w1.n0_2 endPolicy = r.l_2.d(contentAlignment, false);
			int endKeyHash = Long.hashCode(composer.T);
			q1_2 endLocalMap = composer.l();
			z0.q_2 endMaterialized = z0.a_2.c(composer, endModifier);
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			l0.u_2.x(endPolicy, composer, setMeasurePolicy);
			l0.u_2.x(endLocalMap, composer, setLocalMap);
			a1.a_2.t(endKeyHash, composer, setCompositeKeyHash, composer, applyCompositeKeyHash);
			l0.u_2.x(endMaterialized, composer, setModifier);
			if (endAction == null) {
				composer.W(694027339);
			} else {
				composer.W(-670348682);
				// endAction's field moves from bits 7-9 to 1-3.
				endAction.g(composer, dirty >> 6 & 0xe);
			}
			composer.p(false);
			composer.p(true);
			// The two p(true) calls close the end box first and the outer box second.
			composer.p(true);
		} else {
			composer.R();
		}
		v1_2 scope = composer.r();
		if (scope != null) {
			// The replay object keeps the original mask and both actions, with a type flag of 3.
			scope.d = new k.b1_2(changed, 3, startAction, endAction);
		}
	}
}

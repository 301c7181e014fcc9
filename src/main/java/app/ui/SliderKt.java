/*
 * Slider folds its arguments into a changed-bit mask and fills defaults from the colour scheme. It
 * keeps drag, press and thumb-width state in composer slots and animates the value's fraction with
 * a spring. When enabled, it attaches pointer and drag handlers that receive onValueChange. It
 * then opens a node group with a measure policy and modifier, and calls SliderTrack inside it.
 * SliderTrack builds the track modifier from shape, backgroundColor and an overlay whose alpha
 * follows isDragging, and draws through a stored SliderTrackDraw. Both functions end by
 * registering a recompose object with their original arguments.
 */
package app.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import l0.x2_2;
import l0.y2_2;

import o.w2_2;

abstract public class SliderKt {

	/**
	 * Track element that can be dragged.
	 * @param onValueChange Handler that is called when value is changed.
	 * @param onValueChangeFinishedForThisInteraction Handler that is called when value change is finished.
	 */
	public static final void Slider(float value, w4.c_2 onValueChange, z0.q_2 modifier, boolean enabled, a5.a_2 valueRange,
	w4.a_2 onValueChangeFinishedForThisInteraction, float strokeWidth, SliderColors colors, ThumbTrackGap thumbTrackGapSize,
	float stepsFraction, l0.t_2 composer, int changed) {
		// The bounds are read first so that the check after the defaults block can reject a
		// reversed or empty range.
		float rangeEnd = valueRange.b;
		float rangeStart = valueRange.a;
		composer.X(1805770979);
		// Each argument takes a bit group: the higher value (4, 32, 256, and so on) when the
		// composer reports a change, the lower one otherwise. The constants 0x30000 and 0x16c00000
		// set further groups without any check.
		int dirty = changed | (composer.c(value) ? 4 : 2) | (composer.h(onValueChange) ? 32 : 16)
				| (composer.f(modifier) ? 256 : 128) | (composer.g(enabled) ? 2048 : 1024)
				| (composer.f(valueRange) ? 16384 : 8192) | 0x30000
				| (composer.h(onValueChangeFinishedForThisInteraction) ? 1048576 : 524288) | 0x16c00000;
		SliderColors resolvedColors;
		ThumbTrackGap resolvedThumbTrackGap;
		// composer.O receives bit 0 and whether the masked dirty differs from 306783378
		// (0x12492492), the value when every tested group holds its lower result. Any argument
		// reported as changed makes them differ. When O returns false, the else branch keeps the
		// passed colors and gap.
		if (composer.O(dirty & 1, (0x12492493 & dirty) != 306783378)) {
			composer.T();
			l0.h_2 empty = l0.o_2.a;
			int dirtyDefaults;
			// Caller values are kept only when bit 0 of changed is set and composer.y() is false.
			// Otherwise the branch below replaces strokeWidth, colors, the thumb gap and
			// stepsFraction (0.02) with defaults, whatever was passed.
			if ((changed & 1) != 0 && !composer.y()) {
				composer.R();
				resolvedColors = colors;
				resolvedThumbTrackGap = thumbTrackGapSize;
				dirtyDefaults = dirty & 0x8fffffff;
			} else {
				strokeWidth = SliderConstants.strokeWidth;
				y2_2 colorSchemeLocal = t5.c_2.a;
				long foregroundColor = ((t5.b_2) composer.j(colorSchemeLocal)).f();
				long disabledForegroundColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).m.getValue()).a;
				long backgroundColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).a0.getValue()).a;
				long disabledBackgroundColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).t.getValue()).a;
				long indicatorColor = ((t5.b_2) composer.j(colorSchemeLocal)).c();
				long disabledIndicatorColor = ((t5.b_2) composer.j(colorSchemeLocal)).a();
				long thumbColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).Y.getValue()).a;
				long thumbBorderColor = ((g1.s_2) ((t5.b_2) composer.j(colorSchemeLocal)).Z.getValue()).a;
				// The non-short-circuit | runs all eight composer.e calls on every pass, even
				// after one of them reports a change.
				boolean colorsChanged = composer.e(foregroundColor) | composer.e(disabledForegroundColor)
						| composer.e(backgroundColor) | composer.e(disabledBackgroundColor) | composer.e(indicatorColor)
						| composer.e(disabledIndicatorColor) | composer.e(thumbColor) | composer.e(thumbBorderColor);
				Object cachedColors = composer.L();
				// SliderColors is rebuilt only when a colour changed or the slot holds the empty
				// marker l0.o_2.a; otherwise the stored instance is reused.
				if (colorsChanged || cachedColors == empty) {
					cachedColors = new SliderColors(foregroundColor, disabledForegroundColor, backgroundColor,
							disabledBackgroundColor, indicatorColor, disabledIndicatorColor, thumbColor, thumbBorderColor);
					composer.g0(cachedColors);
				}
				resolvedColors = (SliderColors) cachedColors;
				resolvedThumbTrackGap = SliderConstants.thumbTrackGap;
				stepsFraction = 0.02F;
				dirtyDefaults = dirty & 0x8fffffff;
			}
			composer.q();

			// The test !(start < end) also rejects equal bounds and NaN. Example: a range of 1..1
			// throws IllegalArgumentException.
			if (!(rangeStart < rangeEnd)) throw new IllegalArgumentException("valueRange start should be less than end");
			n1.a_2 density = (n1.a_2) composer.j(z1.h1_2.l);
			v2.m_2 layoutDirection = (v2.m_2) composer.j(z1.h1_2.n);
			boolean isRtl = layoutDirection == v2.m_2.Rtl;
			// The lambdas built below receive these returned holders, not the raw callbacks.
			l0.b1_2 onValueChangeState = l0.u_2.v(onValueChange, composer);
			l0.b1_2 onValueChangeFinished = l0.u_2.v(onValueChangeFinishedForThisInteraction, composer);
			// Each slot below is created once, when its read returns the empty marker, and is
			// reused on later passes. The slots hold a 0 drag offset, false dragging and pressed
			// flags, two zero thumb widths, a GestureState and a p.k_2.
			Object cachedDragState = composer.L();
			if (cachedDragState == empty) {
				cachedDragState = new l0.g1_2(0.0F);
				composer.g0(cachedDragState);
			}
			l0.g1_2 dragState = (l0.g1_2) cachedDragState;
			Object cachedIsDragging = composer.L();
			if (cachedIsDragging == empty) {
				cachedIsDragging = l0.u_2.r(Boolean.FALSE);
				composer.g0(cachedIsDragging);
			}
			l0.b1_2 isDragging = (l0.b1_2) cachedIsDragging;
			Object cachedIsPressed = composer.L();
			if (cachedIsPressed == empty) {
				cachedIsPressed = l0.u_2.r(Boolean.FALSE);
				composer.g0(cachedIsPressed);
			}
			l0.b1_2 isPressed = (l0.b1_2) cachedIsPressed;
			Object cachedStartThumbWidth = composer.L();
			if (cachedStartThumbWidth == empty) {
				cachedStartThumbWidth = new l0.h1_2(0);
				composer.g0(cachedStartThumbWidth);
			}
			l0.h1_2 startThumbWidth = (l0.h1_2) cachedStartThumbWidth;
			Object cachedEndThumbWidth = composer.L();
			if (cachedEndThumbWidth == empty) {
				cachedEndThumbWidth = new l0.h1_2(0);
				composer.g0(cachedEndThumbWidth);
			}
			l0.h1_2 endThumbWidth = (l0.h1_2) cachedEndThumbWidth;
			Object cachedGestureState = composer.L();
			if (cachedGestureState == empty) {
				cachedGestureState = new GestureState();
				composer.g0(cachedGestureState);
			}
			GestureState gestureState = (GestureState) cachedGestureState;
			Object cachedTrackStyle = composer.L();
			if (cachedTrackStyle == empty) {
				cachedTrackStyle = new p.k_2();
				composer.g0(cachedTrackStyle);
			}
			p.k_2 trackStyle = (p.k_2) cachedTrackStyle;
			g1.i0_2 stroke = t5.h_2.b(strokeWidth, composer, 6);

			x2_2 trackStyleExpanded = l4.j_2.h(trackStyle, composer);
			float fraction = a.a_2.s(value, rangeStart, rangeEnd);

			// The spring gets stiffer while the thumb is being dragged
			boolean damping = composer.g((Boolean) isDragging.getValue());
			Object cachedSpring = composer.L();
			// The spring is rebuilt only when composer.g reports that the dragging flag changed,
			// or on the first pass. It uses 0.9F/1755.0F while dragging and 0.96F/322.0F
			// otherwise.
			if (damping || cachedSpring == empty) {
				if ((Boolean) isDragging.getValue()) {
					cachedSpring = k.e_2.l(0.9F, 1755.0F, null, 4);
				} else {
					cachedSpring = k.e_2.l(0.96F, 322.0F, null, 4);
				}
				composer.g0(cachedSpring);
			}
			x2_2 animatedFraction = k.g_2.b(fraction, (k.r0_2) cachedSpring, composer, 0, 28);

			// The target scale is 1.0 only when the track is not expanded, dragged or pressed; any
			// one of the three gives 1.127, animated with thumbSpring.
			x2_2 thumbScale = k.g_2.b(!((Boolean) trackStyleExpanded.getValue()).booleanValue()
					&& !((Boolean) isDragging.getValue()).booleanValue() && !((Boolean) isPressed.getValue()).booleanValue()
					? 1.0F : 1.127F, SliderKt.thumbSpring, composer, 48, 28);

			Object cachedEmptyArray = composer.L();
			if (cachedEmptyArray == empty) {
				cachedEmptyArray = new float[0];
				composer.g0(cachedEmptyArray);
			}
			float[] emptyFloatArray = (float[]) cachedEmptyArray;

			boolean valueChanged = composer.f((Object) null) | composer.f(emptyFloatArray);
			// Java precedence makes this (dirtyDefaults & 0xe000) ^ 0x6000. Example: range group
			// 0x4000 gives 0x2000 and counts as changed through the second test. Group 0x2000
			// gives 16384 and counts as unchanged. Group 0 gives 0x6000, which exceeds 16384 and
			// defers to composer.f(valueRange).
			int rangeDirty = 0xe000 & dirtyDefaults ^ 0x6000;
			boolean rangeChanged = (rangeDirty > 16384 && composer.f(valueRange)) || (dirtyDefaults & 0x6000) == 16384;
			Object cachedFractions = composer.L();
			if ((valueChanged | rangeChanged) || cachedFractions == empty) {
				float[] newFractions = new float[0];
				composer.g0(newFractions);
				cachedFractions = newFractions;
			}
			float[] fractionsWithTicksOrEmpty = (float[]) cachedFractions;

			valueChanged = composer.f((Object) null) | composer.f(emptyFloatArray);
			rangeChanged = (rangeDirty > 16384 && composer.f(valueRange)) || (dirtyDefaults & 0x6000) == 16384;
			Object cachedTicks = composer.L();
			if ((valueChanged | rangeChanged) || cachedTicks == empty) {
				// emptyFloatArray is only ever stored as float[0], so this branch runs and
				// drawTicks is empty.
				if (emptyFloatArray.length == 0) {
					cachedTicks = new float[0];
				} else {
					cachedTicks = emptyFloatArray;
				}
				composer.g0(cachedTicks);
			}
			float[] drawTicks = (float[]) cachedTicks;

			boolean dragPositionChanged = (rangeDirty > 16384 && composer.f(valueRange)) || (dirtyDefaults & 0x6000) == 16384;
			dragPositionChanged |= composer.f(emptyFloatArray)
			| composer.f(drawTicks);
			Object cachedPositionToValue = composer.L();
			if (dragPositionChanged || cachedPositionToValue == empty) {
				// The mapper is rebuilt only when the range or either array reports a change.
				cachedPositionToValue = new w2_2(valueRange, drawTicks, stepsFraction);
				composer.g0(cachedPositionToValue);
			}
			w4.c_2 positionToValue = (w4.c_2) cachedPositionToValue;
			l0.b1_2 thumbWidth = l0.u_2.v(startThumbWidth.g(), composer);
			l0.b1_2 thumbHeight = l0.u_2.v(endThumbWidth.g(), composer);
			z0.q_2 sliderSemanticsModifier = z0.n_2.a;
			// Gesture wiring exists only when enabled. Each branch opens its own group with a
			// distinct key and closes it with composer.p(false) before the shared code continues.
			if (enabled) {
				composer.W(1261235432);
				Object cachedSizeCallback = composer.L();
				if (cachedSizeCallback == empty) {
					// The size callback gets both thumb-width holders, the same objects that
					// SliderDragHandler and IndicatorAnimationLambda read.
					cachedSizeCallback = new g5.c_2(21, startThumbWidth, endThumbWidth);
					composer.g0(cachedSizeCallback);
				}
				z0.q_2 sizeModifier = w1.w_2.m(sliderSemanticsModifier, (w4.c_2) cachedSizeCallback);
				Boolean isRtlBoxed = isRtl;
				boolean dragPosition = composer.f(thumbHeight) | composer.f(thumbWidth)
				| composer.f(animatedFraction);
				boolean tapRangeChanged = (rangeDirty > 16384 && composer.f(valueRange)) || (dirtyDefaults & 0x6000) == 16384;
				boolean tapHandlerChanged = tapRangeChanged | dragPosition | composer.g(isRtl);
				Object cachedTapHandler = composer.L();
				// PointerInputHandler is rebuilt when the range, either thumb holder,
				// animatedFraction or isRtl reports a change. It shares isPressed with the thumb
				// scale target.
				if (tapHandlerChanged || cachedTapHandler == empty) {
					cachedTapHandler = new PointerInputHandler(animatedFraction, valueRange, isRtl, isPressed, thumbHeight, thumbWidth);
					composer.g0(cachedTapHandler);
				}
				PointerInputEventHandler onAxisValue = (PointerInputEventHandler) cachedTapHandler;

				s1.l_2 pointerInputDefault = s1.h0_2.a;
				// The pointer modifier is keyed by isRtl and valueRange through s1.g0_2 and is
				// chained after the size modifier.
				z0.q_2 pointerModifier = m.k_2.k(trackStyle, sizeModifier.c(new s1.g0_2(isRtlBoxed, valueRange, onAxisValue, 4)), enabled);

				boolean dragHandlerChanged = composer.g(isRtl) | composer.f(positionToValue)
				| composer.f(onValueChangeState) | ((rangeDirty > 16384 && composer.f(valueRange)) || (dirtyDefaults & 0x6000) == 16384)
				| composer.h(density) | composer.h(drawTicks) | composer.h((Object) null);
				Object cachedDragHandler = composer.L();
				if (dragHandlerChanged || cachedDragHandler == empty) {
					// gestureState, dragState and the width holders are the same slot objects
					// given to IndicatorAnimationLambda, so both handlers work on shared state.
					SliderDragHandler dragHandler = new SliderDragHandler(isRtl, positionToValue, gestureState, valueRange,
							resolvedThumbTrackGap, density, drawTicks, dragState, startThumbWidth, endThumbWidth, onValueChangeState);
					composer.g0(dragHandler);
					cachedDragHandler = dragHandler;
				}
				o.k_2 range = o.o0_2.b(composer, (w4.c_2) cachedDragHandler);
				boolean sequentialValue = composer.g(isRtl) | composer.f(positionToValue)
				| composer.f(onValueChangeState);
				Object cachedDragStart = composer.L();
				if (sequentialValue || cachedDragStart == empty) {
					cachedDragStart = new IndicatorAnimationLambda(isRtl, positionToValue, gestureState, isDragging, dragState,
							startThumbWidth, endThumbWidth, onValueChangeState, null);
					composer.g0(cachedDragStart);
				}
				w4.f_2 seekToState = (w4.f_2) cachedDragStart;
				boolean isLtrFlag = composer.f(onValueChangeFinished);
				Object cachedDragStop = composer.L();
				if (isLtrFlag || cachedDragStop == empty) {
					cachedDragStop = new CompletionLambda(isDragging, onValueChangeFinished, null);
					composer.g0(cachedDragStop);
				}
				w4.f_2 snapToState = (w4.f_2) cachedDragStop;
				// Dragging is horizontal; IndicatorAnimationLambda and CompletionLambda are passed
				// as the two callbacks, and the result is combined with trackStyle.
				sliderSemanticsModifier = m.l0_2.a(o.o0_2.a(pointerModifier, range, o.l1_2.Horizontal, seekToState, snapToState), trackStyle, null);
				composer.p(false);
			} else {
				composer.W(1265385743);
				composer.p(false);
			}
			z0.q_2 combinedModifier = modifier.c(sliderSemanticsModifier);
			boolean fractionChanged = composer.c(fraction);
			boolean semanticsRangeChanged = (rangeDirty > 16384 && composer.f(valueRange)) || (dirtyDefaults & 0x6000) == 16384;
			boolean semanticsChanged = fractionChanged | semanticsRangeChanged | composer.f(onValueChangeState);
			Object cachedSemantics = composer.L();
			if (semanticsChanged || cachedSemantics == empty) {
				// The same w2_2 class serves as the position mapper above. Here the four-argument
				// form with 2 builds the semantics block from the unanimated fraction.
				cachedSemantics = new w2_2(fraction, valueRange, onValueChangeState, 2);
				composer.g0(cachedSemantics);
			}
			z0.q_2 semanticsModifier = g2.m_2.a(combinedModifier, (w4.c_2) cachedSemantics);
			w1.n0_2 maybeDecayAnimation = r.l_2.d(z0.c_2.g, false);
			int compositeKeyHash = Long.hashCode(composer.T);
			l0.q1_2 localMap = composer.l();
			z0.q_2 materializedModifier = z0.a_2.c(composer, semanticsModifier);
			y1.y_2 nodeFactory = y1.f_2.b;
			// Between composer.Z and composer.p(true) near the end, composer.S chooses
			// composer.k(nodeFactory) or composer.j0(). The l0.u_2 calls then pass the measure
			// policy, locals, key hash and modifier with the y1.f_2 keys, in that order, before
			// SliderTrack is called.
			composer.Z();
			if (composer.S) {
				composer.k(nodeFactory);
			} else {
				composer.j0();
			}
			l0.u_2.x(maybeDecayAnimation, composer, y1.f_2.e);
			l0.u_2.x(localMap, composer, y1.f_2.d);
			l0.u_2.p(composer, compositeKeyHash, y1.f_2.f);
			l0.u_2.t(composer, y1.f_2.g);
			l0.u_2.x(materializedModifier, composer, y1.f_2.c);

			// The disabled state swaps the track, active and indicator colours; the thumb and
			// thumb border colours are the same in both states.
			long trackColor = enabled ? resolvedColors.backgroundColor : resolvedColors.disabledBackgroundColor;
			long activeColor = enabled ? resolvedColors.foregroundColor : resolvedColors.disabledForegroundColor;
			long indicatorColor = enabled ? resolvedColors.indicatorColor : resolvedColors.disabledIndicatorColor;
			long thumbColor = resolvedColors.thumbColor;
			long thumbBorderColor = resolvedColors.thumbBorderColor;

			boolean animatedFractionChanged = composer.f(animatedFraction);
			Object cachedFractionReader = composer.L();
			if (animatedFractionChanged || cachedFractionReader == empty) {
				// SliderTrack receives functions rather than floats: animatedFraction wrapped in
				// j0.l0_2 with 2, and thumbScale below with 3.
				cachedFractionReader = new j0.l0_2(animatedFraction, 2);
				composer.g0(cachedFractionReader);
			}
			w4.a_2 onDrawStopIndicator = (w4.a_2) cachedFractionReader;

			boolean dragging = (Boolean) isDragging.getValue();
			boolean thumbScaleChanged = composer.f(thumbScale);
			Object cachedScaleReader = composer.L();
			if (thumbScaleChanged || cachedScaleReader == empty) {
				cachedScaleReader = new j0.l0_2(thumbScale, 3);
				composer.g0(cachedScaleReader);
			}
			// dirtyDefaults << 9 & 0x1c00000 moves the valueRange group (bits 13 to 15) into
			// SliderTrack's valueRange group (bits 22 to 24). Example: 0x4000 becomes 0x800000,
			// which drawChanged treats as changed. The constant 0x30000000 and changed1 value 6
			// fill groups so SliderTrack skips those checks.
			SliderTrack(stroke, trackColor, activeColor, indicatorColor, thumbColor, thumbBorderColor, onDrawStopIndicator,
					valueRange, dragging, fractionsWithTicksOrEmpty, (w4.a_2) cachedScaleReader, isRtl,
					r.e1_2.b(r.e1_2.a, strokeWidth), composer, dirtyDefaults << 9 & 0x1c00000 | 0x30000000, 6);

			composer.p(true);
		} else {
			composer.R();
			resolvedColors = colors;
			resolvedThumbTrackGap = thumbTrackGapSize;
		}
		// After the groups close, a non-null result gets a SliderRecompose on d. It carries the
		// resolved colors and gap and the caller's original changed, not the dirty mask.
		l0.v1_2 scopeUpdate = composer.r();
		if (scopeUpdate != null) {
			scopeUpdate.d = new SliderRecompose(value, onValueChange, modifier, enabled, valueRange,
					onValueChangeFinishedForThisInteraction, strokeWidth, resolvedColors, resolvedThumbTrackGap, stepsFraction, changed);
		}
	}

	public static final void SliderTrack(g1.i0_2 shape, long backgroundColor, long foregroundColor, long indicatorColor,
	long thumbColor, long thumbBorderColor, w4.a_2 fraction, a5.a_2 valueRange, boolean isDragging, float[] ticks,
	w4.a_2 thumbScale, boolean isRtl, z0.q_2 modifier, l0.t_2 composer, int changed, int changed1) {
		composer.X(-1133859733);
		int dirty;
		// Each argument's group is checked only when the caller left it at 0; groups already set
		// are copied as given.
		if ((changed & 6) == 0) {
			dirty = (composer.f(shape) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) dirty |= composer.e(backgroundColor) ? 32 : 16;
		if ((changed & 0x180) == 0) dirty |= composer.e(foregroundColor) ? 256 : 128;
		if ((changed & 0xc00) == 0) dirty |= composer.e(indicatorColor) ? 2048 : 1024;
		if ((changed & 0x6000) == 0) dirty |= composer.e(thumbColor) ? 16384 : 8192;
		if ((0x30000 & changed) == 0) dirty |= composer.e(thumbBorderColor) ? 131072 : 65536;
		if ((0x180000 & changed) == 0) dirty |= composer.h(fraction) ? 1048576 : 524288;
		if ((changed & 0xc00000) == 0) dirty |= composer.f(valueRange) ? 8388608 : 4194304;
		if ((changed & 0x6000000) == 0) dirty |= composer.g(isDragging) ? 67108864 : 33554432;
		if ((changed & 0x30000000) == 0) dirty |= composer.g(false) ? 536870912 : 268435456;
		int dirty1;
		if ((changed1 & 6) == 0) {
			dirty1 = changed1 | (composer.g(false) ? 4 : 2);
		} else {
			dirty1 = changed1;
		}
		if ((changed1 & 0x30) == 0) dirty1 |= composer.h(ticks) ? 32 : 16;
		if ((changed1 & 0x180) == 0) dirty1 |= composer.h(thumbScale) ? 256 : 128;
		if ((changed1 & 0xc00) == 0) dirty1 |= composer.g(isRtl) ? 2048 : 1024;
		if ((changed1 & 0x6000) == 0) dirty1 |= composer.f(modifier) ? 16384 : 8192;
		// This is the same skip test applied across two masks; dirty1 is compared with 9362
		// (0x2492) over its five tested groups.
		if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x2493) != 9362)) {
			// Darkens the track slightly while dragging
			x2_2 overlayAlpha = k.g_2.b(isDragging ? 0.044F : 0.0F, k.e_2.m(150, null, 6), composer, 3120, 20);
			// Modifier chain order is the caller modifier, then shape, then background colour,
			// then the overlay layer, then the draw callback.
			z0.q_2 backgroundModifier = m.k_2.f(d1.h_2.b(modifier, shape), backgroundColor, g1.x_2.b);
			boolean overlayChanged = composer.f(overlayAlpha);
			Object cachedOverlay = composer.L();
			l0.h_2 empty = l0.o_2.a;
			if (overlayChanged || cachedOverlay == empty) {
				// SliderOverlayLayer gets the animated alpha, 0.044F while dragging and 0
				// otherwise, and is rebuilt when that state object changes.
				cachedOverlay = new SliderOverlayLayer(overlayAlpha, 0);
				composer.g0(cachedOverlay);
			}
			z0.q_2 overlayModifier = d1.h_2.d(backgroundModifier, (w4.c_2) cachedOverlay);
			// Each test compares a group with its changed value, for example (dirty & 0x380000) ==
			// 1048576 for fraction; ticks is also checked again with composer.h.
			boolean drawChanged = (dirty1 & 0xe) == 4 | ((0x380000 & dirty) == 1048576 | (dirty1 & 0x380) == 256
					| (0x1c00000 & dirty) == 8388608 | (0x70000000 & dirty) == 536870912 | (dirty1 & 0x1c00) == 2048
					| (dirty & 0x380) == 256) | composer.h(ticks) | (0x70000 & dirty) == 131072 | (0xe000 & dirty) == 16384
					| (dirty & 0x1c00) == 2048;
			Object cachedDraw = composer.L();
			if (drawChanged || cachedDraw == empty) {
				// SliderTrackDraw gets the fraction and thumbScale functions plus the range,
				// direction, ticks and four colours; backgroundColor is used only by the modifier
				// above.
				SliderTrackDraw trackDraw = new SliderTrackDraw(fraction, thumbScale, valueRange, isRtl, foregroundColor, ticks,
						thumbBorderColor, thumbColor, indicatorColor);
				composer.g0(trackDraw);
				cachedDraw = trackDraw;
			}
			m.k_2.a(overlayModifier, (w4.c_2) cachedDraw, composer, 0);
		} else {
			composer.R();
		}

		l0.v1_2 endRestartGroup = composer.r();
		if (endRestartGroup != null) {
			endRestartGroup.d = new SliderTrackRecompose(shape, backgroundColor, foregroundColor, indicatorColor, thumbColor,
					thumbBorderColor, fraction, valueRange, isDragging, ticks, thumbScale, isRtl, modifier, changed, changed1);
		}
	}

	public static final float positionToFraction(float position, int boxWidth, int thumbWidth) {
		// Half the thumb width insets each end, kept as a float so odd widths give half pixels: 41
		// gives 20.5.
		float offset = thumbWidth / 2.0f;
		float f = boxWidth - (offset * 2);
		// A box narrower than the thumb leaves no travel width, and the result is 0 instead of a
		// division by 0.
		if (f < 0.0f) {
			f = 0.0f;
		}
		// Example: box 200, thumb 40 and position 110 give (110 - 20) / 160 = 0.5625, which is
		// then passed through a.a_2.s with 0 and 1.
		return f == 0.0f ? 0.0f : a.a_2.s((position - offset) / f, 0.0f, 1.0f);
	}

	public static final k.r0_2 thumbSpring = k.e_2.l(0.6F, 987.0F, null, 4);
}

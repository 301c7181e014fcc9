/*
 * Nested-scroll handler for the slider; every callback claims nothing while it is disabled. Y and
 * l0 first call a(null) on the f5.u0_2 held in onDragEnd, if there is one, and clear isDragging.
 * Positive vertical deltas on ranged sliders, and negative ones while the value is above zero, go
 * through valueMapper into progressSink and onValueChange. b0 and k pass v2.q_2.c of the available
 * value to onFinished whenever no drag is active and the value is above zero.
 */
package app.animation;

import f5.u0_2;

import l0.b1_2;

public final class SliderNestedScroll implements r1.a_2 {
    public final boolean enabled;
    public final b1_2 isDragging;
    public final boolean isRanged;
    public final b1_2 onDragEnd;
    public final w4.c_2 onFinished;
    public final w4.c_2 onValueChange;
    public final b1_2 offsetState;
    public final h5.g_2 progressSink;
    public final v2.c_2 converter;
    public final k.d_2 valueProvider;
    public final w4.e_2 valueMapper;

    public SliderNestedScroll(
        boolean enabled,
        b1_2 isDragging,
        b1_2 onDragEnd,
        k.d_2 valueProvider,
        w4.e_2 valueMapper,
        h5.g_2 progressSink,
        w4.c_2 onValueChange,
        boolean isRanged,
        v2.c_2 converter,
        w4.c_2 onFinished,
        b1_2 offsetState) {
        this.enabled = enabled;
        this.isDragging = isDragging;
        this.onDragEnd = onDragEnd;
        this.valueProvider = valueProvider;
        this.valueMapper = valueMapper;
        this.progressSink = progressSink;
        this.onValueChange = onValueChange;
        this.isRanged = isRanged;
        this.converter = converter;
        this.onFinished = onFinished;
        this.offsetState = offsetState;
    }

    @Override
    public final Object b0(long consumed, long available, p4.c_2 continuation) {
        // When enabled, idle and above zero, all of available is claimed and onFinished receives
        // v2.q_2.c(available). At zero the interface default decides, and while disabled or
        // dragging nothing is claimed.
        if (this.enabled && !((Boolean) this.isDragging.getValue()).booleanValue()) {
            if (((Number) this.valueProvider.e()).floatValue() > 0.0f) {
                float velocityY = v2.q_2.c(available);
                this.onFinished.h(new Float(velocityY));
                return new v2.q_2(available);
            }
            return r1.a_2.super.b0(consumed, available, continuation);
        }
        return new v2.q_2(0L);
    }

    @Override
    public final Object k(long available, p4.c_2 continuation) {
        // Same tests as b0, but at zero this returns an empty claim instead of deferring to the
        // interface default.
        if (this.enabled && !((Boolean) this.isDragging.getValue()).booleanValue()) {
            if (((Number) this.valueProvider.e()).floatValue() > 0.0f) {
                float velocityY = v2.q_2.c(available);
                this.onFinished.h(new Float(velocityY));
                return new v2.q_2(available);
            }
            return new v2.q_2(0L);
        }
        return new v2.q_2(0L);
    }

    @Override
    public final long Y(long consumed, long available, int source) {
        float availableY;
        // The low 32 bits of available hold the vertical float. Only a positive value on an
        // enabled, ranged slider is handled, and then all of available is claimed.
        if (this.enabled && (availableY = Float.intBitsToFloat((int) (available & 4294967295L))) > 0.0f && this.isRanged) {
            if (((Boolean) this.isDragging.getValue()).booleanValue()) {
                u0_2 dragCallback = (u0_2) this.onDragEnd.getValue();
                if (dragCallback != null) {
                    dragCallback.a(null);
                }
                this.isDragging.setValue(Boolean.FALSE);
            }
            float newValue = ((Number) this.valueMapper.g(this.valueProvider.e(), Float.valueOf(availableY))).floatValue();
            this.progressSink.s(Float.valueOf(newValue));
            this.onValueChange.h(Float.valueOf(newValue));
            // onFinished(0) fires once the new value passes the offsetState distance converted by
            // converter.v.
            if (newValue > this.converter.v(((v2.f_2) this.offsetState.getValue()).d)) {
                this.onFinished.h(Float.valueOf(0.0f));
            }
            return available;
        }
        return 0L;
    }

    @Override
    public final long l0(int source, long available) {
        // Unlike Y, this ends any active drag whenever the slider is enabled, even if the delta is
        // then ignored.
        if (this.enabled) {
            if (((Boolean) this.isDragging.getValue()).booleanValue()) {
                u0_2 dragCallback = (u0_2) this.onDragEnd.getValue();
                if (dragCallback != null) {
                    dragCallback.a(null);
                }
                this.isDragging.setValue(Boolean.FALSE);
            }
            float availableY = Float.intBitsToFloat((int) (available & 4294967295L));
            if (availableY < 0.0f && ((Number) this.valueProvider.e()).floatValue() > 0.0f) {
                float newValue = ((Number) this.valueMapper.g(this.valueProvider.e(), Float.valueOf(availableY))).floatValue();
                // Example: with current 30 and a mapper result of -20, the value clamps to 0.
                // consumedY is then 30, and the returned offset carries x = 0 and y = -30.
                if (newValue < 0.0f) {
                    newValue = 0.0f;
                }
                float consumedY = ((Number) this.valueProvider.e()).floatValue() - newValue;
                // A zero difference means the value did not move, so nothing is reported and 0L is
                // returned.
                if (consumedY != 0.0f) {
                    this.progressSink.s(Float.valueOf(newValue));
                    this.onValueChange.h(Float.valueOf(newValue));
                    // Report the consumed part as a negative vertical offset.
                    return ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(consumedY * (-1.0f)) & 4294967295L);
                }
            }
        }
        return 0L;
    }
}

/*
 * Looks up nine named fields on a view class by reflection, checks their types, and reads them
 * into a BackArrowState. The constructor throws NoSuchFieldException if a field is missing, has
 * the wrong type, or if mTriggerType is not an enum. readState then checks every value against the
 * view's size and returns null instead of a state when any value is out of range or cannot be
 * read.
 */
package app.statusbar;

import android.graphics.Paint;
import android.view.View;

import java.lang.reflect.Field;

/* Reads the back gesture arrow state from a view's private fields */
public final class ReflectedFieldReader {
    public final Field arrowPaintField;
    public final Field backgroundScaleField;
    public final Field backgroundWidthField;
    public final Field expectBackHeightField;
    public final Field iconNeedDrawField;
    public final Field positionField;
    public final Field startXField;
    public final Field startYField;
    public final Field triggerTypeField;

    public ReflectedFieldReader(Class<?> cls) throws NoSuchFieldException {
        this.positionField = findField(cls, "mPosition", Integer.TYPE);
        this.backgroundWidthField = findField(cls, "mBackgroundWidth", Integer.TYPE);
        this.backgroundScaleField = findField(cls, "mBackgroundScale", Float.TYPE);
        this.startXField = findField(cls, "mStartX", Float.TYPE);
        this.startYField = findField(cls, "mStartY", Float.TYPE);
        this.expectBackHeightField = findField(cls, "mExpectBackHeight", Float.TYPE);
        this.iconNeedDrawField = findField(cls, "mIconNeedDraw", Boolean.TYPE);
        // No type is required for this field; the enum check below takes its place.
        this.triggerTypeField = findField(cls, "mTriggerType", null);
        this.arrowPaintField = findField(cls, "mArrowPaint", Paint.class);
        if (this.triggerTypeField.getType().isEnum()) {
            return;
        }
        throw new NoSuchFieldException("trigger_type_not_enum");
    }

    /* Searches the class and its superclasses; a type mismatch also moves on to the superclass */
    public static Field findField(Class<?> cls, String str, Class<?> cls2) throws NoSuchFieldException {
        Class<?> current = cls;
        while (current != null) {
            try {
                Field declaredField = current.getDeclaredField(str);
                // A field whose type is a subtype of the expected one is accepted as well.
                if (cls2 == null || cls2.isAssignableFrom(declaredField.getType())) {
                    declaredField.setAccessible(true);
                    return declaredField;
                } else {
                    throw new NoSuchFieldException(str + "_type_mismatch");
                }
            } catch (NoSuchFieldException e) {
                // When no superclass is left, the last exception is rethrown, so its message is
                // either the bare field name or the name with _type_mismatch, depending on the
                // topmost class searched.
                if (current.getSuperclass() == null) {
                    throw e;
                }
                current = current.getSuperclass();
            }
        }
        // Reached only when cls is null, because the loop otherwise returns or throws.
        throw new NoSuchFieldException(str);
    }

    /* Returns null when any value is out of range or cannot be read */
    public final BackArrowState readState(View view) {
        try {
            int positionValue = this.positionField.getInt(view);
            int widthValue = this.backgroundWidthField.getInt(view);
            float scaleValue = this.backgroundScaleField.getFloat(view);
            float xValue = this.startXField.getFloat(view);
            float yValue = this.startYField.getFloat(view);
            float heightValue = this.expectBackHeightField.getFloat(view);
            Object triggerValue = this.triggerTypeField.get(view);
            Object paintValue = this.arrowPaintField.get(view);
            // Only positions 0 and 1 are accepted; position 1 sets the first BackArrowState flag
            // and mirrors x.
            if (positionValue == 0 || positionValue == 1) {
                // All bounds are relative to the view: background width up to twice the view
                // width, scale from 0 to 1.5, start x within the width, and expected height up to
                // four times the view height. A view of zero width or height always fails.
                if (view.getWidth() > 0 && view.getHeight() > 0 && widthValue > 0 && widthValue <= view.getWidth() * 2.0f && Float.isFinite(scaleValue) && scaleValue >= 0.0f && scaleValue <= 1.5f && Float.isFinite(xValue) && xValue >= 0.0f && xValue <= view.getWidth() && Float.isFinite(yValue) && Float.isFinite(heightValue) && heightValue > 0.0f && heightValue <= view.getHeight() * 4.0f && (triggerValue instanceof Enum) && (paintValue instanceof Paint)) {
                    Enum enumValue = (Enum) triggerValue;
                    Paint paint = (Paint) paintValue;
                    String triggerName = enumValue.name();
                    if ("TRIGGER_TYPE_NONE".equals(triggerName) || "TRIGGER_TYPE_BACK".equals(triggerName)) {
                        // For position 1 on a view 1080 wide with start x 30, x becomes 1050.
                        // Width is background width times scale. The last value is the paint alpha
                        // divided by 255 only when the icon should draw, scale is above 0.1 and
                        // the trigger is BACK; otherwise it is 0.
                        return new BackArrowState(positionValue == 1, positionValue == 1 ? view.getWidth() - xValue : xValue, yValue, widthValue * scaleValue, heightValue, scaleValue, (!this.iconNeedDrawField.getBoolean(view) || scaleValue <= 0.1f || !"TRIGGER_TYPE_BACK".equals(triggerName)) ? 0.0f : paint.getAlpha() / 255.0f);
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

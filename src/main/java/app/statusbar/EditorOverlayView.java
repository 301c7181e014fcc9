/*
 * Draws a non-interactive overlay whose mode is fixed by the constructor. For a SessionController
 * it outlines each block in grid coordinates, shifting the selected block by the drag offset while
 * dragging. For a ControlOverlay it draws two white, round-capped parallel diagonal strokes
 * centred in the view. One anti-aliased Paint (flag 1) is reconfigured on every draw.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class EditorOverlayView extends View {
    public final int mode;
    public final ViewGroup host;
    public final Paint paint;

    public EditorOverlayView(ControlOverlay host, Context context) {
        super(context);
        this.mode = 1;
        this.paint = new Paint(1);
        this.host = host;
    }

    public EditorOverlayView(SessionController host, Context context) {
        super(context);
        this.mode = 0;
        this.paint = new Paint(1);
        this.host = host;
        // Focus and clicks are switched off so this overlay leaves touches and focus to the views
        // beneath it.
        setContentDescription("control-center-editor");
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        ViewGroup viewGroup = this.host;
        Paint paint = this.paint;
        switch (this.mode) {
            case 0:
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2.0f);
                SessionController controller = (SessionController) viewGroup;
                Iterator it = controller.blocks.iterator();
                while (it.hasNext()) {
                    TileSpec block = (TileSpec) it.next();
                    // Block bounds are column and row counts multiplied by cellSize, and only x is
                    // shifted by offsetX. For example, column 2, span 3, cellSize 40 and offsetX
                    // 10 give left 90 and right 210.
                    float left = controller.offsetX + (block.column * controller.cellSize);
                    int i = SessionController.gridWidth;
                    float top = block.row * controller.cellSize;
                    float right = controller.offsetX + ((block.column + block.span) * controller.cellSize);
                    float bottom = (block.row + block.rowSpan) * controller.cellSize;
                    boolean selected = block.key.equals(controller.selectedId);
                    if (selected && controller.dragging) {
                        left += controller.dragOffsetX;
                        right += controller.dragOffsetX;
                        top += controller.dragOffsetY;
                        bottom += controller.dragOffsetY;
                    }
                    paint.setColor(selected ? Color.argb(220, 76, 147, 255) : Color.argb(90, 76, 147, 255));
                    // Insetting by 1px keeps the 2px stroke inside the cell. The max calls keep
                    // the rectangle at least 1px wide and tall, even for a zero-size block.
                    canvas.drawRoundRect(left + 1.0f, top + 1.0f, Math.max(left + 2.0f, right - 1.0f), Math.max(top + 2.0f, bottom - 1.0f), 12.0f, 12.0f, paint);
                }
                return;
            default:
                paint.setColor(-1);
                paint.setStyle(Paint.Style.STROKE);
                ControlOverlay overlay = (ControlOverlay) viewGroup;
                // Stroke width and offsets go through the overlay's dp helper, so the strokes
                // scale with screen density.
                paint.setStrokeWidth(overlay.dp(2.0f));
                paint.setStrokeCap(Paint.Cap.ROUND);
                float cx = getWidth() / 2.0f;
                float cy = getHeight() / 2.0f;
                canvas.drawLine(cx - overlay.dp(7.0f), overlay.dp(5.0f) + cy, overlay.dp(5.0f) + cx, cy - overlay.dp(7.0f), paint);
                canvas.drawLine(cx, overlay.dp(7.0f) + cy, cx + overlay.dp(7.0f), cy, paint);
                return;
        }
    }
}

package app.statusbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The preview of a control-center tile: the last captured frame (none until one arrives) drawn
 * by surfaceView, and a media badge shown while the preview plays. While playing, tickRunnable
 * (y_2 kind 5) marks the frame for a redraw every tick.
 */
public final class TilePreviewView extends FrameLayout {
    public static final long TICK_MS = 500L;
    public final ImageView surfaceView;
    public final View mediaView;
    public final Runnable tickRunnable = new androidx.lifecycle.y_2(5, this);
    public Bitmap frame;
    public boolean needsRedraw;
    public boolean playing;

    public TilePreviewView(Context context) {
        super(context);
        this.surfaceView = new ImageView(context);
        this.surfaceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(this.surfaceView, new FrameLayout.LayoutParams(-1, -1));
        this.mediaView = new View(context);
        this.mediaView.setBackgroundColor(0x66FFFFFF);
        this.mediaView.setVisibility(View.GONE);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        addView(this.mediaView, new FrameLayout.LayoutParams(size, size, android.view.Gravity.END | android.view.Gravity.BOTTOM));
        setMinimumHeight(Math.round(120 * context.getResources().getDisplayMetrics().density));
    }

    /** Takes a new frame and redraws it. */
    public final void setFrame(Bitmap bitmap) {
        this.frame = bitmap;
        this.needsRedraw = true;
        updateState();
    }

    /** Shows the frame and the media badge as the state says, and keeps ticking while playing. */
    public final void updateState() {
        this.surfaceView.setImageBitmap(this.frame);
        this.mediaView.setVisibility(this.playing ? View.VISIBLE : View.GONE);
        removeCallbacks(this.tickRunnable);
        if (this.playing) {
            postDelayed(this.tickRunnable, TICK_MS);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (this.needsRedraw) {
            this.needsRedraw = false;
            this.surfaceView.setImageBitmap(this.frame);
            if (this.playing) {
                postDelayed(this.tickRunnable, TICK_MS);
            }
        }
        super.dispatchDraw(canvas);
    }
}

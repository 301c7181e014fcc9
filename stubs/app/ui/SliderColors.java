// Stand-in for the component library's SliderColors.
package app.ui;

/** Slider colours: foreground, background and indicator (each with a disabled one), thumb and its border. */
public final class SliderColors {
    public final long foregroundColor;
    public final long disabledForegroundColor;
    public final long backgroundColor;
    public final long disabledBackgroundColor;
    public final long indicatorColor;
    public final long disabledIndicatorColor;
    public final long thumbColor;
    public final long thumbBorderColor;

    public SliderColors(long foregroundColor, long disabledForegroundColor, long backgroundColor,
                        long disabledBackgroundColor, long indicatorColor, long disabledIndicatorColor,
                        long thumbColor, long thumbBorderColor) {
        this.foregroundColor = foregroundColor;
        this.disabledForegroundColor = disabledForegroundColor;
        this.backgroundColor = backgroundColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.indicatorColor = indicatorColor;
        this.disabledIndicatorColor = disabledIndicatorColor;
        this.thumbColor = thumbColor;
        this.thumbBorderColor = thumbBorderColor;
    }
}

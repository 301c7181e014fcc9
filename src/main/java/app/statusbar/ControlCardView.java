/*
 * Renders one configured control as a card. An inner ClipFrameLayout carries a rounded
 * GradientDrawable background, a clip path and elevation, and holds one child built from the
 * model's key. The colour mode and two alpha percentages are stored on the view and reapplied
 * through applyColors on every mode or configuration change, recolouring the background, the
 * child, and any nested grid tiles or group items. createControl and createStyledControl read
 * model without a null check. applyColors and onMeasure skip their model-dependent work when model
 * is null.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import theme.ColorUtils;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.IdentityHashMap;
import java.util.Objects;

public final class ControlCardView extends FrameLayout {
    /**
     * Light card fill. applyTintTo also treats any item background whose original colour equals
     * this value as one that should use the alternate background shade.
     */
    public static final int CARD_LIGHT_COLOR = Color.rgb(248, 249, 251);
    public static final int CARD_DARK_TEXT_COLOR = Color.argb(200, 24, 25, 27);
    public static final Typeface MEDIUM_TYPEFACE = Typeface.create("sans-serif-medium", 0);
    /**
     * Along with inactiveAlpha, a percentage converted to 0–255 as round(p*255/100). Both are kept
     * so applyColors can be rerun after a mode or configuration change. Both default to 100, which
     * is fully opaque.
     */
    public int activeAlpha;
    public final ClipFrameLayout cardContent;
    public final GradientDrawable cardBackground;
    /**
     * Theme mode passed to ColorUtils.resolveTheme. setColorMode replaces 0 with 1 before storing
     * it.
     */
    public int colorMode;
    /**
     * Keyed by drawable identity. It remembers the first colour seen on each background, so later
     * recolours start from that original rather than from a colour already overwritten.
     */
    public final IdentityHashMap<Drawable, Integer> tintCache;
    public int inactiveAlpha;
    public ControlConfig model;
    public boolean highlighted;
    public int cornerRadius;

    public ControlCardView(Context context) {
        super(context);
        this.cardBackground = new GradientDrawable();
        this.colorMode = 1;
        this.activeAlpha = 100;
        this.inactiveAlpha = 100;
        this.cornerRadius = 1;
        this.tintCache = new IdentityHashMap<>();
        // Clipping is turned off on the outer frame so the card can draw past its bounds when
        // animateScale enlarges it and lifts its shadow.
        setClipChildren(false);
        setClipToPadding(false);
        // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the card and all its
        // children from accessibility services.
        setImportantForAccessibility(4);
        this.cardContent = new ClipFrameLayout(this, context);
        this.cardContent.setBackground(this.cardBackground);
        this.cardContent.setClipToOutline(true);
        this.cardContent.setElevation(dpToPx(2.0f));
        this.cardContent.setOutlineAmbientShadowColor(Color.argb(26, 0, 0, 0));
        this.cardContent.setOutlineSpotShadowColor(Color.argb(26, 0, 0, 0));
        // The content matches the parent and is centred (gravity 17 is CENTER). onMeasure may
        // shrink it to a square, which then sits in the middle.
        addView(this.cardContent, new FrameLayout.LayoutParams(-1, -1, 17));
    }

    /**
     * Recolours TileData views only, blending the view's own background colour with the given
     * alpha and colour. Other views, and backgrounds that are not gradients, are left alone.
     */
    public static void applyTint(View view, int i, int i2) {
        if (view instanceof TileData) {
            TileData tileData = (TileData) view;
            Drawable background = view.getBackground();
            if (background instanceof GradientDrawable) {
                tileData.setTint(FusionConfigUtils.blendColor(((GradientDrawable) background).getColor().getDefaultColor(), i, i2));
            }
        }
    }

    /**
     * A grid child takes the highlight instead of the content view, so a grid card is never
     * highlighted on both layers. Darkness is detected by comparing the theme's primary colour
     * with one fixed value.
     */
    public final void refreshLayers() {
        ViewGroup viewGroup = this.cardContent;
        View childAt = viewGroup.getChildCount() == 0 ? null : viewGroup.getChildAt(0);
        boolean grid = childAt instanceof TileGridView;
        boolean isDark = ColorUtils.primaryColor(ColorUtils.resolveTheme(this.colorMode, getContext())) == -14671580;
        HighlightHelper.setHighlight(viewGroup, this.highlighted && !grid, this.cornerRadius, isDark);
        if (grid) {
            HighlightHelper.setHighlight(childAt, this.highlighted, this.cornerRadius, isDark);
        }
    }

    /**
     * Chooses the child view by key. "control:5g" is matched case-sensitively, while brightness,
     * volume, slider and media ignore case. Other control keys become a TitleCardView, and
     * anything else becomes a TileData. The label spec is onLabels when str equals the model key,
     * and offLabels otherwise.
     */
    public final View createControl(String str, String str2, boolean z, boolean z2) {
        TileSpec2 tileSpec2;
        String title;
        String str3;
        if (Objects.equals(str, this.model.key)) {
            tileSpec2 = this.model.onLabels;
        } else {
            tileSpec2 = this.model.offLabels;
        }
        if ("control:5g".equals(str)) {
            Context context = getContext();
            this.model.getClass();
            return new NetworkBadgeView(context, z, this.colorMode);
        }
        if ("control:brightness".equalsIgnoreCase(str) || "control:volume".equalsIgnoreCase(str) || "control:slider".equalsIgnoreCase(str)) {
            return new BrightnessSliderView(this, getContext(), str, tileSpec2);
        }
        if ("control:media".equalsIgnoreCase(str)) {
            return new CastControlView(this, getContext());
        }
        if (FusionConfigUtils.isControlKey(str)) {
            return new TitleCardView(this, getContext(), str2);
        }
        Context context2 = getContext();
        // A missing or empty spec label falls back to str2. A missing spec or empty subtitle falls
        // back to the enabled or disabled string chosen by z.
        if (tileSpec2 == null || (title = tileSpec2.label).isEmpty()) {
            title = str2;
        }
        if (tileSpec2 == null) {
            str3 = "";
        } else {
            str3 = tileSpec2.subtitle;
        }
        String secondary = (tileSpec2 == null || str3.isEmpty()) ? resolveString(z ? R.string.ui_control_card_enabled : R.string.ui_control_card_disabled, new Object[0]) : str3;
        int state = z2 ? 2 : 0;
        this.model.getClass();
        return new TileData(context2, str, title, secondary, state, z, 0, false, tileSpec2 == null ? null : tileSpec2.icon);
    }

    /**
     * Rounds to the nearest pixel. For example, 2dp at density 2.75 gives round(5.5) = 6 px.
     */
    public final int dpToPx(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Builds the control in the z2 = false state and gives it its own rounded background. The
     * background is light when z is true and transparent otherwise, and it is clipped to its
     * outline so the content follows the model's corner radius.
     */
    public final View createStyledControl(String str, String str2, boolean z) {
        View control = createControl(str, str2, z, false);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(z ? CARD_LIGHT_COLOR : 0);
        gradientDrawable.setCornerRadius(this.model.cornerRadius);
        control.setBackground(gradientDrawable);
        control.setClipToOutline(true);
        return control;
    }

    /**
     * Both running animations are cancelled first so an earlier raise or lower cannot finish after
     * this call and override it. Raised cards scale to 1.05 with the content at z 8dp. Otherwise
     * they scale to 1.0 at 2dp, which matches the constructor's elevation.
     */
    public final void animateScale(boolean z, boolean animated) {
        animate().cancel();
        ClipFrameLayout clipFrameLayout = this.cardContent;
        clipFrameLayout.animate().cancel();
        float f = 1.0f;
        if (z) {
            f = 1.05f;
        }
        float dpToPx = dpToPx(z ? 8.0f : 2.0f);
        if (animated) {
            animate().scaleX(f).scaleY(f).setDuration(140L).start();
            clipFrameLayout.animate().z(dpToPx).setDuration(140L).start();
        } else {
            setScaleX(f);
            setScaleY(f);
            clipFrameLayout.setZ(dpToPx);
        }
    }

    /**
     * Stores both percentages, then recolours layer by layer: the content background, then
     * whichever single child type is present, then a grid's tiles or a group's row items. For
     * example, a card alpha of 60 gives a background alpha of round(60*255/100) = 153.
     */
    public final void applyColors(int alpha, int alpha2) {
        int blendColor;
        this.activeAlpha = alpha;
        this.inactiveAlpha = alpha2;
        if (this.model != null) {
            ClipFrameLayout clipFrameLayout = this.cardContent;
            applyTintTo(clipFrameLayout);
            // Plain tiles use the inactive alpha; dimmed, group and title cards use the active one.
            int cardAlpha;
            if (!this.model.dimmed && !this.model.isGroup && !FusionConfigUtils.isControlKey(this.model.key) && !this.model.key.startsWith("group:")) {
                cardAlpha = alpha2;
            } else {
                cardAlpha = alpha;
            }
            int resolveTheme = ColorUtils.resolveTheme(this.colorMode, getContext());
            boolean isDarkTheme = ColorUtils.isDarkTheme(resolveTheme);
            int round = Math.round((cardAlpha * 255.0f) / 100.0f);
            GradientDrawable gradientDrawable = this.cardBackground;
            gradientDrawable.setAlpha(round);
            View view = clipFrameLayout.getChildCount() == 0 ? null : clipFrameLayout.getChildAt(0);
            boolean grid = view instanceof TileGridView;
            // With a grid child, the content pass gets false as its last argument, and the grid
            // gets its own pass at the active alpha.
            TintUtils.apply(this.colorMode, cardAlpha, clipFrameLayout, isDarkTheme && !grid);
            if (grid) {
                TintUtils.apply(this.colorMode, alpha, view, isDarkTheme);
            }
            // Must run after applyTintTo above, because it reads the colour that call just set.
            // The result is reused for the TileData tint, the grid blend and the group items.
            int blendColor2 = FusionConfigUtils.blendColor(gradientDrawable.getColor().getDefaultColor(), cardAlpha, -16250872);
            if (clipFrameLayout.getChildCount() > 0) {
                View childAt = clipFrameLayout.getChildAt(0);
                if (childAt instanceof TileData) {
                    ((TileData) childAt).setTint(blendColor2);
                }
            }
            if (clipFrameLayout.getChildCount() > 0) {
                View childAt2 = clipFrameLayout.getChildAt(0);
                if (childAt2 instanceof NetworkBadgeView) {
                    ((NetworkBadgeView) childAt2).updateAppearance(this.colorMode, this.model.accented);
                }
            }
            if (clipFrameLayout.getChildCount() > 0) {
                View childAt3 = clipFrameLayout.getChildAt(0);
                if (childAt3 instanceof CastControlView) {
                    CastControlView castControlView = (CastControlView) childAt3;
                    // The media child's icon and text colours are set directly, based on whether
                    // the theme's primary colour equals the fixed dark value also checked in
                    // refreshLayers.
                    boolean isDark = ColorUtils.primaryColor(ColorUtils.resolveTheme(this.colorMode, castControlView.getContext())) == -14671580;
                    castControlView.playIcon.setTint(isDark ? -14671580 : CARD_LIGHT_COLOR);
                    castControlView.prevIcon.setTint(isDark ? -8947072 : -7828593);
                    castControlView.nextIcon.setTint(isDark ? -8947072 : -7828593);
                    castControlView.castIcon.setTint(isDark ? -9209987 : -9144453);
                    castControlView.textPaint.setColor(isDark ? -11183262 : -2894118);
                    castControlView.invalidate();
                }
            }
            if (clipFrameLayout.getChildCount() > 0 && (clipFrameLayout.getChildAt(0) instanceof TileGridView)) {
                TileGridView grid2 = (TileGridView) clipFrameLayout.getChildAt(0);
                applyTintTo(grid2);
                // The grid background takes the active alpha, while its tiles receive the inactive
                // alpha through AlphaApplier.
                grid2.getBackground().setAlpha(Math.round((alpha * 255.0f) / 100.0f));
                // Theme 1 blends a fixed colour into the tile colour, and other themes blend in
                // that theme's accent colour.
                if (resolveTheme == 1) {
                    blendColor = FusionConfigUtils.blendColor(1082952850, alpha, blendColor2);
                } else {
                    blendColor = FusionConfigUtils.blendColor(ColorUtils.accentColor(resolveTheme), alpha, blendColor2);
                }
                for (int i = 0; i < grid2.getChildCount(); i++) {
                    View childAt4 = grid2.getChildAt(i);
                    if (childAt4 instanceof ControlChildView) {
                        ((ControlChildView) childAt4).applyTheme(this.colorMode);
                    }
                }
                grid2.forEachTile(new AlphaApplier(this, alpha2, blendColor));
            }
            // Group cards hold a LinearLayout. Each of its items gets the theme background, the
            // inactive alpha and, for TileData, a tint.
            if (this.model.isGroup && clipFrameLayout.getChildCount() > 0) {
                View childAt5 = clipFrameLayout.getChildAt(0);
                if (childAt5 instanceof LinearLayout) {
                    LinearLayout linearLayout = (LinearLayout) childAt5;
                    for (int i2 = 0; i2 < linearLayout.getChildCount(); i2++) {
                        applyTintTo(linearLayout.getChildAt(i2));
                        if (linearLayout.getChildAt(i2).getBackground() != null) {
                            linearLayout.getChildAt(i2).getBackground().setAlpha(Math.round((alpha2 * 255.0f) / 100.0f));
                        }
                        applyTint(linearLayout.getChildAt(i2), alpha2, blendColor2);
                    }
                }
            }
        }
    }

    /**
     * After storing the mode, it runs the full recolour and highlight refresh so the change shows
     * at once.
     */
    public final void setColorMode(int mode) {
        if (mode == 0) {
            mode = 1;
        }
        this.colorMode = mode;
        applyColors(this.activeAlpha, this.inactiveAlpha);
        refreshLayers();
        invalidate();
    }

    /**
     * The first colour seen for each drawable is cached and read back afterwards, so switching
     * back to theme 1 restores it. A group card's content is made transparent before any theme
     * check. Other themes use ColorUtils.backgroundColor, choosing its alternate shade for
     * accented plain cards or for items whose original colour was CARD_LIGHT_COLOR.
     */
    public final void applyTintTo(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            if (!this.tintCache.containsKey(gradientDrawable)) {
                // A gradient with no colour set is cached as 0, which is transparent.
                this.tintCache.put(gradientDrawable, gradientDrawable.getColor() == null ? 0 : gradientDrawable.getColor().getDefaultColor());
            }
            int resolveTheme = ColorUtils.resolveTheme(this.colorMode, view.getContext());
            int color = 0;
            if (view == this.cardContent && this.model.key.startsWith("group:")) {
                gradientDrawable.setColor(0);
                return;
            }
            if (resolveTheme == 1) {
                color = this.tintCache.get(gradientDrawable).intValue();
            } else {
                if (view == this.cardContent) {
                    if (this.model.accented && !this.model.isGroup && !FusionConfigUtils.isControlKey(this.model.key)) {
                        color = 1;
                    }
                } else if (this.tintCache.get(gradientDrawable).intValue() == CARD_LIGHT_COLOR) {
                    color = 1;
                }
                color = ColorUtils.backgroundColor(resolveTheme, color != 0);
            }
            gradientDrawable.setColor(color);
        }
    }

    public final String resolveString(int resId, Object... objArr) {
        return FusionConfigUtils.formatString(getContext(), resId, objArr);
    }

    /**
     * Reapplies colours and highlight using the stored mode and alphas, because the theme resolved
     * from the context may differ after the change.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        applyColors(this.activeAlpha, this.inactiveAlpha);
        refreshLayers();
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        ControlConfig cardModel = this.model;
        if (cardModel != null && cardModel.shape == 3) {
            measuredHeight = Math.min(measuredWidth, measuredHeight);
            measuredWidth = measuredHeight;
        }
        this.cardContent.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824));
        ControlConfig cardModel2 = this.model;
        if (cardModel2 != null) {
            this.cardBackground.setCornerRadius(cardModel2.shape == 2 ? Math.min(measuredWidth, measuredHeight) / 2.0f : Math.min(cardModel2.cornerRadius, Math.min(measuredWidth, measuredHeight) / 2.0f));
        }
        ClipFrameLayout clipFrameLayout = this.cardContent;
        clipFrameLayout.clipPath.reset();
        ControlConfig cardModel3 = clipFrameLayout.card.model;
        if (cardModel3 != null && cardModel3.shape == 3) {
            clipFrameLayout.clipPath.addCircle(measuredWidth / 2.0f, measuredHeight / 2.0f, Math.min(measuredWidth, measuredHeight) / 2.0f, Path.Direction.CW);
        } else {
            float cornerRadius = clipFrameLayout.card.cardBackground.getCornerRadius();
            clipFrameLayout.clipPath.addRoundRect(0.0f, 0.0f, measuredWidth, measuredHeight, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        clipFrameLayout.invalidate();
    }
}

/*
 * Lays out one icon view, optionally with two single-line labels beside it. onMeasure derives
 * contentHeight, gap, iconSize and iconSizeTotal from the given size. onLayout places the icon at
 * iconSizeTotal and scales it down, then stacks the labels to the right. Label texts come from
 * labelSupplier through updateLabels. Label colors come from applyTheme, which runs again on every
 * configuration change. A pre-draw listener is held only while the view is attached, and only when
 * it is both clickable and showing text.
 */
package app.statusbar;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class ControlChildView extends ViewGroup {
   public long lastLayoutTime;
   public ViewTreeObserver treeObserver;
   public int iconSize;
   public int contentHeight;
   /**
    * The exact side length the icon is measured and laid out at, before scaling.
    */
   public int iconSizeTotal;
   public int gap;
   public final PreDrawDispatcher predrawListener = new PreDrawDispatcher(0, this);
   public int colorMode = 1;
   public final View icon;
   public final boolean showText;
   public final boolean clickable;
   /**
    * Must return a String array with at least two entries: the primary text, then the secondary
    * text.
    */
   public final Supplier labelSupplier;
   public final int iconScalePercent;
   /**
    * A separate view read from the icon's "icon" field, looked up only when clickable. Its
    * original scale and pivot are captured in the fields below.
    */
   public final View secondaryIcon;
   public final float secondaryScaleX;
   public final float secondaryScaleY;
   public final float secondaryPivotX;
   public final float secondaryPivotY;
   public final TextView primaryLabel;
   public final TextView secondaryLabel;

   public ControlChildView(Context context, View icon, boolean showText, boolean clickable, int iconScalePercent, Supplier labelSupplier) {
      super(context);
      // Values outside 25 to 200 throw before any view is built.
      if (iconScalePercent < 25 || iconScalePercent > 200) {
         throw new IllegalArgumentException("Invalid member icon scale");
      }
      this.icon = icon;
      this.showText = showText;
      this.clickable = clickable;
      this.labelSupplier = labelSupplier;
      this.iconScalePercent = iconScalePercent;
      View secondary = null;
      Object iconField;
      if (clickable) {
         WeakHashMap components = ComponentRegistry.components;
         iconField = FusionConfigUtils.getFieldIfPresent(icon, "icon");
      } else {
         iconField = null;
      }
      if (iconField instanceof View) {
         View iconView = (View) iconField;
         if (iconView != icon) {
            secondary = iconView;
         }
      }
      secondaryIcon = secondary;
      // The original scale is kept so that onLayout multiplies a new factor onto it each time.
      // Without this, repeated layouts would compound the scaling.
      secondaryScaleX = secondaryIcon == null ? 1.0F : secondaryIcon.getScaleX();
      secondaryScaleY = secondaryIcon != null ? secondaryIcon.getScaleY() : 1.0F;
      secondaryPivotX = secondaryIcon == null ? 0.0F : secondaryIcon.getPivotX();
      secondaryPivotY = secondaryIcon != null ? secondaryIcon.getPivotY() : 0.0F;
      setClipChildren(true);
      addView(icon);
      // setTextSize with a plain number uses sp. The labels are created even when hidden, so
      // updateLabels and applyTheme can always reference them.
      primaryLabel = createLabel(14, -1);
      secondaryLabel = createLabel(11, -5263180);
      if (showText) {
         addView(primaryLabel);
         addView(secondaryLabel);
      }
      if (clickable) {
         setOnClickListener(new ClickDispatcher(2, icon));
         setOnLongClickListener(new LongClickDispatcher(icon, 1));
      }
      // Returns at once when showText is false.
      updateLabels();
   }

   public final void applyTheme(int mode) {
      // Mode 0 is treated as 1.
      if (mode == 0) {
         mode = 1;
      }
      this.colorMode = mode;
      int color = a1.a_2.b(a1.a_2.c(mode, getContext()));
      // Labels switch to the darker text pair only when the resolved color equals -14671580.
      // Otherwise the primary label is white (-1).
      boolean matches = color == -14671580;
      primaryLabel.setTextColor(matches ? -14671580 : -1);
      secondaryLabel.setTextColor(matches ? -11183262 : -5263180);
   }

   public final int dp(int value) {
      // For example, 42 at density 2.75 gives 115.5, which rounds to 116.
      return Math.round(value * getResources().getDisplayMetrics().density);
   }

   public final void updateLabels() {
      if (!showText) {
         return;
      }
      String[] labels = (String[]) labelSupplier.get();
      TextView primaryLabel = this.primaryLabel;
      // setText is called only when the text differs, to avoid redundant updates on each call.
      if (!TextUtils.equals(primaryLabel.getText(), labels[0])) {
         primaryLabel.setText(labels[0]);
      }
      TextView secondaryLabel = this.secondaryLabel;
      if (!TextUtils.equals(secondaryLabel.getText(), labels[1])) {
         secondaryLabel.setText(labels[1]);
      }
      // The labels are hidden from accessibility by createLabel, so the group's description speaks
      // both texts joined by a space.
      setContentDescription(labels[0] + " " + labels[1]);
   }

   public final TextView createLabel(int textSize, int textColor) {
      TextView label = new TextView(getContext());
      label.setTextSize(textSize);
      label.setTextColor(textColor);
      label.setMaxLines(1);
      label.setEllipsize(TextUtils.TruncateAt.END);
      label.setIncludeFontPadding(false);
      // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO.
      label.setImportantForAccessibility(2);
      return label;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // The observer is stored so that detach removes the listener from the same observer it was
      // added to.
      if (clickable && showText) {
         (treeObserver = getViewTreeObserver()).addOnPreDrawListener(predrawListener);
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration configuration) {
      super.onConfigurationChanged(configuration);
      applyTheme(colorMode);
   }

   @Override
   public final void onDetachedFromWindow() {
      ViewTreeObserver treeObserver = this.treeObserver;
      // Calling a ViewTreeObserver that is no longer alive throws, hence the isAlive check.
      if (treeObserver != null && treeObserver.isAlive()) {
         this.treeObserver.removeOnPreDrawListener(predrawListener);
      }
      this.treeObserver = null;
      super.onDetachedFromWindow();
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      boolean showText = this.showText;
      int iconLeft;
      if (showText) {
         iconLeft = 0;
      } else {
         // Without text the icon is centered horizontally using iconSize; with text it sits at the
         // left edge. It is always centered vertically.
         iconLeft = (getWidth() - iconSize) / 2;
      }
      int iconTop = (getHeight() - iconSize) / 2;
      int iconSizeTotal = this.iconSizeTotal;
      View icon = this.icon;
      icon.layout(iconLeft, iconTop, iconLeft + iconSizeTotal, iconSizeTotal + iconTop);
      // A top-left pivot keeps the scaled icon anchored at its layout origin.
      icon.setPivotX(0.0F);
      icon.setPivotY(0.0F);
      View secondaryIcon = this.secondaryIcon;
      // The icon is measured at full size and scaled down to fit.
      float scale = (float) (secondaryIcon == null ? iconSize : contentHeight) / Math.max(1, this.iconSizeTotal);
      icon.setScaleX(scale);
      icon.setScaleY(scale);
      if (secondaryIcon != null) {
         float innerScale = (float) iconSize / Math.max(1, contentHeight);
         secondaryIcon.setPivotX(secondaryIcon.getWidth() / 2.0F);
         secondaryIcon.setPivotY(secondaryIcon.getHeight() / 2.0F);
         secondaryIcon.setScaleX(secondaryScaleX * innerScale);
         secondaryIcon.setScaleY(secondaryScaleY * innerScale);
      }
      if (showText) {
         int height = getHeight();
         TextView primaryLabel = this.primaryLabel;
         int remaining = height - primaryLabel.getMeasuredHeight();
         TextView secondaryLabel = this.secondaryLabel;
         // Centers the two-line block vertically. With height 120, primary 55 and secondary 44,
         // labelTop is (65 - 44) / 2 = 10.
         int labelTop = Math.max(0, (remaining - secondaryLabel.getMeasuredHeight()) / 2);
         int labelLeft = iconSize + gap;
         primaryLabel.layout(labelLeft, labelTop, getWidth(), primaryLabel.getMeasuredHeight() + labelTop);
         int primaryBottom = primaryLabel.getBottom();
         int width = getWidth();
         int secondaryTop = primaryLabel.getBottom();
         // The secondary label starts at the primary label's bottom edge.
         secondaryLabel.layout(labelLeft, primaryBottom, width, secondaryLabel.getMeasuredHeight() + secondaryTop);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      setMeasuredDimension(width, height);
      boolean showText = this.showText;
      // For example, width 300, height 120, density 2.75 and text shown give min(120, min(100,
      // 116)) = 100.
      contentHeight = Math.max(1, Math.min(height, showText ? Math.min(width / 3, dp(42)) : width));
      int gap = 0;
      if (showText) {
         // In the same example, gap = min(dp(6) = 17, 298) = 17.
         gap = Math.min(dp(6), Math.max(0, width - 2));
      }
      this.gap = gap;
      // Capped by half the space left after the gap, or by the full width. Then it takes
      // contentHeight * iconScalePercent / 100. In the example this is min(min(120, 141), 100) =
      // 100.
      iconSize = Math.max(1, Math.min(Math.max(1, Math.min(height, showText ? (width - gap) / 2 : width)),
            Math.round(contentHeight * iconScalePercent / 100.0F)));
      int totalSize;
      // Clickable views take the icon side from getUniversalRowMarginPx; other views use 72 dp.
      if (clickable) {
         totalSize = FusionConfigUtils.getUniversalRowMarginPx(getContext());
      } else {
         totalSize = dp(72);
      }
      iconSizeTotal = totalSize;
      // 1073741824 is MeasureSpec.EXACTLY, which forces the icon to exactly iconSizeTotal in both
      // directions.
      int iconWidthSpec = View.MeasureSpec.makeMeasureSpec(totalSize, 1073741824);
      int iconHeightSpec = View.MeasureSpec.makeMeasureSpec(iconSizeTotal, 1073741824);
      icon.measure(iconWidthSpec, iconHeightSpec);
      if (showText) {
         // In the example, the labels get 300 - 100 - 17 = 183 px.
         int labelWidth = Math.max(1, width - iconSize - this.gap);
         int primaryWidthSpec = View.MeasureSpec.makeMeasureSpec(labelWidth, 1073741824);
         int primaryMaxHeight = dp(20);
         int halfHeight = height / 2;
         // Each label is capped by half the height. In the example the heights are min(55, 60) =
         // 55 and min(44, 60) = 44.
         int primaryHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.min(primaryMaxHeight, halfHeight), 1073741824);
         primaryLabel.measure(primaryWidthSpec, primaryHeightSpec);
         int secondaryWidthSpec = View.MeasureSpec.makeMeasureSpec(labelWidth, 1073741824);
         int secondaryHeightSpec = View.MeasureSpec.makeMeasureSpec(Math.min(dp(16), halfHeight), 1073741824);
         secondaryLabel.measure(secondaryWidthSpec, secondaryHeightSpec);
      }
   }
}
